/*
 * Shows the stored weight entries newest first and draws a chart of them against a target weight.
 * onResume opens the shared DataSource, removes a notification and calls refreshPesoSortingByDate,
 * which rebinds the list through a PesoAdapter and then calls disegnaGrafico to rebuild the chart
 * from the same table in ascending order. Tapping an entry offers edit, delete (refused when only
 * one entry is left) or cancel; edit and the add menu item both open Peso_DialogCambia.
 * PesoDaDialog takes an entry id and, when that entry is the oldest, offers through
 * dialogPesoIniziale to make it the diet's starting point. The mDataSource field is opened and
 * closed by many of these steps, so each user reopens it before reading.
 */
package it.drd.dietacoach;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidplot.Plot;
import com.androidplot.ui.DynamicTableModel;
import com.androidplot.ui.Insets;
import com.androidplot.ui.Size;
import com.androidplot.ui.SizeMode;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class Peso_list extends AppCompatActivity {

    private EditText edtnuovatipologia;
    public String coloNome = "name";
    public String coloData = "datainmillis";
    public String coloDist = "distanza";
    public double longitudineSalvata, latitudineSalvata;
    /**
     * Holds the rows bound to the list in the order loaded by refreshPesoSortingByDate; the click
     * handler indexes it by list position, so it must be replaced together with the adapter.
     */
    public List<Peso> elencoPesi;
    public ListView listView1;
    public boolean is24h;
    public boolean portrait;
    /**
     * Target weight cut down to a whole number by disegnaGrafico and drawn as a flat line.
     */
    private float pesoObiettico;
    /**
     * Lowest and highest values seen while building the chart, used to set the vertical range.
     */
    private float valoreInAlto;
    private float valoreInBasso;
    private String[] tipologieInElenco;
    private DataSource mDataSource;
    private ArrayAdapter arrayAdapter;
    /***
     * Grafico
     */
    private XYPlot plot;
    /**
     * Rebuilt on every chart draw with one slot per stored entry: the recorded weights, and the
     * target weight repeated in each slot.
     */
    Number[] series1Numbers;
Number[] series3Numbers;

    LinearLayout layout;


    /**
     * Asks whether the given date and weight should become the diet's start. PesoDaDialog passes
     * the entry's date, not its row id, as idPeso. Nothing changes unless the user confirms.
     */
    public void dialogPesoIniziale(final Context contest, final long idPeso, final float pesoVecchio) {
        Log.i("PESO DIALOG", "PESO DIA INI" + idPeso + "/" + pesoVecchio);

        AlertDialog.Builder builder = new AlertDialog.Builder(contest);
        Log.i("PESO DIALOG", "PESO DIA INI1" + idPeso + "/" + pesoVecchio);
        builder.setMessage(contest.getResources().getString(R.string.aggiornapesoiniziale))
                .setCancelable(false)
                .setPositiveButton(contest.getResources().getString(R.string.aggiorna), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {

                        // Both the saved preferences and the static DDieta fields are written, so
                        // the running session and later launches see the same start date and
                        // weight.
                        DGen.SavePreferencesLong(contest, "dataInizio", idPeso);
                        DDieta.dataInizio = idPeso;
                        DDieta.peso = pesoVecchio;
                        DGen.SavePreferencesFloat(getApplicationContext(), "peso", DDieta.peso);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(contest.getResources().getString(R.string.gno), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {

                        dialog.cancel();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Shown instead of deleting when the table holds a single entry; it only offers an OK button
     * that closes it.
     */
    public void dialogNodelete(final Context contest) {


        AlertDialog.Builder builder = new AlertDialog.Builder(contest);
        builder.setMessage(contest.getResources().getString(R.string.nodelete))
                .setCancelable(false)
                .setTitle(getString(R.string.gAttenzione))
                .setPositiveButton(contest.getResources().getString(R.string.gok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {

                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A negative id does nothing. Otherwise a fresh DataSource is opened and the list is refreshed
     * on both branches.
     */
    public void PesoDaDialog(long lIdIns) {
        if (lIdIns >= 0) {
            // ORA PRENDO QUEL PESO SUL DB E LO IMPOSTO SULL'APPLICAZIONE

            mDataSource = new DataSource(getApplicationContext());
            mDataSource.open();

            // valuta se il dialog che ti chiede se vuoi impostare il form o no.
            Peso pesoentroGiusto = mDataSource.getPesoPiuVecchio();
            Peso pesoDaIstanziare = mDataSource.getPeso(lIdIns);

            // The comparison is less-or-equal, so the dialog also appears when the entry is itself
            // the oldest. Example: the oldest entry and this one share date T, so T <= T is true
            // and the user is asked.
            if (pesoDaIstanziare.getpdataPeso() <= pesoentroGiusto.getpdataPeso()) {
                dialogPesoIniziale(Peso_list.this, pesoDaIstanziare.getpdataPeso(), pesoDaIstanziare.getpPeso());
                refreshPesoSortingByDate(listView1, DGen.decrescente);
            } else
                refreshPesoSortingByDate(listView1, DGen.decrescente);

        }
    }

    /**
     * Opens mDataSource, loads every entry with DGen.decrescente, binds a new PesoAdapter to
     * myList and redraws the chart. The TipologiaOrdine argument is not read. disegnaGrafico
     * closes mDataSource again, so the store is closed when this returns.
     */
    public void refreshPesoSortingByDate(final ListView myList, final String TipologiaOrdine) {

        mDataSource.open();
        elencoPesi = mDataSource.getAllPeso(DGen.decrescente);
        arrayAdapter = new PesoAdapter(this, R.layout.peso_adapter, elencoPesi);
        myList.setAdapter(arrayAdapter);
        //ORA disegno il grafico.
        disegnaGrafico();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peso_list);

        Log.i("peso list", "oncreate");
        Intent intent = getIntent();
        // The "lanciapeso" extra opens the weight dialog straight away, unless the screen is only
        // recreated and its dialog comes back by itself. get(0) needs at least one
        // entry, so an empty table is first seeded with the current time and DDieta.peso.
        boolean lanciapeso = intent.getBooleanExtra("lanciapeso", false);
        if (lanciapeso && savedInstanceState == null) {
            DataSource mDataSourceQ = new DataSource(getApplicationContext());
            mDataSourceQ.open();
            List<Peso> quanteSono = mDataSourceQ.getAllPeso(DGen.decrescente);
            if (quanteSono.size() == 0) {
                //metto il peso secco

                mDataSourceQ.addPeso(System.currentTimeMillis(), DDieta.peso, getString(R.string.pesoiniziale));
                quanteSono = mDataSourceQ.getAllPeso(DGen.decrescente);
            }

            // Because the list is newest first, get(0) pre-fills the dialog with the latest
            // weight. Id -1 is what the add menu action also passes, while edit passes the entry's
            // real id.
            Peso_DialogCambia.newInstance(quanteSono.get(0).getpPeso(), -1).show(getSupportFragmentManager(), "dialog");

            mDataSourceQ.close();
        }
        listView1 = (ListView) findViewById(android.R.id.list);


        // itemNumber is the row's position, used directly as an index into elencoPesi, which was
        // loaded in the same order as the adapter.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int itemNumber,
                                    long id) {
                AlertDialog.Builder builderS = new AlertDialog.Builder(Peso_list.this);
                builderS.setTitle(getResources().getString(R.string.gscegli));
                builderS.setItems(new CharSequence[]
                                {getResources().getString(R.string.gmodifica),
                                        getResources().getString(R.string.gelimina),
                                        getResources().getString(R.string.gannulla)},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                switch (which) {
                                    case 0:
                                        // Edit reopens the weight dialog with this entry's weight
                                        // and its real id.
                                        Peso pesoClickato = elencoPesi.get(itemNumber);
                                        Peso_DialogCambia.newInstance(pesoClickato.getpPeso(), pesoClickato.getpIdPeso()).show(getSupportFragmentManager(), "dialog");
                                        dialog.dismiss();
                                        break;

                                    case 1:
                                        // Held in a final local so the confirm listener below can
                                        // reach it after this dialog is dismissed.
                                        final Peso pesoclickatoA = elencoPesi.get(itemNumber);
                                        /*Rimuovi Peso dal DB*/
                                        mDataSource.open();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Peso_list.this);

                                        builder.setTitle(getString(R.string.gAttenzione));
                                        builder.setMessage(getString(R.string.eliminaPeso));
                                        builder.setPositiveButton(getResources().getString(R.string.gelimina), new DialogInterface.OnClickListener() {


                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The store was closed right after the confirmation
                                                // dialog was shown, so it is reopened here before
                                                // reading.
                                                mDataSource.open();
                                                long idPeso = pesoclickatoA.getpIdPeso();
                                                // Only the count matters here, so the sort order has
                                                // no effect. With exactly one entry the delete is
                                                // refused, which keeps at least one row for the
                                                // get(0) calls elsewhere.
                                                List<Peso> quanti = mDataSource.getAllPeso(DGen.crescente);
                                                if (quanti.size() == 1)
                                                    dialogNodelete(Peso_list.this);
                                                else {

                                                    // After a successful delete the list and chart are
                                                    // rebuilt, then StarterService is started again so
                                                    // it works from the changed table.
                                                    mDataSource.deletePeso(idPeso);
                                                    refreshPesoSortingByDate(listView1, DGen.decrescente);
                                                    mDataSource.close();

                                                    Intent myService = new Intent(getApplicationContext(), StarterService.class);
                                                    startService(myService);

                                                }
                                            }
                                        });
                                        builder.setNegativeButton(getResources().getString(R.string.gAnnulla), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });


                                        builder.show();
                                        // This close runs as soon as the dialog appears, before
                                        // the user answers.
                                        mDataSource.close();
                                        dialog.dismiss();
                                        break;

                                    case 2:
                                        dialog.dismiss();
                                        break;
                                }

                            }
                        });

                builderS.create().show();
            }

        });


        // ORA POSSO INIZIARE A PREDISPORRE I DATI DA SCRIVERE A SCHERMO

        mDataSource = new DataSource(getApplicationContext());

        mDataSource.open();

        mDataSource.close();


        layout = (LinearLayout) findViewById(R.id.llpesografico);

        setTitle(getString(R.string.aggiungiPeso));

        // Shows the Up arrow; its click is handled as a back press in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.peso_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        final int id = item.getItemId();

        //When a cancel menu item is selected
        switch (id) {
            case R.id.action_cancel_gen:
                finish();
                break;
            case R.id.action_add_gen:
                Log.i("PESO LIST", DDieta.peso + "/");
                // elencoPesi is filled by the refresh in onResume. When it is empty, one entry is
                // seeded from DDieta.dataInizio and DDieta.peso so that get(0) below has a row.
                // The onCreate seeding uses the current time instead.
                if (elencoPesi.size() == 0) {
                    DataSource mDataSourcePesoIniziale = new DataSource(getApplicationContext());
                    mDataSourcePesoIniziale.open();

                    mDataSourcePesoIniziale.addPeso(DDieta.dataInizio, DDieta.peso, getString(R.string.pesoiniziale));
                    elencoPesi = mDataSourcePesoIniziale.getAllPeso(DGen.decrescente);
                    mDataSourcePesoIniziale.close();
                }
                Peso_DialogCambia.newInstance(elencoPesi.get(0).getpPeso(), -1).show(getSupportFragmentManager(), "dialog");
                break;
        }
        // The Home/Up id is not covered by the switch, so it is checked separately and mapped to a
        // back press.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /********************************************************/
    public void disegnaGrafico() {
        // These are starting values for the minimum and maximum search: any weight between 0 and
        // 1000 replaces them.
        valoreInBasso = 1000;
        valoreInAlto = 0;
        // The cast drops the fraction, so a computed 72.9 becomes 72.
        pesoObiettico = (int) DDieta.calcoloPesoForma();
// numero elementi presenti

         mDataSource.open();
        // Ascending order puts the oldest weight at the left. Y_VALS_ONLY uses each array index as
        // the x value.
        List<Peso> listaPesi = mDataSource.getAllPeso(DGen.crescente);
         int numeroPesi = listaPesi.size();
       series1Numbers = new Number[numeroPesi];


        series3Numbers = new Number[numeroPesi];
         mDataSource.close();

        for (int i = 0; i < numeroPesi; i++) {
            float cPeso = listaPesi.get(i).getpPeso();
            series1Numbers[i] = cPeso;
            series3Numbers[i] =pesoObiettico;

            if (cPeso < valoreInBasso)
                valoreInBasso = cPeso;
            if (cPeso > valoreInAlto)
                valoreInAlto = cPeso;
        }

        // The target line is pulled into the range so it is always visible. Example: weights 82.4,
        // 80.1 and 79.5 with target 72 give low 72 and high 82.4. With an empty table the
        // sentinels become 72 and 72.
        if (pesoObiettico< valoreInBasso)
            valoreInBasso = pesoObiettico;
       if (pesoObiettico> valoreInAlto)
            valoreInAlto = pesoObiettico;


        // Clearing removes the series added by the previous draw, so repeated refreshes do not
        // pile up lines on the same plot.
        if (plot != null) {

            plot.clear();
        }
        plot = (XYPlot) findViewById(R.id.mySimpleXYPlot);
        // IMPOSTO IL FONDO
        plot.getBackgroundPaint().setColor(Color.TRANSPARENT);
        plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
        plot.getGraph().getBackgroundPaint().setColor(Color.TRANSPARENT);
        plot.getGraph().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
        plot.getGraph().getRangeGridLinePaint().setColor(Color.LTGRAY);
        plot.getGraph().getRangeOriginLinePaint().setColor(Color.GRAY);


        plot.getGraph().setPaddingLeft(45);
        plot.getGraph().getDomainOriginLinePaint().setColor(Color.BLACK);

        plot.setPlotMargins(140, 20, 10, 10);
        plot.getGraph().getDomainGridLinePaint().setColor(Color.LTGRAY);

        plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).getPaint().setColor(Color.BLACK);
        // Left-edge labels are formatted without decimals.
        plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("0"));

        // resize del range
        plot.setRangeBoundaries(valoreInBasso - 1, valoreInAlto + 1, BoundaryMode.FIXED);
        plot.getGraph().setLineLabelEdges(XYGraphWidget.Edge.LEFT, XYGraphWidget.Edge.LEFT);
        plot.getGraph().setLineLabelInsets(new Insets(0, 0, -50, 0));
        // toglo il rettangolo di attin orno al plot
        plot.setBorderPaint(null);
        plot.setPlotMargins(0, 0, 0, 0);
        // aggiungendo la riga sotto abbasso l'inizio del grafico
        plot.getGraph().setPaddingBottom(100);
        plot.getGraph().setPaddingLeft(100);
        plot.getGraph().setPaddingRight(30);

        // MODIFICO LA LEGENDA dl grafico
        plot.getLegend().setTableModel(new DynamicTableModel(3, 1));
        plot.getLegend().setSize(new Size(150, SizeMode.ABSOLUTE, 400, SizeMode.FILL));
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
        plot.getLegend().setTextPaint(paint);



        // FINO QUI IMPOSTATO PER IL LAYOUT GRAFICO
        //REDRAW
        plot.redraw();


        //PRIMA SERIE
        XYSeries series1 = new SimpleXYSeries(Arrays.asList(series1Numbers),               // SERIE1
                SimpleXYSeries.ArrayFormat.Y_VALS_ONLY,         // PROVIDE VALUES?
                getString(R.string.pesp));                            // SET SERIES TITLE
        // The weight series is drawn as a black line with grey points and no fill.
        LineAndPointFormatter series1Format = new LineAndPointFormatter(
                Color.BLACK,                   // line color
                Color.GRAY,                   // point color
                Color.TRANSPARENT,                   // fill color
                null);
        // MOSTRO sul plot
        plot.addSeries(series1, series1Format);

        //TERZA SERIE
        XYSeries series3 = new SimpleXYSeries(Arrays.asList(series3Numbers),               // SERIE3
                SimpleXYSeries.ArrayFormat.Y_VALS_ONLY,         // PROVIDE VALUES?
                getString(R.string.pesObiettivo));                            // SET SERIES TITLE
        // The target series repeats one value at every index, so it appears as a flat red line
        // across the whole chart.
        LineAndPointFormatter series3Format = new LineAndPointFormatter(
                Color.RED,                   // line color
                Color.GRAY,                   // point color
                Color.TRANSPARENT,                   // fill color
                null);
        // MOSTRO sul plot
        plot.addSeries(series3, series3Format);


    }


    @Override
    public void onResume() {
        // Reopens the store that onPause closed. The refresh below then rebuilds the list and
        // chart each time the screen returns to the front.
        mDataSource.open();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under DGen.ID_NOTIFICA_DIETCOACH is removed whenever this list comes to the front.
        manager.cancel(DGen.ID_NOTIFICA_DIETCOACH);
        refreshPesoSortingByDate(listView1, DGen.decrescente);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the field may not have been assigned yet.
        if (mDataSource != null) {
            mDataSource.close();
        }
        Log.i("peso list", "OnPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDataSource != null) {
            mDataSource.close();
        }
        Log.i("peso list", "onDestroy");
        // Closing this screen starts Diet_Main when DGen.mainRunning is false, so the user isn't
        // left without the main screen; a recreation for a configuration change is not a close.
        if (!DGen.mainRunning && !isChangingConfigurations()) {
            Intent MainPagina = new Intent(getApplicationContext(), Diet_Main.class);
            startActivity(MainPagina);
        }

    }

}
