/*
 * A form for height, sex and target weight, pre-filled from DDieta. Calcola fills the target field
 * with DDieta.calcoloPesoFormaConDati for the chosen height and sex. Salva checks the input with
 * verificaPeso; on success it writes target weight, height and sex to DDieta and to preferences,
 * recomputes DDieta.bmi and finishes. Annulla finishes without saving. Spinner position 0 means
 * not male (uomo false) and any other position means male, read the same way in every place.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Toast;

public class ConfigurazionePeso extends Activity {
	Button bttAnnulla, bttSalva, bttCalcola;
	long dataDiNascita;
	NumberPicker nAltezza;
	Spinner spnSesso;
	EditText edtpesoobiettivo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configurazione_peso_iniziale);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		bttAnnulla = (Button) findViewById(R.id.bttannulla);
		bttCalcola = (Button) findViewById(R.id.bttcalcola);
		bttSalva = (Button) findViewById(R.id.bttsalva);
		spnSesso = (Spinner) findViewById(R.id.spnSesso);
		nAltezza = (NumberPicker) findViewById(R.id.numberAltezza);
		edtpesoobiettivo = (EditText) findViewById(R.id.txtpesoobiettivo);


		nAltezza.setMinValue(140);
		nAltezza.setMaxValue(215);
		nAltezza.setValue(DDieta.altezza);
		// With wrapping off, scrolling stops at 140 and 215 instead of jumping from one end to the
		// other.
		nAltezza.setWrapSelectorWheel(false);

		// The stored target is shown with one decimal, while Calcola writes its result with none.
		edtpesoobiettivo.setText(DGen.FloatToString(DDieta.pesoObiettivo, 1));

		
		if (DDieta.maschio) {
			spnSesso.setSelection(1);
		} else {
			spnSesso.setSelection(0);
		}


		bttCalcola.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				boolean uomo = true;
				if (spnSesso.getSelectedItemPosition() == 0) {
					uomo = false;
				}

				float peso = DDieta.calcoloPesoFormaConDati(nAltezza.getValue(), uomo);
				edtpesoobiettivo.setText(DGen.FloatToString(peso, 0));
				
			}
		});

		bttAnnulla.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		bttSalva.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// DDieta.maschio is set from the spinner before validation, so it changes in
				// memory even when the weight is rejected; only its preference write waits for
				// success.
				DDieta.maschio = true;
				if (spnSesso.getSelectedItemPosition() == 0) {
					DDieta.maschio = false;
				}

				
				float pesoticheck = (float) (DGen.StringToDouble(edtpesoobiettivo
						.getText().toString()));
				
				// When the field parses to 0, the ideal weight for the picker's height and sex is
				// used in its place.
				if (pesoticheck == 0) {
					boolean uomo = true;
					if (spnSesso.getSelectedItemPosition() == 0) {
						uomo = false;
					}
					pesoticheck = DDieta.calcoloPesoFormaConDati(nAltezza.getValue(), uomo);
				}

				// verificaPeso re-reads the field itself rather than taking pesoticheck, and it
				// applies the same zero substitution, so both work on the same weight.
				if (verificaPeso()) {
					DDieta.pesoObiettivo = pesoticheck;
					DGen.SavePreferencesFloat(getApplicationContext(), "pesoObiettivo", DDieta.pesoObiettivo);
					
					DDieta.altezza = nAltezza.getValue();
					DGen.SavePreferencesInt(getApplicationContext(), "altezza", DDieta.altezza);
					DDieta.bmi= DDieta.calcoloBMI();
					DGen.SavePreferencesBoolean(getApplicationContext(), "maschio", DDieta.maschio);
					finish();
				} else {
					// After a rejection, the message depends only on target versus current weight
					// DDieta.peso. For example, a target of 80 against a current 75 gives
					// pesoTroppoAlto, and any target at or below 75 gives pesoTroppoBasso.
					if (pesoticheck > DDieta.peso) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.pesoTroppoAlto),
								Toast.LENGTH_LONG).show();
						
					} else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.pesoTroppoBasso),
								Toast.LENGTH_LONG).show();
						
					}
				}
			}
		});
	}

	/**
	 * Returns false when a typed target exceeds DDieta.peso, or when calcoloBMIPesoAltezza for the
	 * target and picker height is under 18.5. A computed ideal weight (field at 0) skips the
	 * current-weight comparison and is checked only against the BMI limit.
	 */
	boolean verificaPeso() {
		float pesoStimato = (float) (DGen.StringToDouble(edtpesoobiettivo
				.getText().toString()));
		boolean va = true;

		if (pesoStimato == 0) {
			boolean uomo = true;
			if (spnSesso.getSelectedItemPosition() == 0) {
				uomo = false;
			}
			pesoStimato = DDieta.calcoloPesoFormaConDati(nAltezza.getValue(), uomo);
		} else if (pesoStimato > DDieta.peso) {
			va = false;

		}
		
		double dbmi = DDieta.calcoloBMIPesoAltezza(pesoStimato, nAltezza.getValue());
		
		
		if (dbmi < 18.5) {
			va = false;
		}
		return va;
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

	public boolean dataCheck() {

		return false;
	}

}
