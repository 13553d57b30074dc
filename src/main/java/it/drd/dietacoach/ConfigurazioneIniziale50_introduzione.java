/*
 * Shows an introduction page that sits between step 41 and step 5, recording step 50 on creation.
 * An intent extra rivedi set to true hides the back button; with no extras or no such key the
 * button stays. Back returns to step 41 and Next starts step 5, and neither saves anything.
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

public class ConfigurazioneIniziale50_introduzione  extends Activity{
	
	ImageButton bttNext5;
	ImageButton bttBack5;
	

	WebView wbView1;
 	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.configurazione_iniziale50_introduzione);
		
		// 50 is stored as the step number, so the saved value is not an ordered count: this screen
		// follows 41 and precedes 5.
		DGen.numberCongigurationFragmentAttivo=50;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",50);
		
		
		bttNext5=(ImageButton)findViewById(R.id.c50bttnext);
		bttBack5=(ImageButton)findViewById(R.id.c50bttback);
		

		wbView1=(WebView) findViewById(R.id.webview50);
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione50_1w), "text/html", "utf-8", null);
	
		//in modalita' "rivedi" il pulsante indietro viene nascosto
		
		Bundle paramentri=getIntent().getExtras();
		Log.i("TAB50_________bundle",paramentri+"/");
		// Both a null bundle and a missing key leave the back button shown, since getBoolean
		// returns false for an absent key.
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
						
						
						Intent i = new Intent(ConfigurazioneIniziale50_introduzione.this,ConfigurazioneIniziale41.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale50_introduzione.this.finish();
						
					}
				});
		
		bttNext5.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick( View v) {
						

						// Step 5 receives no rivedi extra from here, so its own back button stays
						// visible.
						Intent i = new Intent(ConfigurazioneIniziale50_introduzione.this,ConfigurazioneIniziale5.class);
						
						startActivity(i);
						
						ConfigurazioneIniziale50_introduzione.this.finish();
			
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
