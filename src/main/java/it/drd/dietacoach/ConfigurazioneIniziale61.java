/*
 * A setup step that asks whether the user goes to the gym, using two check boxes that behave as a
 * mutually exclusive pair. Back opens ConfigurazioneIniziale6 and Next opens
 * ConfigurazioneIniziale7, and each finishes this screen. The answer is written to
 * DDieta.vaiInPalestra and saved as a preference only when Next is pressed with one box ticked. A
 * WebView below the boxes shows HTML text chosen by the ticked box and is hidden when neither box
 * is ticked.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

public class ConfigurazioneIniziale61 extends Activity {
	ImageButton bttNext,bttBack;
	WebView wbView01;
	CheckBox chksi, chkno;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale61);
		
		// The in-memory step number is 6, while the value saved to preferences is 61.
		DGen.numberCongigurationFragmentAttivo=6;
		DGen.SavePreferencesInt(getApplicationContext(), "numberCongigurationFragmentAttivo", 61);
		
		bttNext=(ImageButton) findViewById(R.id.c6bttnext);
		bttBack=(ImageButton) findViewById(R.id.c6bttback);
		
		chksi = (CheckBox) findViewById(R.id.chkpalsi);
		chkno = (CheckBox) findViewById(R.id.chkpalno);
		
		
		wbView01 = (WebView) findViewById(R.id.webview601);
		wbView01.setBackgroundColor(Color.TRANSPARENT);
		
		wbView01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		// The text area starts hidden and appears only after the user clicks a box.
		wbView01.setVisibility(View.GONE);
	
		// The boxes are pre-filled from DDieta.vaiInPalestra only while DGen.impostazioni is
		// false; otherwise both start unticked and Next will refuse until one is chosen. Ticking
		// here does not show the WebView, because the click listeners are attached below and run
		// only on user clicks.
		if(!DGen.impostazioni){
			if(DDieta.vaiInPalestra){
				chksi.setChecked(true);
			}else{
				chkno.setChecked(true);
			}
		}
		
		
		// Ticking one box clears the other and loads that box's text. Unticking hides the text and
		// leaves the other box unticked, so at most one box is checked at any time.
		chkno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(chkno.isChecked()){
					chksi.setChecked(false);
					wbView01.setVisibility(View.VISIBLE);
					wbView01.loadDataWithBaseURL(null, getString(R.string.testocamminata),"text/html", "utf-8", null);
				}else{
					wbView01.setVisibility(View.GONE);
				}
			}
		});

		chksi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(chksi.isChecked()){
					chkno.setChecked(false);
					wbView01.setVisibility(View.VISIBLE);
					wbView01.loadDataWithBaseURL(null, getString(R.string.testopalestra),"text/html", "utf-8", null);
				}else{
					wbView01.setVisibility(View.GONE);
				}
			}
		});
		
		
		bttBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent myIntent = new Intent(ConfigurazioneIniziale61.this,  ConfigurazioneIniziale6.class);
	        	startActivity(myIntent);		
	        	finish();
			}
		});
		
		bttNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// With "no" ticked, vaiInPalestra becomes false; with "yes" ticked, it becomes
				// true. With neither ticked, a toast is shown and nothing is saved or navigated.
				if(chkno.isChecked() || chksi.isChecked()){
					DDieta.vaiInPalestra=chksi.isChecked();
					DGen.SavePreferencesBoolean(getApplicationContext(), "vaiInPalestra", DDieta.vaiInPalestra);
					Intent myIntent = new Intent(ConfigurazioneIniziale61.this,  ConfigurazioneIniziale7.class);
	            	startActivity(myIntent);		
	            	finish();
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.messaggiocheckpalestra),
							   Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
		

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Empties the menu, so this step offers no options items.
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
