/*
 * Shows a list of substitute foods for one food group, headed by the chosen food's name and
 * weight. onCreate reads the name, weight and group id from the launching intent's extras and
 * fills a header view placed above the list. It then creates the DataSource and calls Sostitutivi,
 * which loads the group's substitutes into an AlimentoSostitutivoAdapter. The lifecycle methods
 * share that DataSource: onResume opens it and onPause and onDestroy close it, so it has to exist
 * by the end of onCreate.
 */
package it.drd.dietacoach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class AlimentoSostitutivo_list extends AppCompatActivity
{
	public ListView listView1;
	public TextView txtAli;
	public TextView txtPeso;
	public TextView txtIntestazione;
	private ArrayAdapter arrayAdapter;
	private DataSource mDataSource;
	String nomePrincipale="";
	public List<AlimentoSostitutivo> elencoSoSitutivi;
	int pesoAlimento;
	int idgruppo;

	/**
	 * Fetches the substitutes of group idgruppo from mDataSource and binds them to browsList.
	 * mDataSource must already be constructed, so onCreate calls this only after creating it.
	 */
	public void Sostitutivi(ListView browsList,int idgruppo)
	{
		// leggo la lista dei sostitutivi del gruppo
		mDataSource.open();
		elencoSoSitutivi=mDataSource.getSostituto(idgruppo);
		arrayAdapter = new AlimentoSostitutivoAdapter(this,R.layout.alimento_sostitutivo_adapter,elencoSoSitutivi,pesoAlimento);
		browsList.setAdapter(arrayAdapter);
	}

	/**
	 * True only for group id 10. onCreate uses it to hide the extra header line for every other
	 * group.
	 */
	public boolean visualizzaIntestazione()
	{
		boolean temp=false;
		if(idgruppo==10)
		{
			temp=true;
		}
		return temp;
	}

	/**
	 * The text depends on the field idgruppo set in onCreate. For any group but 10 it is the empty
	 * string.
	 */
	public String restituisciIntestazione(int idg)
	{
		String temp="";
		if(idgruppo==10)
		{
			temp=this.getString(R.string.intestazionepizzza);
		}
		return temp;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		DANAlytics.trackSostituti(getApplication());
		setContentView(R.layout.alimento_sostitutivo_list);
		Log.i("DAta_tipologia", "oncreate");

		Bundle extras = getIntent().getExtras();
		// The intent must carry extras. If it carries none, getExtras returns null and this line
		// throws. A missing peso or idgruppo reads as 0.
		nomePrincipale=extras.getString("nome");
		pesoAlimento=extras.getInt("peso");
		idgruppo=extras.getInt("idgruppo");

		listView1 = (ListView)findViewById(android.R.id.list);
		View view = getLayoutInflater().inflate(R.layout.alimento_sostitutivo_list_header, null);
		// The header is added before Sostitutivi sets the adapter, which is the order older
		// ListView versions require.
		listView1.addHeaderView(view);
		txtAli = (TextView)view.findViewById(R.id.sosalipri);
		txtPeso = (TextView)view.findViewById(R.id.sosalipes);
		txtIntestazione=(TextView)view.findViewById(R.id.txtintestazione);

		// gestione personalizzazione
		if(!visualizzaIntestazione())
		{
			txtIntestazione.setVisibility(View.GONE);
		}
		else
		{
			txtIntestazione.setText(this.restituisciIntestazione(idgruppo));
		}


		txtAli.setText(nomePrincipale);
		txtPeso.setText(DDieta.stampaPesoGr(pesoAlimento,DGen.metrico));
		mDataSource = new DataSource(getApplicationContext());

		// popolo la ListView con i sostitutivi
		mDataSource.open();
		Sostitutivi(listView1, idgruppo);
		mDataSource.close();

		this.setTitle(getString(R.string.alimentisostitutivishort));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}



	@Override
	public void onResume() {
		// Relies on onCreate having built mDataSource, which Android always runs before onResume.
		mDataSource.open();
		Log.i("DAta_tipologia", "onresume");
		super.onResume();
	}



	@Override
	public void onPause() {
		super.onPause();
		if (mDataSource !=null)
		{
			mDataSource.close();
		}

		Log.i("DAta_tipologia", "OnPause");
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDataSource !=null)
		{
			mDataSource.close();
		}
		Log.i("DAta_tipologia", "onDestroy");
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
}
