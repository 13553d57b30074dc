/*
 * Fragment that shows the diet for one day, chosen by the "gg" argument as a day offset from
 * today. prepareListData works out a diet id from the days elapsed since DDieta.dataInizio, plus a
 * Monday-based weekday index. It then loads each of the five meals from DataSource into a header
 * list and a map keyed by meal name. onCreateView builds the adapter from those collections,
 * expands every group and opens AlimentoRicetta_list when a child with a recipe is tapped.
 */
package it.drd.dietacoach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AlimentoDieta_list extends Fragment{

    ExpandableListView expListView;
    AlimentoDietaExpandableAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<AlimentoDieta>> listDataChild;
    private int mIndex;

    private void prepareListData() {
        DataSource ds = new DataSource(getActivity());
        ds.open();
        // The fragment must be created with an int "gg" argument; a missing key gives 0, that is
        // today.
        mIndex = getArguments().getInt("gg");
        Log.i("ALIMEN DIETA LIST",getArguments()+"/"+mIndex);
        listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<AlimentoDieta>>();


            // Maps the start date's weekday to Monday=0: SUNDAY (1) becomes 8, then minus 2 gives
            // 6, so MONDAY (2) gives 0 and WEDNESDAY (4) gives 2.
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(DDieta.dataInizio);
            int giornoinizio = c1.get(Calendar.DAY_OF_WEEK);
            if(giornoinizio==Calendar.SUNDAY)giornoinizio=8;
            giornoinizio=giornoinizio-2;//lunedi
            // Adds the shown day's offset and the start weekday to the difference of the two
            // DGen.giorniDaData values. For example, a difference of 10, mIndex 1 and a Wednesday
            // start (2) give giorni 13.
            long giorni = DGen.giorniDaData(System.currentTimeMillis()) - DGen.giorniDaData(DDieta.dataInizio)+mIndex+giornoinizio;
        long idDieta = DDieta.calcolaIdDieta(giorni,DDieta.calorieDietaSelezionata);
            Log.i("___ALIMENTO LIST ID DIETA","CALORIE"+idDieta+"/"+DDieta.calorieDietaSelezionata);
            Calendar c = Calendar.getInstance();

            // Same Monday=0 mapping for today, then shifted by mIndex and wrapped. For example,
            // Saturday (7) gives 5, and with mIndex 3 that is (5+3)%7 = 1.
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if(dow==Calendar.SUNDAY)dow=8;
            dow=dow-2;//lunedi
            dow=(dow+mIndex)%7;
                Log.i("PREPARE DATA DIETA",idDieta+"/"+dow+"/"+DDieta.calorieDietaSelezionata);

                    // The meal names are the map keys, so the first five DDieta.elencoPasti
                    // entries must be distinct, or a later meal's list replaces an earlier one's.
                    for (int pasto = 0; pasto < 5; pasto++) {

                    listDataHeader.add(DDieta.elencoPasti[pasto]);
                    List<AlimentoDieta> appoggio = ds.getPastoDietaGiorno(idDieta, dow, pasto, DDieta.calorieDietaSelezionata);
                    listDataChild.put(DDieta.elencoPasti[pasto], appoggio);
                }





                // The DataSource stays open across all five queries and is closed only after the
                // last.
                ds.close();


        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.alimento_dieta_list, container, false);


            // Must run before the adapter is built, since it creates the collections the adapter
            // keeps references to.
            prepareListData();
            expListView = (ExpandableListView) rootView.findViewById(R.id.listDieta);
            View footerView = getActivity().getLayoutInflater().inflate(R.layout.alimento_dieta_list_footer, null);


            listAdapter = new AlimentoDietaExpandableAdapter(getActivity(), listDataHeader, listDataChild);

        // The footer is added before setAdapter, which older ListView versions require.
        expListView.addFooterView(footerView);
            expListView.setAdapter(listAdapter);


        // All groups are expanded up front, so every meal shows its foods without a tap.
        for(int i=0; i < listAdapter.getGroupCount(); i++)
            expListView.expandGroup(i);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final AlimentoDieta alimento = (AlimentoDieta)listAdapter.getChild(groupPosition, childPosition);
                if(alimento.getpRicetta()>0){

                        Intent intent = new Intent(getActivity(), AlimentoRicetta_list.class);
                        intent.putExtra("idali", alimento.getpRicetta());
                        intent.putExtra("ali", alimento.getpAlimento());
                        startActivity(intent);

                }
                // Returning false leaves the click unconsumed, so the list's default child click
                // handling still runs.
                return false;
            }
        });



        return rootView;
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every item already in the menu while this fragment contributes to it.
        menu.clear();

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item)  {
        item.getItemId();


        return super.onOptionsItemSelected(item);
    }
}
