/*
 * A demo screen with four buttons, of which only the close button gets a listener; the other three
 * are looked up but given no action here. It records step 81 in memory and in preferences and logs
 * its creation and destruction. Closing writes false to the "impostazioni" preference and finishes
 * the screen.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class ConfigurazioneIniziale81_demo extends Activity  {
	Button bttmenu,bttslide,bttpeso,bttchiudi;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale8_demo);
		
		DGen.numberCongigurationFragmentAttivo=81;
		DGen.SavePreferencesInt(getApplicationContext(), "numberCongigurationFragmentAttivo", 81);
		Log.i("FR81_demo_", "ON CREATE");
		bttmenu=(Button) findViewById(R.id.demobttmenu);
		bttslide=(Button) findViewById(R.id.demobttslide);
		bttpeso=(Button) findViewById(R.id.demobttinspeso);
	
		bttchiudi=(Button) findViewById(R.id.demobttchiudi);
		
		bttchiudi.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// This preference write is the only data saved on close.
				DGen.SavePreferencesBoolean(getApplicationContext(), "impostazioni", false);
				Log.i("FR81_onclick", "_____SCXSDF__FS_DF_S_DFS_D_");
            	finish();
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
    	// Logs before handing off to the base class teardown.
    	Log.i("FR81 destraoy","__sds__");
    	super.onDestroy();
    }
    
}
