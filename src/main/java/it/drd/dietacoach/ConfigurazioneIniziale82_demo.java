/*
 * A second demo screen, nearly identical to ConfigurazioneIniziale81_demo but with its own layout.
 * It has the same four buttons, only the close button is wired, and closing writes false to the
 * "impostazioni" preference and finishes.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class ConfigurazioneIniziale82_demo extends Activity  {
	Button bttmenu,bttslide,bttpeso,bttchiudi;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale82_demo);
		
		// Sets the in-memory step number to 81, the same as the first demo, and writes nothing to
		// preferences on creation.
		DGen.numberCongigurationFragmentAttivo=81;
	
		bttmenu=(Button) findViewById(R.id.demobttmenu);
		bttslide=(Button) findViewById(R.id.demobttslide);
		bttpeso=(Button) findViewById(R.id.demobttinspeso);
	
		// The close button here has a different id from the one in the first demo's layout.
		bttchiudi=(Button) findViewById(R.id.demobttchiudidemo2);
		
		bttchiudi.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				DGen.SavePreferencesBoolean(getApplicationContext(), "impostazioni", false);
				// Log tags are the same as in the first demo, so logcat entries from the two
				// screens look alike.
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
    			
    	Log.i("FR81 destraoy","__sds__");
    	super.onDestroy();
    }
    
}
