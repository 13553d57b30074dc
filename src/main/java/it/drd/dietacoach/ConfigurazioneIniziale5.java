/*
 * Shows an introductory HTML page between the step 50 introduction and step 6. A true boolean
 * extra rivedi in the launching intent hides the back button. Otherwise Back returns to step 50
 * and Next goes on to step 6, and neither stores anything beyond the step number recorded on
 * creation.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ConfigurazioneIniziale5  extends Activity{
	
	ImageButton bttNext5;
	ImageButton bttBack5;
	

	WebView wbView1;
 	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.configurazione_iniziale5);
		
		DGen.numberCongigurationFragmentAttivo=5;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",5);
		
		
		bttNext5=(ImageButton)findViewById(R.id.c5bttnext);
		bttBack5=(ImageButton)findViewById(R.id.c5bttback);
		

		wbView1=(WebView) findViewById(R.id.webview51);
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione51w), "text/html", "utf-8", null);
	
		//in modalita' "rivedi" il pulsante indietro viene nascosto
		
		Bundle paramentri=getIntent().getExtras();
		// The log line prints null/ when the intent carries no extras.
		Log.i("TAB5_________bundle",paramentri+"/");
		// getExtras gives null when no extras were put, and getBoolean gives false for an absent
		// key, so the back button stays visible in both cases.
		if(paramentri!= null){		
			
			boolean rivedi=paramentri.getBoolean("rivedi");
			if(rivedi){
				bttBack5.setVisibility(View.GONE);
				
			}
			
		} 
		
		
		
		bttBack5.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick(View v) {
						
						
						// This intent carries no rivedi extra, so the previous step shows its back
						// button.
						Intent i = new Intent(ConfigurazioneIniziale5.this,ConfigurazioneIniziale50_introduzione.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale5.this.finish();
						
					}
				});
		
		bttNext5.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick( View v) {
						

						Intent i = new Intent(ConfigurazioneIniziale5.this,ConfigurazioneIniziale6.class);
						
						startActivity(i);
						
						ConfigurazioneIniziale5.this.finish();
			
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
