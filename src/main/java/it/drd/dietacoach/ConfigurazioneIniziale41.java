/*
 * Lets the user choose three kinds of notifications, stored under the keys notifichePesatura,
 * notificheFisica and notificheConsigli. Next writes each checkbox state to preferences and to the
 * matching static DNotifiche field, then opens the step 50 introduction. Back returns to step 4
 * and stores nothing. The checkboxes start from the layout's state, since no saved choice is read
 * back here.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

public class ConfigurazioneIniziale41 extends Activity {
	
	ImageButton bttNext41;
	ImageButton bttBack41;

	TextView txtTempoObiettivo;

	/**
	 * chkfis maps to notificheFisica, chkpes to notifichePesatura and chktip to notificheConsigli;
	 * the field names differ from the keys, so keep the pairs in step when editing.
	 */
	CheckBox chkfis;
	CheckBox chkpes;
	CheckBox chktip;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.configurazione_iniziale41);
		
		DGen.numberCongigurationFragmentAttivo=41;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",41);
		
		
		
		bttNext41=(ImageButton)findViewById(R.id.c41bttnext);
		bttBack41=(ImageButton)findViewById(R.id.c41bttback);
		
		chkfis=(CheckBox)findViewById(R.id.chkfisica);
		chkpes=(CheckBox)findViewById(R.id.chkpeso);
		chktip=(CheckBox)findViewById(R.id.chktip);
		
		
		bttBack41.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick(View v) {
						
						
						// Choices made on this screen are not kept when going back, since nothing
						// is saved on this path.
						Intent i = new Intent(ConfigurazioneIniziale41.this,ConfigurazioneIniziale4.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale41.this.finish();
						
					}
				});
		
		bttNext41.setOnClickListener(new  View.OnClickListener(
				) {

					@Override
					public void onClick( View v) {
						


						// Preferences are written before the static fields; both read isChecked
						// during the same click, so they agree.
						DGen.SavePreferencesBoolean(getApplicationContext(), "notifichePesatura", chkpes.isChecked());
						DGen.SavePreferencesBoolean(getApplicationContext(), "notificheFisica", chkfis.isChecked());
						DGen.SavePreferencesBoolean(getApplicationContext(), "notificheConsigli", chktip.isChecked());
						
						DNotifiche.notifichePesatura=chkpes.isChecked();
						DNotifiche.notificheFisica=chkfis.isChecked();
						DNotifiche.notificheConsigli=chktip.isChecked();
						
						
						Intent i = new Intent(ConfigurazioneIniziale41.this,ConfigurazioneIniziale50_introduzione.class);
						
						startActivity(i);
				
						ConfigurazioneIniziale41.this.finish();
			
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
