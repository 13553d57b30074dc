/*
 * Second page of the setup wizard, collecting the user's name and birth date. onCreate records
 * step 1, hides the keyboard, and presets the name field and date picker from DDieta.nome and
 * DDieta.dataNascita. Back returns to ConfigurazioneIniziale0, and next saves both values and
 * opens ConfigurazioneIniziale11. Each button finishes this page, so the pages replace one another
 * instead of stacking.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.Calendar;

public class ConfigurazioneIniziale1 extends Activity
{
	ImageButton bttNext1,bttback1;
	DatePicker dp1;
	EditText edtNome;
	long dataDiNascita;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale1);
		// va nascosta la tastiera
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
		);
		DGen.numberCongigurationFragmentAttivo=1;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",DGen.numberCongigurationFragmentAttivo);
		bttNext1=findViewById(R.id.c1bttnext);
		bttback1=findViewById(R.id.c1bttback);
		edtNome=findViewById(R.id.edtnome);


		dp1= findViewById(R.id.datePicker1);
		// gestisco la data
		Calendar c=Calendar.getInstance();


		// Calendar and DatePicker both count months from 0, so the month passes through unchanged.
		// A dataNascita of 0 shows the epoch date in the device's time zone.
		c.setTimeInMillis(DDieta.dataNascita);
		dp1.updateDate( c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		edtNome.setText(DDieta.nome);

		bttback1.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intento= new Intent(ConfigurazioneIniziale1.this, ConfigurazioneIniziale0.class);
						startActivity(intento);
						finish();
					}
				}
		);


		bttNext1.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The name is read from the same field for both the preference nome and
						// DDieta.nome, so the two hold the same text. The birth date is assigned
						// to DDieta.dataNascita first and then saved under data as milliseconds.
						DGen.SavePreferencesString(getApplicationContext(),"nome",edtNome.getText().toString());
						DDieta.nome=edtNome.getText().toString();
						DDieta.dataNascita=DGen.getDateFromDatePickerMillis(dp1);
						DGen.SavePreferencesLong(getApplicationContext(),"data",DDieta.dataNascita);
						Intent intento= new Intent(ConfigurazioneIniziale1.this, ConfigurazioneIniziale11.class);
						startActivity(intento);
						finish();
					}
				}
		);

	}

	public boolean dataCheck()
	{
		return false;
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
}
