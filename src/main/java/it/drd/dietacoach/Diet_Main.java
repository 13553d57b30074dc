/*
 * Main screen of a diet app. On creation it copies saved preferences into the static state of
 * DGen, DDieta and DNotifiche, shows or hides an ad banner according to DGen.aPagamento, binds to
 * the Play Store in-app billing service, and fills a ViewPager with a summary page and, inside the
 * trial or paid case, seven day pages. Once billing connects, verificaComprato compares ownership
 * of the "premium" item with the saved "offpagnotifiche" flag; on a mismatch it saves the new
 * value and relaunches the app so the next LoadPreferences sees it. The navigation drawer and the
 * options menu start other screens for a result, and onActivityResult then refreshes the summary,
 * resumes setup or restarts after a purchase.
 */
package it.drd.dietacoach;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Diet_Main extends AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Holds the fragment list built in onCreate. aggiornaInterfacciaRiepilogi reads page 0 through
     * it, so it must be set before any result handler calls that method.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Static, so it is shared by every instance of the activity and is reassigned by each
     * onCreate.
     */
    static ViewPager mViewPager;
    private CharSequence mTitle;

    /**
     * Filled by LoadPreferences with defaults when absent; terzo and quarto default to -1. quarto
     * is the id used for the tip lookup and is passed to the tips screen under the key "terzo".
     */
    String primo;
    String secondo;
    long terzo;
    long quarto;

    boolean primoavvio=true;
    /**
     * LoadPreferences overwrites this with the stored value, which defaults to true. While it is
     * true, the first page change in the pager opens the demo screen, and then the flag is cleared
     * and saved.
     */
    boolean primaVoltaDieta=false;


    private NavigationDrawerFragment mNavigationDrawerFragment;

    AdView adView;

    /**
     * Paired with onStop so that Analytics sees when this activity starts and stops.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


    /**
     * Asks the billing service (API version 3) for a buy intent for the "premium" item. It uses
     * DGen.mService, which is only set once onServiceConnected has run.
     */
    public void inAppPurchaseDrawer() {
        try {
            Bundle buyIntentBundle = DGen.mService.getBuyIntent(3, DGen.packageName, "premium",
                    "inapp","DEVELOPER_PAYLOAD_PLACEHOLDER");

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // Response 7 is treated as an item the user already owns, so only a toast is shown and
            // no purchase flow starts.
            if (response == 7) {
                Toast.makeText(getApplicationContext(), getString(R.string.giaAcquistato), Toast.LENGTH_SHORT).show();

            }else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                Log.i("MAIN PENDING", pendingIntent + "/" + buyIntentBundle);
                if (pendingIntent != null) {
                    // The request code 1001 launched here is the one onActivityResult checks to
                    // read the purchase data.
                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            1001, new Intent(), 0, 0, 0);
                }
            }
        } catch (RemoteException e) {

            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {

            e.printStackTrace();
        }

    }
    /**
     * Runs the blocking billing queries on a new thread. It branches on the current
     * DGen.aPagamento: the unpaid branch looks for a premium purchase, and the paid branch looks
     * for that purchase having gone. Any change is persisted and followed by a process restart.
     */
    public void verificaComprato() {

        final Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                if(!DGen.aPagamento){
                    try {
                        ArrayList<String> skuList = new ArrayList<String>();
                        skuList.add("premium");
                        Bundle querySkus = new Bundle();
                        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);



                        // Only this unpaid branch skips everything when the billing service is not
                        // yet bound.
                        if(DGen.mService!=null) {
                            Bundle skuDetails = DGen.mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
                            int response = skuDetails.getInt("RESPONSE_CODE");
                            Log.i("Verificato Ccomprato", response + "/");
                            // Each detail entry is parsed as JSON. A malformed entry throws
                            // JSONException, which is caught below and ends the check.
                            if (response == 0) {
                                ArrayList<String> responseList =
                                        skuDetails.getStringArrayList("DETAILS_LIST");
                                Log.i("Verificato Ccomprato1", response + "/" + responseList.size());
                                for (String thisResponse : responseList) {
                                    JSONObject object = new JSONObject(thisResponse);
                                    String sku = object.getString("productId");
                                    String price = object.getString("price");
                                }
                            }



                            // With a null continuation token, getPurchases returns the first set
                            // of owned in-app items.
                            Bundle ownedItems = DGen.mService.getPurchases(3, getPackageName(), "inapp",
                                    null);
                            // The gate uses the response code from the details query above, not
                            // one read from ownedItems.
                            if (response == 0) {
                                ArrayList<String> ownedSkus =
                                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                                if (ownedSkus.size() > 0) {
                                    // Only the first owned SKU is compared with "premium".
                                    if (ownedSkus.get(0).equals("premium")) {

                                        // Saves the paid flag, sets an RTC alarm for a fresh
                                        // Diet_Main about 100 ms after now, then kills the
                                        // process. On relaunch LoadPreferences reads true and
                                        // onCreate hides the ad and builds the full pager.
                                        DGen.SavePreferencesBoolean(getApplicationContext(), "offpagnotifiche", true);
                                        Intent i = new Intent(Diet_Main.this, Diet_Main.class);
                                        // FLAG_CANCEL_CURRENT replaces any earlier pending intent
                                        // with the same request code, so one pending relaunch
                                        // stays registered.
                                        PendingIntent mPendingIntent = PendingIntent.getActivity(Diet_Main.this, 123456, i,
                                                PendingIntent.FLAG_CANCEL_CURRENT);
                                        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                        System.exit(0);

                                    }else{
                                        // The saved flag is already false in this branch, so
                                        // writing false changes nothing visible and no restart
                                        // happens.
                                        DGen.SavePreferencesBoolean(getApplicationContext(), "offpagnotifiche", false);
                                    }

                                }

                            }

                        }


                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Paid branch: the same two queries, but here an empty owned list means
                    // premium is no longer owned.
                    try {
                        ArrayList<String> skuList = new ArrayList<String>();
                        skuList.add("premium");
                        Bundle querySkus = new Bundle();
                        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                        Bundle skuDetails = DGen.mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
                        int response = skuDetails.getInt("RESPONSE_CODE");

                        if (response == 0) {
                            Bundle ownedItems = DGen.mService.getPurchases(3, getPackageName(), "inapp",
                                    null);
                            if (response == 0) {
                                ArrayList<String> ownedSkus2 =
                                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                                Log.i("Verificato comprato3FFFF", ownedSkus2 + "/" + ownedSkus2.size() + "/");
                                // With zero owned items the paid flag is cleared and the same
                                // alarm-plus-exit restart brings the app back in unpaid mode, with
                                // ads and the trial check.
                                if (ownedSkus2.size() <= 0) {

                                    Log.i("CONTROLLA SKU ","_S__S_S_S__S_SS_ beccato");
                                    DGen.SavePreferencesBoolean(getApplicationContext(), "offpagnotifiche", false);
                                    Intent i = new Intent(Diet_Main.this, Diet_Main.class);
                                    PendingIntent mPendingIntent = PendingIntent.getActivity(Diet_Main.this, 123456, i,
                                            PendingIntent.FLAG_CANCEL_CURRENT);
                                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                    System.exit(0);

                                }
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // The method returns at once; callers such as onServiceConnected and onActivityResult do
        // not wait for the check to finish.
        thread.start(); // spawn thread

    }


    /**
     * Both fragment layouts built in onCreate put a Diet_MainRiepilogo first, which is what makes
     * the cast of page 0 hold. The isAdded check skips the refresh when that fragment is not
     * attached to the activity yet.
     */
    public void aggiornaInterfacciaRiepilogi(){

        Diet_MainRiepilogo fm=(Diet_MainRiepilogo) mSectionsPagerAdapter.getItem(0);

        if (fm.isAdded()) {
            fm.aggiornaInterfaccia();

        }

    }


    /**
     * Loads the default shared preferences into static fields that the rest of the app reads,
     * opens a DataSource for the last weight and a tip, computes the diet calories and records the
     * install date on first run.
     */
    public void LoadPreferences(){

        Context context = getApplicationContext();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        DGen.impostazioni = prefs.getBoolean("impostazioni", true);
        DGen.metrico = prefs.getBoolean("metrico",true);

        DDieta.nome = prefs.getString("nome", "");

        DDieta.dataNascita = prefs.getLong("data", 0);
        DDieta.maschio = prefs.getBoolean("maschio",true);
        DDieta.altezza = prefs.getInt("altezza", 175);
        // The weight may be stored as a float or as an int. getFloat throws when the stored type
        // is int, so the fallback reads the int instead; for example, a stored int 70 becomes peso
        // 70.0.
        try {
            DDieta.peso = prefs.getFloat("peso", 70);
        }catch(Exception e){
            DDieta.peso=prefs.getInt("peso", 70);
        }


        DDieta.classe = prefs.getInt("classe", 0);

        DDieta.dataInizio=prefs.getLong("dataInizio", 0);

        DDieta.bonusSettimanale=prefs.getBoolean("bonusSettimanale", false);

        DDieta.descrizioneBonusSettimanale=prefs.getString("descrizioneBonusSettimanale", "Questa settimana puoi mangiare un dolce in pi\ufffd");

        DDieta.vaiInPalestra=prefs.getBoolean("vaiInPalestra", false);

        DataSource ds = new DataSource(getApplicationContext());
        ds.open();



        // 604800000 ms is seven days, so a last weight taken at time T gives the next weighing at
        // T plus one week. If reading the last weight throws for any reason, the next weighing is
        // set to now.
        try{
            // prossima pesatura: una settimana dopo l'ultimo peso
            DDieta.dataPesatura=ds.getUltimoPeso().getpdataPeso()+ 604800000L;
        }catch (Exception e){
            DDieta.dataPesatura = System.currentTimeMillis();
        }

        try {
            // Same float-or-int fallback as for the weight.
            DDieta.pesoObiettivo = prefs.getFloat("pesoObiettivo", 0);
        }catch(Exception e){
            DDieta.pesoObiettivo=prefs.getInt("pesoObiettivo",0);
        }






        String metrico=prefs.getString("Unitadimisura","m");
        DGen.metrico=metrico.substring(0,1).equals("m");

        Log.i("MAIN PREFERENCES_________",metrico+"/"+DGen.metrico+"/"+metrico.substring(0,1));

        DGen.metrico=true;



        // Saved step of the initial setup; the switch in onCreate uses it to reopen the matching
        // setup screen.
        DGen.numberCongigurationFragmentAttivo = prefs.getInt("numberCongigurationFragmentAttivo", 0);

        DNotifiche.notifichePesatura=prefs.getBoolean("notifichePesatura",true);
        DNotifiche.notificheFisica=prefs.getBoolean("notificheFisica",true);
        DNotifiche.notificheConsigli=prefs.getBoolean("notificheConsigli",true);

        // Runs after the profile fields above have been copied into DDieta, and before the meal
        // list is initialised.
        DDieta.calorieDietaSelezionata = DDieta.calcolareCalorieDieta1(getApplicationContext());

        Log.i("DIETA MAIN ","CALORIE/"+DDieta.calorieDietaSelezionata);

        DDieta.inizializzaElencoPasti(getApplicationContext());

        primo=prefs.getString("primo","primodefault");
        secondo =prefs.getString("secondo","secondodefault");
        terzo=prefs.getLong("terzo",-1);
        quarto=prefs.getLong("quarto",-1);

        // This lookup only feeds a log line; a missing tip or a null result is swallowed by the
        // empty catch.
        try{
            Consigli c=ds.getConsiglio(quarto);
            Log.i("MAIN LOAD PRE","MAIN LOAD/"+quarto+"/"+c.getpTitoloConsiglio());
        }catch (Exception e){

        }

        // The same key that verificaComprato and the purchase result write, so the paid state
        // survives the forced restarts.
        DGen.aPagamento = prefs.getBoolean("offpagnotifiche",false);

        primaVoltaDieta=prefs.getBoolean("primaVoltaDieta",true);

        DGen.dataInstallazione=prefs.getLong("dataInstallazione",0);
        Log.i("MAIN /","APAGA/"+DGen.stampaDataLog(DGen.dataInstallazione));

        // Zero means no install date was ever saved. The first run stores the current time, and
        // from then on the trial check in onCreate and in the drawer measures from this value.
        if(DGen.dataInstallazione==0){
            DGen.dataInstallazione=System.currentTimeMillis();
            DGen.SavePreferencesLong(getApplicationContext(),"dataInstallazione",DGen.dataInstallazione);
        }

        String[] permissions = new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // The permission request is asynchronous, so the file checks below run before the user
        // answers. The install-date file is rewritten when either the root copy or the backup copy
        // is missing.
        if (!GestionePermessi.hasPermissions(this, permissions)){
            ActivityCompat.requestPermissions(this, permissions, 1);

            File provafile = new File(Environment.getExternalStorageDirectory() + "/" +
                    DGen.FILEPRIMAINSTALLAZIONE);
            String PATHBACKUP2 = Environment.getExternalStorageDirectory() +
                    "/backup/dietaCoach/" + DGen.FILEPRIMAINSTALLAZIONE;
            File backupfile = new File(PATHBACKUP2);
            if (!backupfile.exists()||!provafile.exists()){
                //scriviamo il file con la data di installazione
                DGen.savefirstdataFile(context,DGen.dataInstallazione);
            }

        }


        Log.i("DATA LOAD PREFERENCES","STAMPA PRIMAINSTALLAZIONE/"+DGen.stampaDataLog(DGen.dataPrimaInstallazione(context)));
        // Closes the DataSource opened above, after both database lookups are done.
        ds.close();



    }

    /**
     * The order matters: preferences are loaded first because the ad visibility, the setup resume
     * and the choice of pages all read the static flags they set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DANAlytics.trackMain(getApplication());
        LoadPreferences();

        setContentView(R.layout.diet_main_pubblicita);
        adView = (AdView)this.findViewById(R.id.adView);
        if(DGen.aPagamento){
            adView.setVisibility(View.GONE);
        }else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            try {
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.i("ERRORE PUBB", "" + e.getMessage());
            }
        }


        // Stores the bound billing interface in DGen.mService, shared with inAppPurchaseDrawer and
        // onDestroy, and starts the ownership check only once a connection exists. A disconnect
        // clears the reference.
        DGen.mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                DGen.mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                DGen.mService = IInAppBillingService.Stub.asInterface(service);
                Log.i("Service connerct", "network______________________________" + DGen.aPagamento);
                verificaComprato();

                Log.i("Service connerct", "network___ DOPO VERIFICA______________________________" + DGen.aPagamento);

            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to the Play Store app that provides the billing
        // service.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, DGen.mServiceConn, BIND_AUTO_CREATE);






        Log.i("DIETA MAIN","MAIN ON CREATE");



        // Opens and closes the DataSource once before copying the tips database. An IOException
        // from the copy is only logged.
        try{


            DataSource DB =new DataSource(this.getApplicationContext());

            DB.open();

            DB.close();

            Log.i("DIETA MAIN","MAIN ON CREATE/"+getDatabasePath(mydbhelperConsigli.DATABASE_NAME).exists());
            DGen.copyDataBase(getApplicationContext(), mydbhelperConsigli.DATABASE_NAME);
        }catch (IOException eE0){
            Log.i("ERRORE DB0",eE0.getMessage());
        }


        // The drawer fragment comes from the layout set above, so this lookup must follow
        // setContentView.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0);

        // While initial setup is pending, the activity reopens the saved setup step. For example,
        // a saved 41 starts ConfigurazioneIniziale41; values with no case, such as 9, start
        // nothing.
        if(DGen.impostazioni){

            switch (DGen.numberCongigurationFragmentAttivo){
                case 0:
                    Intent i0 = new Intent(this, ConfigurazioneIniziale0.class);
                    startActivityForResult(i0, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 1:
                    Intent i1 = new Intent(this, ConfigurazioneIniziale1.class);
                    startActivityForResult(i1, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 2:
                    Intent i2 = new Intent(this, ConfigurazioneIniziale2.class);
                    startActivityForResult(i2, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 3:
                    Intent i3 = new Intent(this, ConfigurazioneIniziale3.class);
                    startActivityForResult(i3, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 4:
                    Intent i4 = new Intent(this, ConfigurazioneIniziale4.class);
                    startActivityForResult(i4, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 5:
                    Intent i5 = new Intent(this, ConfigurazioneIniziale5.class);
                    startActivityForResult(i5, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 6:
                    Intent i6 = new Intent(this, ConfigurazioneIniziale6.class);
                    startActivityForResult(i6, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 7:
                    Intent i7 = new Intent(this, ConfigurazioneIniziale7.class);
                    startActivityForResult(i7, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 8:
                    Intent i8 = new Intent(this, ConfigurazioneIniziale8.class);
                    startActivityForResult(i8, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 11:
                    Intent i11 = new Intent(this, ConfigurazioneIniziale11.class);
                    startActivityForResult(i11, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 41:
                    Intent i41 = new Intent(this, ConfigurazioneIniziale41.class);
                    startActivityForResult(i41, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 50:
                    Intent i50 =new Intent(this, ConfigurazioneIniziale50_introduzione.class);
                    startActivityForResult(i50, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 61:
                    Intent i61 =new Intent(this, ConfigurazioneIniziale61.class);
                    startActivityForResult(i61, DGen.RESULT_INIZIALIZZAZIONE);
                    break;
                case 81:
                    Intent i81 =new Intent(this, ConfigurazioneIniziale81_demo.class);
                    startActivityForResult(i81, DGen.RESULT_INIZIALIZZAZIONE);
                    break;


            }
        }

        List<Fragment> fragments = new Vector<Fragment>();

        Log.i("DIETA MAIN CONTROLLO X MASCEHRA ACUIQIOSTO","APAGA/"+DGen.stampaDataLog(DGen.aggiungimese(DGen.dataInstallazione))+"/"+DGen.stampaDataLog(DGen.dataInstallazione));
        // Gate used again in the drawer: once now has reached DGen.aggiungimese(install date) and
        // nothing was bought, the pager holds only the summary and the purchase screen opens.
        // Otherwise StarterService starts and the summary gets seven day lists.
        if(System.currentTimeMillis()>= DGen.aggiungimese(DGen.dataInstallazione)&&!DGen.aPagamento){

            fragments.add(new Diet_MainRiepilogo());
            Intent iBackup = new Intent(this, acquistoPremium.class);
            startActivityForResult(iBackup, DGen.RESULT_ACQUISTOMACHERA);



        }else {
            Intent intent = new Intent(getApplicationContext(), StarterService.class);
            startService(intent);

            fragments.add(new Diet_MainRiepilogo());

            // Each day list gets a "gg" offset from 0 to 6. It sits at pager position gg+1, whose
            // title is today plus gg days.
            Fragment fm = new AlimentoDieta_list();
            Bundle arguments = new Bundle();
            arguments.putInt("gg", 0);
            fm.setArguments(arguments);
            fragments.add(fm);

            Fragment fm1 = new AlimentoDieta_list();
            Bundle arguments1 = new Bundle();
            arguments1.putInt("gg", 1);
            fm1.setArguments(arguments1);
            fragments.add(fm1);

            Fragment fm2 = new AlimentoDieta_list();
            Bundle arguments2 = new Bundle();
            arguments2.putInt("gg", 2);
            fm2.setArguments(arguments2);
            fragments.add(fm2);

            Fragment fm3 = new AlimentoDieta_list();
            Bundle arguments3 = new Bundle();
            arguments3.putInt("gg", 3);
            fm3.setArguments(arguments3);
            fragments.add(fm3);

            Fragment fm4 = new AlimentoDieta_list();
            Bundle arguments4 = new Bundle();
            arguments4.putInt("gg", 4);
            fm4.setArguments(arguments4);
            fragments.add(fm4);

            Fragment fm5 = new AlimentoDieta_list();
            Bundle arguments5 = new Bundle();
            arguments5.putInt("gg", 5);
            fm5.setArguments(arguments5);
            fragments.add(fm5);

            Fragment fm6 = new AlimentoDieta_list();
            Bundle arguments6 = new Bundle();
            arguments6.putInt("gg", 6);
            fm6.setArguments(arguments6);
            fragments.add(fm6);
        }


        // Create the adapter that will return a fragment for each page.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),fragments);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Any page selection while primaVoltaDieta is true shows the demo once. Saving false keeps
        // it from showing again after a restart.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("MAIN DIETA","____XXXX_______"+position);
                if(primaVoltaDieta){
                    startActivity(new Intent(Diet_Main.this, ConfigurazioneIniziale82_demo.class));
                    primaVoltaDieta=false;
                    DGen.SavePreferencesBoolean(getApplicationContext(),"primaVoltaDieta",false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // During setup the drawer is opened straight away.
        if(DGen.impostazioni){

            mNavigationDrawerFragment.open();

        }

        PagerTitleStrip tx = (PagerTitleStrip) findViewById(R.id.pager_title_strip);
        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        // Rating load failures are ignored so that they cannot stop startup.
        try{
            DGen.loadRating(getApplicationContext());

        }catch(Exception e){

        }
    }

    @Override
    public void onResume(){
        super.onResume();
        Intent intent = getIntent();
        String action = intent.getAction();

        try {
            // Missing extras make getInt throw on null, which the empty catch absorbs; the value
            // read is not used further.
            Bundle extras = getIntent().getExtras();
            int noty = extras.getInt("noty");
        }catch (Exception e){

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("MAIN RESULT","__________");
        // Result of the purchase flow that inAppPurchaseDrawer started with code 1001.
        if (requestCode == 1001) {           int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // On success the purchase JSON is parsed, the paid flag is saved and a relaunch is
            // scheduled, as in verificaComprato.
            if (resultCode == RESULT_OK) {           try {
                JSONObject jo = new JSONObject(purchaseData);
                String sku = jo.getString("productId");
                DGen.SavePreferencesBoolean(getApplicationContext(),"offpagnotifiche",true);



                Intent i = new Intent(this, Diet_Main.class);
                PendingIntent mPendingIntent = PendingIntent.getActivity(this, 123456, i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                // If finishAffinity throws, the process exits instead. Either way the alarm set
                // above brings the app back with the new flag.
                try {

                    ActivityCompat.finishAffinity(((AppCompatActivity) this.getApplicationContext()));

                }catch (Exception e){
                    System.exit(0);
                }


            }catch (JSONException e) {
                e.printStackTrace();
            }
            }
        }

        // The weight screens change data shown in the summary, so it is refreshed.
        if(requestCode==DGen.RESULT_PESO||requestCode==DGen.RESULT_PESOOBIETTIVO){
            Log.i("MAIN RESULT","RESULT PESO");
            aggiornaInterfacciaRiepilogi();
        }else if(requestCode==DGen.RESULT_ACQUISTOMACHERA){
            Log.i("MAIN RESULT","DA MASCGERA ACQUIST");
            LoadPreferences();
            verificaComprato();
        }else

        switch (requestCode) {
            case DGen.RESULT_SETTINGS:
                Log.i("MAIN RESULT","_____RESULT_SETTINGS_____");
                // A settings result of RESULT_RIMPOSTADATA restarts the initial setup from step 0.
                if(resultCode==DGen.RESULT_RIMPOSTADATA){
                    Intent i0 = new Intent(Diet_Main.this, ConfigurazioneIniziale0.class);
                    startActivityForResult(i0, DGen.RESULT_INIZIALIZZAZIONE);

                }
                break;
            case DGen.RESULT_INIZIALIZZAZIONE:
                Log.i("MAIN RESULT","RESULT_INIZIALIZZAZIONE/"+DGen.impostazioni);
                // When the first setup finishes, the final demo is chained under the same request
                // code and the in-memory flag is cleared. The demo's own result then lands here
                // with the flag false, so it only refreshes.
                if(DGen.impostazioni){
                    Intent ifinale = new Intent(this, ConfigurazioneIniziale81_demo.class);
                    startActivityForResult(ifinale, DGen.RESULT_INIZIALIZZAZIONE);
                    DGen.impostazioni = false;

                }

                //aggiornamento riepilogo
                aggiornaInterfacciaRiepilogi();

                // After any setup result the pager goes back to the summary page.
                mViewPager.setCurrentItem(0);

                break;
        }
    }

    /**
     * Positions 1 to 3 repeat the trial gate from onCreate and send an unpaid user past the trial
     * to the purchase screen. The other positions open weight, target weight, setup review,
     * settings, mail or purchase directly.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {

        Log.i("MAIN NAVIGATIONDRAWER ITEM SELECETE",""+position);

        switch (position) {

            case 0:
                //GESTIONE PESI
                try{
                    Intent ip = new Intent(getApplicationContext(), Peso_list.class);
                    ip.putExtra("lanciapeso", true);
                    startActivityForResult(ip, DGen.RESULT_PESO);
                }catch(Exception e){

                }
                break;
            case 1:
                if(System.currentTimeMillis()>= DGen.aggiungimese(DGen.dataInstallazione)&&!DGen.aPagamento){

                    Intent iBackup = new Intent(this, acquistoPremium.class);
                    startActivityForResult(iBackup, DGen.RESULT_ACQUISTOMACHERA);



                }else{
                    Intent igg= new Intent(this, Consigli_list_danotifica.class);
                    // The tip id from preference "quarto" is sent under the extra key "terzo".
                    igg.putExtra("terzo",quarto);
                    startActivityForResult(igg,DGen.RESULT_CONSIGLISTRATEGIE);
                }
                break;
            case 2:
                if(System.currentTimeMillis()>= DGen.aggiungimese(DGen.dataInstallazione)&&!DGen.aPagamento){
                    Intent iBackup = new Intent(this, acquistoPremium.class);
                    startActivityForResult(iBackup, DGen.RESULT_ACQUISTOMACHERA);
                }else {
                    startActivityForResult(new Intent(this, Consigli_list.class), DGen.RESULT_CONSIGLISTRATEGIE);
                }
                break;
            case 3:
                if(System.currentTimeMillis()>= DGen.aggiungimese(DGen.dataInstallazione)&&!DGen.aPagamento){
                    Intent iBackup = new Intent(this, acquistoPremium.class);
                    startActivityForResult(iBackup, DGen.RESULT_ACQUISTOMACHERA);
                }else {
                    startActivityForResult(new Intent(this, ConsigliStretegia_list.class), DGen.RESULT_CONSIGLISTRATEGIE);
                }
                break;
            case 4:
                Intent ip = new Intent(getApplicationContext(), ConfigurazionePeso.class);
                startActivityForResult(ip, DGen.RESULT_PESOOBIETTIVO);
                break;
            case 5:
                Intent ipa = new Intent(this, ConfigurazioneIniziale5.class);
                Bundle b = new Bundle();
                // "rivedi" is passed so that setup step 5 is opened for review. Its result goes
                // through the RESULT_INIZIALIZZAZIONE case, which refreshes the summary.
                b.putBoolean("rivedi", true);
                ipa.putExtras(b);
                startActivityForResult(ipa, DGen.RESULT_INIZIALIZZAZIONE);
                break;

            case 6:
                Intent iSettings = new Intent(this, UserSettingActivity.class);
                startActivityForResult(iSettings, DGen.RESULT_SETTINGS);
                break;




            case 7:
                try{
                    // Failures such as having no app that can handle the send intent are
                    // swallowed.
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("plain/text");

                    String mymail = DGen.mailDeveloper;
                    String oggetto = getString(R.string.app_name);

                    intent2.putExtra(Intent.EXTRA_EMAIL, new String[]{mymail});
                    intent2.putExtra(Intent.EXTRA_SUBJECT, oggetto);

                    startActivity(Intent.createChooser(intent2, "Send mail..."));
                }catch(Exception e){

                }
                break;

            case 8:

                inAppPurchaseDrawer();
                break;


        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unbinds only while a service reference is held, and ignores errors. The shared
        // mainRunning flag is then cleared for other components that read it.
        if (DGen.mService != null) {

            try {
                unbindService(DGen.mServiceConn);
            }catch (Exception e){

            }

        }
        DGen.mainRunning=false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {



        getMenuInflater().inflate(R.menu.riepilogo_menu, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Uses RESULT_PESO so the summary refreshes when the weight list returns. Both cases
            // still fall through to the superclass handler.
            case R.id.menupeso:
                Intent ip = new Intent(getApplicationContext(), Peso_list.class);
                startActivityForResult(ip, DGen.RESULT_PESO);
                break;
            case android.R.id.home:
                mNavigationDrawerFragment.open();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // The first back press closes an open drawer; only a press with the drawer closed leaves
        // the activity.
        if (mNavigationDrawerFragment.isDrawerOpen())
            mNavigationDrawerFragment.closeDrawer();
        else
            super.onBackPressed();
    }



    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Prebuilt list from onCreate. getItem returns these same instances, which lets
         * aggiornaInterfacciaRiepilogi reach the live summary fragment.
         */
        private List<Fragment> fragments;
        public static final String ARG_SECTION_NUMBER = "section_number";


        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> f) {

            super(fm);
            fragments=f;

        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        /**
         * Position 0 is the summary. Position n from 1 up gets the date of today plus (n-1) days,
         * each step being 86400000 ms; for example, position 3 adds 172800000 ms, two days.
         * Positions with no case return null.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            long oggi=System.currentTimeMillis();

            switch (position) {
                case 0:
                    return getString(R.string.riepilogo);
                case 1:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi);


                case 2:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+86400000L);


                case 3:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+172800000L);


                case 4:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+259200000L);


                case 5:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+345600000L);


                case 6:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+432000000L);


                case 7:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+518400000L);


                case 8:

                    return DGen.restituisciDataTitoli(getApplicationContext(),oggi+604800000L);


            }
            return null;
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
            Log.i("_____onPageScrolled",arg0+"/"+arg1+"/"+arg2);
        }

        public void onPageSelected(int arg0) {
            Log.i("____onPageSelected",""+arg0);
        }

        public void onPageScrollStateChanged(int arg0) {
            Log.i("____onPageScrollStateChanged",""+arg0);
        }
    }

}
