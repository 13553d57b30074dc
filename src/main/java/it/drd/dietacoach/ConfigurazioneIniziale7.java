/*
 * A setup step that only displays one block of HTML text in a transparent WebView and links its
 * neighbours. Back opens ConfigurazioneIniziale61, Next opens ConfigurazioneIniziale8, and either
 * way this screen finishes. On creation it records step number 7 both in
 * DGen.numberCongigurationFragmentAttivo and in the saved preferences.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ConfigurazioneIniziale7 extends Activity {
	ImageButton bttNext,bttBack;
	WebView wbView1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale7);
		
		DGen.numberCongigurationFragmentAttivo=7;
		DGen.SavePreferencesInt(getApplicationContext(), "numberCongigurationFragmentAttivo", 7);
		
		bttNext=(ImageButton) findViewById(R.id.c7bttnext);
		bttBack=(ImageButton) findViewById(R.id.c7bttback);
		wbView1=(WebView) findViewById(R.id.webview71);
		
		wbView1.setBackgroundColor(Color.TRANSPARENT);

		wbView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The text comes from a string resource loaded as UTF-8 HTML with no base URL.
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione71w),"text/html", "utf-8", null);
		
		// The next screen is started and this one finished, so steps replace each other instead of
		// piling up and the system back key does not return here.
		bttBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent myIntent = new Intent(ConfigurazioneIniziale7.this,  ConfigurazioneIniziale61.class);
	        	startActivity(myIntent);		
	        	finish();
			}
		});
		
		bttNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent myIntent = new Intent(ConfigurazioneIniziale7.this,  ConfigurazioneIniziale8.class);
            	startActivity(myIntent);		
            	finish();
			}
		});
	}
	
		

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Clearing the menu leaves this step with no options items.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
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

    public void onDestroy() {
    	super.onDestroy();
    }
    
}
