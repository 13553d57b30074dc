/*
 * Shows the user's healthy weight and the kilos to lose, fixes the target weight in
 * DDieta.pesoObiettivo, and moves the setup wizard on to step 4 or back to step 2. In onCreate,
 * DDieta.classe picks one of two layouts. The normal one shows the healthy weight and the gap, or
 * a slider when there is no gap. The warning one replaces both with warning texts. The slider
 * listener rewrites the shared target while it is dragged, and Next computes the diet calories and
 * saves target and calories to preferences before leaving.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class  ConfigurazioneIniziale3 extends Activity {

	ImageButton bttNext3;
	ImageButton bttBack3;
	TextView txtPesoForma;
	TextView txtKiliDaPerdere;
	TextView txtlabel1;
	TextView txtlabel2;
	SeekBar skkpeso;
	TextView txtMaxseeK;
	TextView txtMinseek;
	TextView txtKgperdereDesiderati;

	/**
	 * True for classes 0, 4 and 5 and false for 1 to 3; any other class matches no case and leaves
	 * the field at its default, false, so the normal layout is used.
	 */
	boolean warning;

	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);


		setContentView(R.layout.configurazione_iniziale3);

		// The step number goes both to the static field and to preferences under the same key, a
		// pattern each wizard screen here repeats with its own number.
		DGen.numberCongigurationFragmentAttivo=3;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",3);

		bttNext3=(ImageButton)findViewById(R.id.c3bttnext);
		bttBack3=(ImageButton)findViewById(R.id.c3bttback);
		txtPesoForma=(TextView)findViewById(R.id.txtpesoForma);
		txtKiliDaPerdere=(TextView) findViewById(R.id.txtkilidaperdere);
		txtlabel1=(TextView)findViewById(R.id.conf3txt1);
		txtlabel2=(TextView)findViewById(R.id.conf3txt2);
		skkpeso=(SeekBar)findViewById(R.id.skkdaperdere);
		txtMaxseeK=(TextView) findViewById(R.id.conf3txtseekBarMax);
		txtMinseek=(TextView) findViewById(R.id.conf3txtseekBarmin);
		txtKgperdereDesiderati=(TextView) findViewById(R.id.conf3Kgdaperderedesiderati);

		// The slider and its three labels start hidden; only the normal branch with no kilos to
		// lose makes them visible.
		skkpeso.setVisibility(View.GONE);
		txtMaxseeK.setVisibility(View.GONE);
		txtMinseek.setVisibility(View.GONE);
		txtKgperdereDesiderati.setVisibility(View.GONE);



		txtKgperdereDesiderati.setText(DDieta.stampaPeso(skkpeso.getProgress(), DGen.metrico,0));

		// The maximum depends on the unit system, and the label at the top end prints that same
		// value.
		skkpeso.setMax(DDieta.pesoMassinoSeekBar(DGen.metrico));

		txtMaxseeK.setText(DDieta.stampaPeso(DDieta.pesoMassinoSeekBar(DGen.metrico),DGen.metrico,0));

		String message="";

		switch(DDieta.classe){

			case 0:
				message=getString(R.string.tabsottopeso1);
				warning=true;
			break;

			case 1:
				message=getString(R.string.tabnormopeso1);
				warning=false;
			break;

			case 2:
				message=getString(R.string.tabsovrappeso1);
				warning=false;
			break;

			case 3:
				message=getString(R.string.tabobeso1);
				warning=false;
			break;

			case 4:
				message=getString(R.string.tabobesograve1);
				warning=true;
			break;

			case 5:
				message=getString(R.string.tabobesogravissima1);
				warning=true;
			break;
		}


		// The healthy weight is truncated toward zero before storing, e.g. 68.7 becomes 68,
		// and the kilos to lose are computed against that truncated value. A weight already at or
		// below it is itself the target, as the seek bar at zero shows.
		DDieta.pesoObiettivo=Math.min(DDieta.peso,(int)DDieta.calcoloPesoForma());

		// Example: peso 80 and a healthy weight of 68.7 give target 68, so the label shows 12,
		// while the healthy-weight label is printed from the untruncated value.
		if(!warning){

			txtPesoForma.setText(DDieta.stampaPeso(DDieta.calcoloPesoForma(), DGen.metrico,0));

			// A gap of zero is not enough: a weight equal to the truncated healthy weight takes
			// the slider path.
			if(DDieta.peso-DDieta.pesoObiettivo>0){

				txtKiliDaPerdere.setText(DDieta.stampaPeso(DDieta.peso-DDieta.pesoObiettivo, DGen.metrico,0));

			}else{

				//peso gia' sotto il peso forma: l'utente sceglie i kg da perdere con la seekbar
				txtlabel2.setText(getString(R.string.nonhaibisogno));
				txtKiliDaPerdere.setVisibility(View.GONE);

				skkpeso.setVisibility(View.VISIBLE);
				txtMaxseeK.setVisibility(View.VISIBLE);
				txtMinseek.setVisibility(View.VISIBLE);
				txtKgperdereDesiderati.setVisibility(View.VISIBLE);

			}

		}else{

			// The warning branch keeps the target set above.
			txtlabel1.setVisibility(View.GONE);

			// Here no slider is shown, so the target cannot be changed on this path.
			txtPesoForma.setText(getString(R.string.gAttenzione));

			txtlabel2.setText(getString(R.string.warningpeso));

			txtKiliDaPerdere.setVisibility(View.GONE);

		}

		// Registered on every path, but the slider only receives touches once made visible above;
		// progress runs from 0 to the maximum set earlier.
		skkpeso.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				txtKgperdereDesiderati.setText(DDieta.stampaPeso(progress, DGen.metrico,0));
				// Target is the current weight minus the slider value, e.g. peso 60 and progress 3
				// gives 57. It is set only when the slider moves; if it is left alone, the
				// current weight stays the target.
				DDieta.pesoObiettivo=DDieta.peso-progress;

			}
		});



		// Back saves nothing, but DDieta.pesoObiettivo keeps in memory any value set here; step 3
		// reassigns it when it is created again.
		bttBack3.setOnClickListener(new  View.OnClickListener(
		) {

			@Override
			public void onClick(View v) {


				Intent i = new Intent(ConfigurazioneIniziale3.this,ConfigurazioneIniziale2.class);

				startActivity(i);

				ConfigurazioneIniziale3.this.finish();

			}
		});
		bttNext3.setOnClickListener(new  View.OnClickListener(
		) {

			@Override
			public void onClick( View v) {

				// The calories are computed and stored in DDieta first, so the value saved two
				// lines below is the one just computed.
				DDieta.calorieDietaSelezionata=DDieta.calcolareCalorieDieta1(getApplicationContext());

				// The target is saved as a float and the calories as an int.
				DGen.SavePreferencesFloat(getApplicationContext(), "pesoObiettivo", DDieta.pesoObiettivo);

				DGen.SavePreferencesInt(getApplicationContext(), "calorieDietaSelezionata", DDieta.calorieDietaSelezionata);


				Intent i = new Intent(ConfigurazioneIniziale3.this,ConfigurazioneIniziale4.class);
				startActivity(i);

				ConfigurazioneIniziale3.this.finish();

			}
		});

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Clears the menu so this screen offers no options; returning true still lets the empty menu
	 * be displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		return true;
	}


	/**
	 * These lifecycle overrides only forward to the superclass and add no behaviour.
	 */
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
