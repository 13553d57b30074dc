/*
 * Broadcast receiver that starts StarterService on every broadcast it receives, whatever the
 * intent's action. From Android O it uses startForegroundService, since plain background starts
 * are restricted there. Any failure to start is printed and swallowed.
 */
package it.drd.dietacoach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Autostart extends BroadcastReceiver {

	public boolean iconapersistente;
	private final static int NOTY_PERSITENTE = 125;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				context.startForegroundService(new Intent(context, StarterService.class));
			} else {
				context.startService(new Intent(context, StarterService.class));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void LoadPreferences(Context contenitore) {

	}
}
