/*
 * Activity that lists the recipes for one food, with the food's name shown above the list. It
 * expects the extras "idali" (an int id) and "ali" (the name), as sent by AlimentoDieta_list.
 * prepareListData loads the distinct recipe titles, then each title's lines, into a header list
 * and a title-keyed map, and the adapter is built from those. The action bar's home button acts as
 * back.
 */
package it.drd.dietacoach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlimentoRicetta_list extends AppCompatActivity{
ExpandableListView expListView;
    AlimentoRicettaExpandableAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<AlimentoRicetta>> listDataChild;
    TextView txtAlimentoPadre;
    /**
     * One group per recipe title, each holding the recipes with that title.
     */
    private void prepareListData(int idalimento) {
        DataSource ds = new DataSource(getApplicationContext());
        ds.open();

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AlimentoRicetta>>();
        // Headers are also the map keys, so if a title appeared twice both groups would show the
        // list fetched last.
        List<AlimentoRicetta> allRicette = ds.getAllRIcetteRaggruppata(idalimento);

            Log.i("ALIMENTO RICETTA LIST",idalimento+"/"+allRicette.size());
        int j=allRicette.size();
            // Runs one more query per title to fetch that title's lines, all before the DataSource
            // is closed.
            for(int i=0;i<j;i++){
                listDataHeader.add(allRicette.get(i).getpTitolo());
                List<AlimentoRicetta> elenco = ds.getAllRicetteDescrizione(allRicette.get(i).getpTitolo(), idalimento);
                listDataChild.put(listDataHeader.get(i),elenco);
            }
            ds.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alimento_ricetta_list);
        // getExtras() must be non-null, so the activity must be started with these extras; a
        // missing "idali" reads as 0.
        int idalimento = getIntent().getExtras().getInt("idali");
        String nome = getIntent().getExtras().getString("ali");
        // Runs before the adapter is built, since it creates the collections the adapter keeps
        // references to.
        prepareListData(idalimento);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // The application context is passed, and the adapter uses it only to get the
        // LayoutInflater.
        listAdapter = new AlimentoRicettaExpandableAdapter(getApplicationContext(), listDataHeader, listDataChild);
        txtAlimentoPadre=(TextView)findViewById(R.id.txtAlimentopadre);
        txtAlimentoPadre.setText(nome);
        expListView.setAdapter(listAdapter);

        setTitle(getString(R.string.RicetteShort));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);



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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate is handled as a back press.
        if ( item.getItemId()== android.R.id.home ) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Returns true without inflating anything, so no menu items appear.
        return true;
    }
}
