/*
 * First page of the initial setup wizard. onCreate records step 0 in
 * DGen.numberCongigurationFragmentAttivo and in preferences, logs the number of advice records,
 * and renders three HTML string resources in transparent WebViews. The next button opens
 * ConfigurazioneIniziale1 and finishes this page. onCreate then reloads the paid flag from
 * preferences and, when it is false, shows a warning dialog that the user can close only with OK.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ConfigurazioneIniziale0 extends Activity {

	ImageButton bttNext;
	WebView wbView,wbView1,wbView2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DGen.numberCongigurationFragmentAttivo=0;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",DGen.numberCongigurationFragmentAttivo);
		setContentView(R.layout.configurazione_iniziale0);

		DataSource mDataSource = new DataSource(getApplicationContext());
		mDataSource.open();
		Log.i("CONSIGLI_______--",mDataSource.getAllConsigli().size()+"/");
		mDataSource.close();
		bttNext=findViewById(R.id.c0bttnext);
		wbView=findViewById(R.id.webview0);
		wbView.setBackgroundColor(Color.TRANSPARENT);
		wbView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		// A null base URL and the text/html type make the string render as markup rather than as
		// plain text.
		wbView.loadDataWithBaseURL(null, getString(R.string.Introduzione0w), "text/html", "utf-8", null);

		wbView1=findViewById(R.id.webview01);
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione1w), "text/html", "utf-8", null);

		wbView2=findViewById(R.id.webview02);
		wbView2.setBackgroundColor(Color.TRANSPARENT);
		wbView2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wbView2.loadDataWithBaseURL(null, getString(R.string.Introduzione3w), "text/html", "utf-8", null);

		bttNext.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intento= new Intent(ConfigurazioneIniziale0.this, ConfigurazioneIniziale1.class);
						startActivity(intento);
						finish();
					}
				}
		);

		// 1. carico preferenze
		LoadPreferences();

		// se prevista adv in gratuita dialog warning
		if(!DGen.aPagamento)
		{
			dialogWarning(this, getString(R.string.dialogWarningGratisIniziale));
		}

	}



	public void LoadPreferences() 
	{
		SharedPreferences sharedPref =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// offpagnotifiche defaults to false, so when nothing has been stored under that key the
		// warning dialog is shown.
		DGen.aPagamento = sharedPref.getBoolean("offpagnotifiche", false);
	}


	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// Only request code 1 is recognised, and it is only logged.
		switch (reqCode) {
			case (1):
				Log.i("RIcevuto 1", "Ricevuto da 1");
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu and returning true leaves the options menu empty.
		menu.clear();
		return true;
	}


	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Dialog di avviso non annullabile
	public static void dialogWarning(final Context contesto, String messaggio)
	{
		// Pressing OK writes false under ratingb before cancelling the dialog, so confirming this
		// warning also resets that preference.
		AlertDialog.Builder builder = new AlertDialog.Builder(contesto);
		builder.setMessage(messaggio)
				.setCancelable(false)
				.setPositiveButton(contesto.getResources().getString(R.string.gok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int id)
					{
						DGen.SavePreferencesBoolean(contesto,"ratingb",false);
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

}
