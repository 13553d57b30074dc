/*
 * Builds a padded vertical layout in code with a message and a buy button. The button asks
 * DGen.mService for a buy intent for DGen.SKU_PREMIUM and launches it with request code 1001. A
 * successful answer to that request stores NOPUBBLICITA as true and closes the screen.
 */
package it.drd.dietacoach;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shown by Diet_Main (request 1235) once the free month is over and premium is not paid: it says
 * so and offers the purchase through DGen.mService. Closing it returns to Diet_Main, which reloads
 * its preferences and checks the purchase again.
 */
public class acquistoPremium extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels with the screen density, for example 32 px at density 2.0; the
		// cast drops any fraction.
		int margine = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(margine, margine, margine, margine);

		TextView txtMessaggio = new TextView(this);
		txtMessaggio.setText(getString(R.string.premiumScaduto));
		layout.addView(txtMessaggio);

		Button bttAcquista = new Button(this);
		bttAcquista.setText(getString(R.string.drawPremium));
		bttAcquista.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				acquista();
			}
		});
		layout.addView(bttAcquista);

		setContentView(layout);
		setTitle(getString(R.string.drawPremium));
	}

	public void acquista() {
		// When DGen.mService is null the tap does nothing, and no message is shown.
		if (DGen.mService == null)
			return;
		try {
			// Requests, on billing API version 3, a buy intent for the premium SKU as an "inapp"
			// item of this package.
			Bundle buyIntentBundle = DGen.mService.getBuyIntent(3, DGen.packageName, DGen.SKU_PREMIUM,
					"inapp", "DEVELOPER_PAYLOAD_PLACEHOLDER");
			// Response code 7 shows the giaAcquistato toast instead of a purchase screen. Any
			// other code tries the BUY_INTENT pending intent, and if that is absent nothing
			// happens.
			if (buyIntentBundle.getInt("RESPONSE_CODE") == 7) {
				Toast.makeText(getApplicationContext(), getString(R.string.giaAcquistato), Toast.LENGTH_SHORT).show();
			} else {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				if (pendingIntent != null) {
					// Request code 1001 ties the store's answer to onActivityResult; the fill-in
					// intent and the flag values are empty.
					startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
				}
			}
		} catch (RemoteException e) {
			// Errors from the service call or from starting the intent are only printed, and the
			// screen stays as it was.
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 1001 result with RESULT_OK records the purchase and finishes; a cancelled
		// purchase leaves this screen showing.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			DGen.SavePreferencesBoolean(getApplicationContext(), DGen.NOPUBBLICITA, true);
			finish();
		}
	}
}
