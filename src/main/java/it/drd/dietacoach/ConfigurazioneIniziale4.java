/*
 * Shows an introductory HTML text and the number of weeks to reach the target weight, as returned
 * by DDieta.calcolaSettimaneObiettivo, then leads forward to step 41 or back to step 3. It records
 * step 4 on creation and stores nothing else.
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
import android.widget.TextView;

public class ConfigurazioneIniziale4 extends Activity{
	
	TextView txtTempoObiettivo;
	
	ImageButton bttNext4;
	ImageButton bttBack4;
	WebView wbView1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.configurazione_iniziale4);
		
		DGen.numberCongigurationFragmentAttivo=4;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",4);
		
		
		
		bttNext4=(ImageButton)findViewById(R.id.c4bttnext);
		bttBack4=(ImageButton)findViewById(R.id.c4bttback);
		txtTempoObiettivo=(TextView) findViewById(R.id.conf4txttempoObiettivo);
		wbView1=(WebView) findViewById(R.id.webview41);
		// A transparent background lets the layout show through the page, which is drawn with a
		// software layer.
		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione41w), "text/html", "utf-8", null);

		// Concatenating with an empty string turns the value into text, so setText shows it
		// instead of treating an int as a string resource id.
		txtTempoObiettivo.setText(""+DDieta.calcolaSettimaneObiettivo());

	
		
		bttBack4.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick(View v) {
						
						
						// Going back rebuilds step 3, which recomputes the target weight from
						// scratch in its onCreate.
						Intent i = new Intent(ConfigurazioneIniziale4.this,ConfigurazioneIniziale3.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale4.this.finish();
						
					}
				});
		
		bttNext4.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick( View v) {
						

						// Each navigation starts the next screen and then finishes this one, so
						// this screen does not stay behind it on the back stack.
						Intent i = new Intent(ConfigurazioneIniziale4.this,ConfigurazioneIniziale41.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale4.this.finish();
			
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
