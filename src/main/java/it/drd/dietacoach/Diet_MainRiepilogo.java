/*
 * Builds a diet summary screen from the shared diet state in DDieta and from the most recent
 * weight read through DataSource, and refills it when a weight-entry result comes back.
 * onCreateView only binds the text views, so aggiornaInterfaccia must run after it, because it
 * writes into those fields. Each refresh first recomputes the static
 * DDieta.calorieDietaSelezionata, which the meal adapter also reads. It then opens the data
 * source, reads the last weight, formats every figure and closes the data source again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class Diet_MainRiepilogo extends Fragment {

    /**
     * Created anew and opened on every call to aggiornaInterfaccia and closed at its end, so no
     * connection is kept between refreshes.
     */
    DataSource mdataSource;
    public TextView txtIniziale;
    public TextView txtObiettivo;
    public TextView txtAttuale;
    public TextView txtPerso;
    public TextView txtdataInizio;
    public TextView txtgiornidaData;
    public TextView txtgiornidaPesatura;
    public TextView txtCalorieDieta;
    public TextView txtProssimoCOntrollo;
    public LinearLayout llBonus;
    public TextView txtDescrizioneBonusSettimanale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(
                R.layout.diet_main_riepilogo, container,
                false);


        txtIniziale = (TextView) view.findViewById(R.id.dmrietxtpesoinixiale);
        txtPerso = (TextView) view.findViewById(R.id.dmrietxtKgpersi);
        txtAttuale = (TextView) view.findViewById(R.id.dmrietxtpesoattuale);
        txtObiettivo = (TextView) view.findViewById(R.id.dmrietxtpesoobiettivo);
        txtdataInizio = (TextView) view.findViewById(R.id.dmrietxdatainizio);
        txtgiornidaData = (TextView) view.findViewById(R.id.dmrietxgiorniinizio);
        txtCalorieDieta = (TextView) view.findViewById(R.id.dmtxtcalorie);
        txtProssimoCOntrollo = (TextView) view.findViewById(R.id.dmtxtprossimocontrollo);
        llBonus = (LinearLayout) view.findViewById(R.id.dmrielayoutbonus);
        txtDescrizioneBonusSettimanale = (TextView) view.findViewById(R.id.dmriebonus);




        return view;


    }

    /**
     * Refreshes every bound view. It must only be called after onCreateView, since the text-view
     * fields stay null until then.
     */
    public void aggiornaInterfaccia() {

        mdataSource = new DataSource(getActivity());

        // Recomputed before anything is shown, so the calorie label below and any adapter reading
        // this static value see the current figure.
        DDieta.calorieDietaSelezionata=DDieta.calcolareCalorieDieta1(getActivity());
        Log.i("DIETA RIEPILOGO", "CALORIE/" + DDieta.calorieDietaSelezionata);

        mdataSource.open();

        Peso UltimoPesoRegistrato = new Peso();

        // A failed read or a null result both leave a Peso of 0, so the formatting below still
        // runs. With no weight stored, the lost value then equals the initial weight.
        try {
            UltimoPesoRegistrato = mdataSource.getUltimoPeso();

        } catch (Exception e) {
            UltimoPesoRegistrato.setpPeso(0);
        }
        if (UltimoPesoRegistrato == null) {
            UltimoPesoRegistrato = new Peso();
            UltimoPesoRegistrato.setpPeso(0);
        }
        // PESO INIZIALE
        txtIniziale.setText(DGen.FloatToString(DDieta.peso,1));

        // PESO KG PERSI
        float pesoTemp1 = DDieta.peso - UltimoPesoRegistrato.getpPeso();
        int decimali = 1;
        Log.i("PESO PERSO", "PESO PERSO/" + DDieta.peso + "/" + UltimoPesoRegistrato.getpPeso());

        // Large differences drop the decimal. A start of 92.5 and a last weight of 80.0 give 12.5,
        // which is at least 10, so 0 decimals are passed; a difference of 3.4 keeps 1. Math.abs
        // treats a gain of 12 the same way.
        if (Math.abs(pesoTemp1) >= 10) {
            decimali = 0;


        }
        Log.i("PESO PERSO", "PESO PERSO1/" + decimali + "/" + pesoTemp1);

        txtPerso.setText(DGen.FloatToString(pesoTemp1, decimali));

        // PESO ATTUALE
        txtAttuale.setText(DGen.FloatToString(UltimoPesoRegistrato.getpPeso(), 1));

        // PESO OBIET
        txtObiettivo.setText(DGen.FloatToString(DDieta.pesoObiettivo, 1));

        // DATA ASSEGNAZIONE
        txtdataInizio.setText(DGen.restituisciData(getActivity(), DDieta.dataInizio, false));

        // GIORNI DA DATA ASSEGNAZIONE
        long giornoInizio = DGen.giorniDaData(DDieta.dataInizio);
        // Both timestamps go through the same giorniDaData conversion, so the result is a count of
        // days. If the start converts to 100 and today to 112, the label shows 12.
        long giornoOggi = DGen.giorniDaData(System.currentTimeMillis());

        long giorniTrascorsi = giornoOggi - giornoInizio;

        txtgiornidaData.setText("" + giorniTrascorsi);

        // CALORIE DIETA
        txtCalorieDieta.setText(DDieta.calorieDietaSelezionata+" "+getString(R.string.kcal));

        // PROSSIMO CONTROLLO
        txtProssimoCOntrollo.setText(DGen.restituisciData(getActivity(),DDieta.dataPesatura, false));

        // BONUS SETTIMANALE
        if(DDieta.bonusSettimanale==true){
            // The row is visible only when the weekly bonus flag is set, otherwise GONE so it
            // takes no space. The description below is set in both cases.
            llBonus.setVisibility(View.VISIBLE);
        }else{
            llBonus.setVisibility(View.GONE);
        }

        txtDescrizioneBonusSettimanale.setText(DDieta.descrizioneBonusSettimanale);

        mdataSource.close();



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained across configuration changes. setHasOptionsMenu makes the fragment receive the
        // options-menu callbacks below.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // Runs here rather than in onCreateView so that getActivity() is available and all views
        // are already bound.
        aggiornaInterfaccia();

    } // END ON ACTIVITY CREATED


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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("DIET RIPELILOG  RESULT", "__________");
        // Only the weights request code triggers a reload; other results leave the screen unchanged.
        if (requestCode == DGen.RESULT_PESO) {
            Log.i("DIET RIPELOGO ACTIVITY RESULT","RIS PESO");
            aggiornaInterfaccia();
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }


    /**
     * Returns true for every item, so any menu selection reaching this fragment is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return true;
    }
}
