/*
 * Third page of the setup wizard, collecting sex, height and weight. onCreate records step 11 and
 * presets a height picker of 140 to 215, a weight picker of 30 to 170 and a sex spinner from
 * DDieta. The next button copies the choices into DDieta and preferences and writes the first
 * weight record, with a start date of now and a weighing date from DGen.aggiungiSettimana. It then
 * computes the BMI, starts StarterService and opens ConfigurazioneIniziale2. Back returns to
 * ConfigurazioneIniziale1.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Spinner;

public class ConfigurazioneIniziale11 extends Activity
{
	ImageButton bttNext11,bttBack11;
	NumberPicker nAltezza, nPeso;
	Spinner spnSesso;
	long dataDiNascita;
	EditText edtAltezza, edtPeso;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale11);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
		);

		DGen.numberCongigurationFragmentAttivo=11;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",DGen.numberCongigurationFragmentAttivo);
		bttNext11=findViewById(R.id.c11bttnext);
		bttBack11=findViewById(R.id.c11bttback);
		spnSesso=findViewById(R.id.spnSesso);

		nAltezza=(NumberPicker)findViewById(R.id.numberAltezza);
		nPeso=(NumberPicker)findViewById(R.id.numberPeso);

		nAltezza.setMinValue(140);
		nAltezza.setMaxValue(215);
		nAltezza.setValue(DDieta.altezza);
		nAltezza.setWrapSelectorWheel(false);

		nPeso.setMinValue(30);
		nPeso.setMaxValue(170);
		// The cast drops the fraction, so a stored weight of 72.8 shows as 72.
		nPeso.setValue((int)DDieta.peso);
		nPeso.setWrapSelectorWheel(false);

		// Position 1 is selected for maschio true and position 0 otherwise, which is the same
		// mapping the next handler reads back.
		if(DDieta.maschio)
		{
			spnSesso.setSelection(1);
		}
		else
		{
			spnSesso.setSelection(0);
		}



		bttBack11.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intento= new Intent(ConfigurazioneIniziale11.this, ConfigurazioneIniziale1.class);
						startActivity(intento);
						finish();
					}
				}
		);


		bttNext11.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Any position other than 0 counts as maschio, so a spinner with more than
						// two entries would map every extra entry to true.
						DDieta.maschio=true;
						if(spnSesso.getSelectedItemPosition()==0)
						{
							DDieta.maschio=false;
						}
						DGen.SavePreferencesBoolean(getApplicationContext(),"maschio",DDieta.maschio);
						// Only whole values reach DDieta.peso, because the picker yields an int.
						DDieta.peso=nPeso.getValue();
						DataSource mDataSource = new DataSource(getApplicationContext());
						mDataSource.open();
						// creo il primo record del peso
						DDieta.dataInizio=System.currentTimeMillis();
						DGen.SavePreferencesLong(getApplicationContext(),"dataInizio",DDieta.dataInizio);
						DDieta.dataPesatura=DGen.aggiungiSettimana(DDieta.dataInizio);
						DGen.SavePreferencesLong(getApplicationContext(),"dataPesatura",DDieta.dataPesatura);
						// Each press of next adds one more weight record, so going back and
						// forward again adds another. Its timestamp comes from a separate clock
						// read and may differ from dataInizio by a few milliseconds.
						mDataSource.addPeso(System.currentTimeMillis(),DDieta.peso,getString(R.string.pesoiniziale));
						mDataSource.close();
						DGen.SavePreferencesFloat(getApplicationContext(),"peso",DDieta.peso);
						DDieta.altezza=nAltezza.getValue();
						DGen.SavePreferencesInt(getApplicationContext(),"altezza",DDieta.altezza);
						// calcoloBMI runs only after both peso and altezza hold the picked values,
						// and the next page reads DDieta.bmi to classify it.
						DDieta.bmi=DDieta.calcoloBMI();
						Intent intent = new Intent(getApplicationContext(),StarterService.class);
						startService(intent);
						Intent intento= new Intent(ConfigurazioneIniziale11.this, ConfigurazioneIniziale2.class);
						startActivity(intento);
						finish();
					}
				}
		);

	}



	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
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

	public boolean dataCheck()
	{
		return false;
	}

}
