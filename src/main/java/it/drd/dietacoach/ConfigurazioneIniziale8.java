/*
 * Final setup step, which shows two HTML texts and two buttons that open tip lists (Consigli_list
 * and ConsigliStretegia_list) on top of it. Back returns to ConfigurazioneIniziale7. Next starts
 * no new screen: it sets DGen.impostazioni to true and finishes, which returns to whatever
 * activity lies beneath. Step number 8 is recorded in memory and in preferences on creation.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

public class ConfigurazioneIniziale8 extends Activity {
	ImageButton bttNext,bttBack;
	WebView wbView1,wbView2;
	Button bttConsigli,bttStrategie;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale8);
		
		DGen.numberCongigurationFragmentAttivo=8;
		DGen.SavePreferencesInt(getApplicationContext(), "numberCongigurationFragmentAttivo", 8);
		
		bttNext=(ImageButton) findViewById(R.id.c8bttnext);
		bttBack=(ImageButton) findViewById(R.id.c8bttback);
		bttConsigli=(Button) findViewById(R.id.bttConsigli);
		bttStrategie=(Button) findViewById(R.id.bttStrategie);
		// Both WebViews get the same setup: transparent background, software layer, and HTML from
		// a string resource loaded with no base URL.
		wbView1=(WebView) findViewById(R.id.webview81);
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione81w),"text/html", "utf-8", null);
		
		wbView2=(WebView) findViewById(R.id.webview82);
		
		wbView2.setBackgroundColor(Color.TRANSPARENT);
		wbView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		wbView2.loadDataWithBaseURL(null, getString(R.string.Introduzione82w),"text/html", "utf-8", null);
		
		bttBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent myIntent = new Intent(ConfigurazioneIniziale8.this,  ConfigurazioneIniziale7.class);
	        	startActivity(myIntent);		
	        	finish();
			}
		});
		
		bttNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
            	// This flag is changed only in memory here, not written to preferences.
            	// ConfigurazioneIniziale61 reads it, and once it is true that step opens with both
            	// boxes unticked.
            	DGen.impostazioni=true;
            	finish();
			}
		});
		
		bttConsigli.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent myIntent = new Intent(ConfigurazioneIniziale8.this, Consigli_list.class);
			 	// The lists open on top of this screen, which stays underneath. The request code
			 	// is shared by both lists and is never examined, because onActivityResult only
			 	// calls through.
			 	startActivityForResult(myIntent,DGen.RESULT_CONSIGLISTRATEGIE);
			}
		});

		bttStrategie.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Uses the same request code as the tips list; closing the strategy list drops
				// back onto this step unchanged.
				Intent myIntent = new Intent(ConfigurazioneIniziale8.this, ConsigliStretegia_list.class);
			 	startActivityForResult(myIntent,DGen.RESULT_CONSIGLISTRATEGIE);
			}
		});
	}
	
		

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}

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
