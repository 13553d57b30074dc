/*
 * Shows a dialog for adding or editing a weight record, backed by DataSource. The record id and
 * the reference weight live in static fields set through newInstance, so they persist across
 * dialog instances. onCreateDialog opens the data source, loads the record when the id is not
 * negative and prefills the date and note when it is positive. It then wires a seek bar, minus and
 * plus buttons and a date picker that all update the shared fields valoreProgresModificato and
 * data. Save either inserts or updates, closes the data source, notifies the host list and starts
 * StarterService; cancel only closes the data source.
 */
package it.drd.dietacoach;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class Peso_DialogCambia extends DialogFragment {


	/**
	 * Record read from DataSource when id is not negative; only its date and note are used, and
	 * only when id is positive.
	 */
	public Peso peso;
	public Context context;
	public EditText edtnota;
	public TextView txtData, txtminpeso, txtmaxpeso, txtvalore;
	public SeekBar skkpeso;
	public Button bttmeno, bttpiu;
	/**
	 * Chosen date in epoch milliseconds, written by the record, the current time or the date
	 * picker, and read on save.
	 */
	public long data;
	/**
	 * Weight that save writes; reset to pesoRiferimento each time the dialog is built, so an
	 * untouched bar saves the reference weight.
	 */
	public float valoreProgresModificato;
	public ImageButton bttcalendar;
	/**
	 * A negative value means a new record. After an insert it holds the id returned by addPeso,
	 * and it stays set for the next dialog unless newInstance replaces it.
	 */
	public static long id=1;
	/**
	 * Centre of the seek bar's scale; the bar covers this value plus or minus 10.
	 */
	public static float pesoRiferimento;
DataSource  mDataSource;

	
	// The framework recreates the dialog with this one; id and pesoRiferimento are static.
	public Peso_DialogCambia() {
	}

	/**
	 * Stores both arguments in the static fields, so they also reach any later instance built with
	 * the empty constructor.
	 */
	public Peso_DialogCambia(float pesoPassato, long idpeso) {
		pesoRiferimento = pesoPassato;
		id = idpeso;

	}


	/**
	 * Builds the dialog through the two-argument constructor and sets the same static values
	 * again.
	 */
	public static Peso_DialogCambia newInstance(float pesoPassato, long idpeso) {
		Peso_DialogCambia attDia1 = new Peso_DialogCambia(pesoPassato, idpeso);
		pesoRiferimento = pesoPassato;
		id = idpeso;

		return attDia1;
	}



	



	/**
	 * Builds the whole dialog each time it is shown. The DataSource opened here must stay open
	 * until save, cancel or onCancel closes it.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i("PESO DIALOG",pesoRiferimento+"/"+id);
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.peso_add_dialog, null);
		context = getActivity();
		mDataSource = new DataSource(context);
		mDataSource.open();
	if (id>=0) {
		peso = mDataSource.getPeso(id);}
		builder.setView(layout);
		builder.setTitle(getString(R.string.aggiungiPeso));

		edtnota = (EditText) layout.findViewById(R.id.edtattivitadialog);
		txtData = (TextView) layout.findViewById(R.id.txtattivitadataadialog);
		txtminpeso = (TextView) layout.findViewById(R.id.txtskkmin);
		txtmaxpeso = (TextView) layout.findViewById(R.id.txtskkmax);
		txtvalore = (TextView) layout.findViewById(R.id.txtskkres);

		bttcalendar = (ImageButton) layout.findViewById(R.id.bttcalendardialog1);

		skkpeso = (SeekBar) layout.findViewById(R.id.skkpesofinale);
		// The scale has 201 steps of 0.1 with 100 at the centre. For example, progress 85 gives
		// pesoRiferimento + (85 - 100) / 10 = pesoRiferimento - 1.5.
		skkpeso.setMax(200);
		txtminpeso.setText(DDieta.stampaPeso( pesoRiferimento-10, DGen.metrico, 1));
		txtmaxpeso.setText(DDieta.stampaPeso( pesoRiferimento+10, DGen.metrico, 1));
		// The bar starts at the centre. No listener is attached yet, so this call does not change
		// the displayed value.
		skkpeso.setProgress(100);

		bttmeno = (Button) layout.findViewById(R.id.bttmenu);
		bttpiu = (Button) layout.findViewById(R.id.bttpiu);

		bttmeno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int progresso=skkpeso.getProgress();
				// The value is computed from the bar after setProgress, which keeps it in range and
				// also fires onProgressChanged, recomputing the same value.
				skkpeso.setProgress(progresso-1);
				valoreProgresModificato=(pesoRiferimento+((skkpeso.getProgress()-100f)/10f));
				txtvalore.setText(DDieta.stampaPeso(valoreProgresModificato, DGen.metrico, 1));
				Log.i("ADD PESO","SEEK meno/"+valoreProgresModificato+"/"+progresso);
			}
		});
		bttpiu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int progresso=skkpeso.getProgress();
				// SeekBar clamps progress to 0..200, so at either end the value stops changing.
				skkpeso.setProgress(progresso+1);
				valoreProgresModificato=(pesoRiferimento+((skkpeso.getProgress()-100f)/10f));
				txtvalore.setText(DDieta.stampaPeso(valoreProgresModificato, DGen.metrico, 1));
				Log.i("ADD PESO","SEEK piu/"+valoreProgresModificato+"/"+progresso);
			}
		});	
		valoreProgresModificato =pesoRiferimento;
		// Only a positive id takes the record's date and note. With id 0 the record is still
		// loaded, but the date shown is the current time.
		if (id>0) {//se stiamo modificando
			data=peso.getpdataPeso();
			txtData.setText(DGen.restituisciData(context,peso
					.getpdataPeso(), false));
			edtnota.setText(peso.getpDescrizionePeso());

			txtvalore.setText(DDieta.stampaPeso(pesoRiferimento, DGen.metrico, 1));
		}else{
			data=System.currentTimeMillis();
			txtData.setText(DGen.restituisciData(context,data,
					false));
			txtvalore.setText(DDieta.stampaPeso(pesoRiferimento, DGen.metrico, 1));
		};

		skkpeso.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int valore,
					boolean fromUser) {
				// Same mapping that the minus and plus buttons use. It fires for drags and also
				// for their setProgress calls.
				valoreProgresModificato=(pesoRiferimento+(((valore)-100f)/10f));
				txtvalore.setText(DDieta.stampaPeso(valoreProgresModificato, DGen.metrico, 1));
				Log.i("PESO DIALOG","SEEK/"+valore+"/"+pesoRiferimento+"/"+valoreProgresModificato);
			}
		});

		bttcalendar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
				aBuilder.setTitle(getString(R.string.data));
				// this is set the view from XML inside AlertDialog
				LayoutInflater inflaterBuilder = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View viewBuilder = inflaterBuilder.inflate(
						R.layout.date_picker_dialog, null);
				final DatePicker datePicker = (DatePicker) viewBuilder
						.findViewById(R.id.datePicker1);
				datePicker.setSpinnersShown(false);
				datePicker.setCalendarViewShown(true);

				// The picker is preset to the chosen date, or to the record's date when editing.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(data);
				datePicker.updateDate(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));

				aBuilder.setView(viewBuilder);

				aBuilder.setNegativeButton(getResources().getString(
						R.string.gannulla),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dispaccia,
									int which) {

							
								dispaccia.dismiss();
							}
						});

				aBuilder.setPositiveButton(getResources().getString(
						R.string.gSalva),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dispaccia,
									int which) {
								// getInstance starts at the current moment and set changes only
								// the year, month and day, so the saved date keeps the current
								// time of day.
								Calendar calendar = Calendar.getInstance();
								calendar.set(datePicker.getYear(),
										datePicker.getMonth(),
										datePicker.getDayOfMonth());
								txtData.setText(DGen.restituisciData(
										getActivity(),
										calendar.getTimeInMillis(), false));
								data = calendar.getTimeInMillis();

								dispaccia.dismiss();
							}
						});

				aBuilder.show();
			}
		});
		// Add action buttons

		builder.setPositiveButton(getString(
				R.string.gSalva),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dispaccia, int which) {
						Log.i("PESO DIALOG___", "Peso DIA0/" + id+"/"+mDataSource.isOpen());

						// addPeso's return value replaces the static id, so the host is notified
						// with the new record's id.
						if (id < 0) {
							id=mDataSource.addPeso(data,
									valoreProgresModificato,
									edtnota.getText().toString());
						} else {
							mDataSource.aggiornasPeso(id,data,
									valoreProgresModificato,
									edtnota.getText().toString());
						}

						// The data source is closed before the host is notified, so any later
						// DataSource use must reopen it.
						mDataSource.close();
						dispaccia.dismiss();
						// Notifies the host only if it is a Peso_list; a failed cast or any
						// exception from the callback is swallowed and the save still completes.
						try{((Peso_list)getActivity()).PesoDaDialog(id);
						dispaccia.dismiss();}
						catch(Exception ex){}
						
						// StarterService is started after every save, whether it was an insert or
						// an update.
						Intent intent = new Intent(getActivity(), StarterService.class);
						getActivity().startService(intent);
						dispaccia.dismiss();

					}
				});
		builder.setNegativeButton(getString(R.string.gannulla),
				new DialogInterface.OnClickListener() {
					// This id parameter hides the static id; cancel discards changes and closes
					// the data source.
					public void onClick(DialogInterface dialog, int id) {
						mDataSource.close();
						dialog.dismiss();
					}
				});

		AlertDialog dialog = builder.show();
		return dialog;
	}
	
	

	// Back or a tap outside the dialog: the data source opened in onCreateDialog is closed.
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		mDataSource.close();
	}

	  /**
	   * Adds nothing to the default state saving. Values that must survive recreation live in the
	   * static fields.
	   */
	  public void onSaveInstanceState(Bundle savedInstanceState) {
		    super.onSaveInstanceState(savedInstanceState);
		  }

	
	
}
