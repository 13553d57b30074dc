/*
 * Shows two HTML texts in two transparent web views and navigates back to step 5 or forward to
 * step 61. It records step 6 on creation and stores nothing else.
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

public class ConfigurazioneIniziale6  extends Activity{
	
	ImageButton bttNext;
	ImageButton bttBack;
	

	WebView wbView1;
	WebView wbView2;
	
	WebView wbView01;
	WebView wbView0;
 	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.configurazione_iniziale6);
		
		DGen.numberCongigurationFragmentAttivo=6;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",6);
		
		
		bttNext=(ImageButton)findViewById(R.id.c6bttnext);
		bttBack=(ImageButton)findViewById(R.id.c6bttback);
		
		wbView1=(WebView) findViewById(R.id.webview61);
		// Both views get the same setup, a transparent background and a software layer, before any
		// content is loaded.
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		
		
		
		
		wbView2=(WebView) findViewById(R.id.webview62);
		wbView2.setBackgroundColor(Color.TRANSPARENT);
		wbView2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		
		
		// Content comes from string resources loaded with a null base URL, so relative links in
		// the HTML have no real base.
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione61w), "text/html", "utf-8", null);
		wbView2.loadDataWithBaseURL(null, getString(R.string.Introduzione62w), "text/html", "utf-8", null);
			
		
		bttBack.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick(View v) {
						
						
						// Step 5 is opened without the rivedi extra, so its back button is shown.
						Intent i = new Intent(ConfigurazioneIniziale6.this,ConfigurazioneIniziale5.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale6.this.finish();
						
					}
				});
		
		bttNext.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick( View v) {
						

						// Finishing after starting the next screen keeps this one off the back
						// stack, so the system back key does not return here.
						Intent i = new Intent(ConfigurazioneIniziale6.this,ConfigurazioneIniziale61.class);
						
						startActivity(i);
						
						ConfigurazioneIniziale6.this.finish();
			
					}
				});
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			
	}
	
	@Override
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



}
