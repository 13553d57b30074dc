package it.drd.dietacoach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Autostart extends BroadcastReceiver {

	public boolean iconapersistente;
	private final static int NOTY_PERSITENTE = 125;
	
	@Override
	public void onReceive(Context arg0, Intent arg1) {

		try {
			// From API 26 a receiver must use startForegroundService. Exceptions are only printed,
			// so a refused start does not crash the receiver.
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				arg0.startForegroundService(new Intent(arg0, StarterService.class));
			} else {
				arg0.startService(new Intent(arg0, StarterService.class));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void LoadPreferences(Context contenitore) {

	}
}
