package it.drd.dietacoach;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

//CLASSE DI "AVVIO" DELLE NOTIFICHE INCASSATA.
public class StarterService extends Service {

    //INIZIALIZZO LE DATE, IN CASO QUALCOSA ANDASSE STORTO
    public long dataAllarme=0;
    public int tipoAllarme=0;

    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public long dataSettimana = 604800000L;
    public long datainfinita ;


    // gli allarmi hanno una proprio indice progressivo
    public long quarto;


    public long dataAllarmeTip;
    public long dataAllarmeFisico;
    public long dataAllarmePesoMemo;
    public long dataAllarmePesoInserisci;

    //tiene conto degli slittamenti delle operazioni entro 10 sec
    public long tollerenza = 10 * 1000;

    /**
     * Copies the stored settings into the static fields of DGen, DDieta and DNotifiche, and loads
     * the four per-type alarm dates. A missing date key gives 0, which counts as already past.
     */
    public void loadPreferences(){

        datainfinita = DNotifiche.dataInfinita();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //carica la preferenze
        DGen.impostazioni = sp.getBoolean("impostazioni", true);
        DGen.metrico = sp.getBoolean("metrico",true);
        DDieta.nome = sp.getString("nome", "");
        DDieta.dataNascita = sp.getLong("data", 0);
        DDieta.maschio = sp.getBoolean("maschio", true);
        DDieta.altezza = sp.getInt("altezza", 175);
        //gestione eccezione fra versioni successive dell'app, peso  cambiato da Int a float
        try {
            // If "peso" was stored as an int, getFloat throws and the catch reads it as an int.
            // The reset in UserSettingActivity still saves it as an int.
            DDieta.peso=sp.getFloat("peso",70);
        } catch (Exception ex) {
            DDieta.peso=sp.getInt("peso",70);
        }
        DDieta.classe = sp.getInt("classe", 0); //classe scelta nei consigli
        DDieta.dataInizio = sp.getLong("dataInizio", 0);
        // "terzo" holds the id of the last random tip saved by notificaTesti. It is -1 when none
        // has been saved.
        quarto=sp.getLong("terzo",-1);

        //aggiorno la data di notifica di pesatura appena i pesi vengono
        //inseriti e controllo che non venga superata la settimana prevista il gestore del peso
        //setto di default la sda attuale perchè, al primo accesso, il programma deve essere funzionalla
        try {
            DataSource ds=new DataSource(getApplicationContext());
            ds.open();
            Peso ultimoPeso = ds.getUltimoPeso();
            ds.close();
            // The next weighing is due one week after the last stored weight. For example, a
            // weight at t gives t + 604,800,000 ms.
            DDieta.dataPesatura =  ultimoPeso.getpdataPeso() + dataSettimana;

        } catch (Exception ex){
            // Any failure here, such as an empty archive, makes the weighing due now.
            DDieta.dataPesatura = System.currentTimeMillis();
        }


        //carica gli obiettivi dell'utente
        try {
            // Same int-or-float fallback as for "peso".
            DDieta.pesoObiettivo =  sp.getFloat("pesoObiettivo", 0);
        } catch (Exception ex) {
            DDieta.pesoObiettivo = sp.getInt("pesoObiettivo", 0);
        }

        sp.getString("Unitadimisura","m");
        //il programma ammette solo misure metriche
        DGen.metrico = true;

        //Attività fisica
        DGen.numberCongigurationFragmentAttivo = sp.getInt("numberCongigurationFragmentAttivo",0);

        //flag di abilitazione delle notifiche
        DNotifiche.notifichePesatura = sp.getBoolean("notifichePesatura",true);
        DNotifiche.notificheFisica = sp.getBoolean("notificheFisica",true);
        DNotifiche.notificheConsigli = sp.getBoolean("notificheConsigli",true);

        //caloria obiettivo relativa alla dieta scelta, utilizzata dalle sostituzioni
        DDieta.calorieDietaSelezionata = sp.getInt("calorieDietaSelezionata",0);


        //data di scadenza di ogni tipo di messaggio
        dataAllarmeTip=sp.getLong("dataAllarmeTip",0);
        dataAllarmeFisico=sp.getLong("dataAllarmeFisico",0);
        dataAllarmePesoMemo=sp.getLong("dataAllarmePesoMemo",0);
        dataAllarmePesoInserisci=sp.getLong("dataAllarmePesoInserisci",0);
    }

    /**
     * Picks the earliest of the four dates. The index becomes tipoAllarme: 0 tip, 1 physical
     * activity, 2 weight memo, 3 weight entry. Because of the strict "<", a tie keeps the lower
     * index. For example, {500, 300, 300, 900} gives 300 and type 1.
     */
    public void calcolaAllarmeDaLanciare() {

        //cerca a quale tipo di messaggio corrisponde la minima data di schedulazione

        long[] appoggio = new long[4];
        appoggio[0] = dataAllarmeTip ;
        appoggio[1] = dataAllarmeFisico;
        appoggio[2] = dataAllarmePesoMemo;
        appoggio[3] = dataAllarmePesoInserisci;

        dataAllarme=appoggio[0];
        tipoAllarme=0;

        for (int i=1 ; i<appoggio.length ; i++){
            if (appoggio[i]<dataAllarme){
                dataAllarme=appoggio[i];
                tipoAllarme=i;
            }
        }

    }


    /**
     * Replaces each date that is already past with the next one, and keeps future dates so a
     * restart does not reschedule them. Disabled types get dataInfinita so they never win the
     * minimum.
     */
    public void verificaAllarmeNonPassato () {

        long nowDate = System.currentTimeMillis();

        //calcolo dati
        // per ogni tipo di notifica ho una propria data di schedulazione
        //se il servizio viene chiamato per la prima volta
        if (DNotifiche.notificheConsigli) {
            if (dataAllarmeTip < nowDate) {
                dataAllarmeTip = DNotifiche.calcolaProssimaNotificaConsigli(DNotifiche.notificheConsigli, nowDate, 12, 0);

            }}else {
            dataAllarmeTip=DNotifiche.dataInfinita();
        }

        //Priorità 1
        if (DNotifiche.notificheFisica) {
            if (dataAllarmeFisico < nowDate) {
                dataAllarmeFisico =DNotifiche.calcolaAttivitaFisica(DNotifiche.notificheFisica);
            }
        } else {
                dataAllarmeFisico = DNotifiche.dataInfinita();
            }

        //   priorità 2

        //le notifiche peso sono riferite agli intervalli di pesatura e sono sempre attive
        DNotifiche.notifichePesatura = true;
        //memorandum
        if (dataAllarmePesoMemo < nowDate) { //controllo a data Prevista
            dataAllarmePesoMemo = DNotifiche.calcolaPromemoriaControlloPeso(DNotifiche.notifichePesatura, DDieta.dataPesatura, 20, 30);
        }

        //   priorità 3
        if (dataAllarmePesoInserisci < nowDate) {
            dataAllarmePesoInserisci = DNotifiche.calcolaControlloPeso(DNotifiche.notifichePesatura, DDieta.dataPesatura, 7, 30);
        }

    }

    /**
     * Used only for log output. The format is dd/MM/yyyy HH:mm in the default locale and time
     * zone.
     */
    public String stampaDataLog (long data) {
        Calendar ritorno = Calendar.getInstance();
        ritorno.setTimeInMillis (data);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return dateFormat.format(ritorno.getTime());
    }

    /**
     * If the tip table is empty, ld.get throws.
     */
    public Consigli recuperaConsiglioRandom(){

        //estraggo il consiglio in modo random
        DataSource ds=new DataSource(getApplicationContext());
        ds.open();
        List<Consigli> ld = ds.getAllConsigliStrategie();
        Consigli consiglio = ld.get(DGen.randInt(0,ld.size()-1));

         ds.close();
        return consiglio;
    }

    //definisco il testo da inserire ne campi dell'acllarme
    public void notificaTesti () {

        String text1 = "Titolo";
        String text2 = "Descrizione";

        long idTip = -1;

     switch (tipoAllarme){
        case DNotifiche.NOTYTIP:
            Consigli consiglio = recuperaConsiglioRandom();
            text1 = consiglio.getpTitoloConsiglio();
            text2 = consiglio.getpDescrizioneConsiglio();
            idTip = consiglio.getpIdConsiglio();

            //memorizzo la coordinata del consiglio random estratto per ripetere controllo sul tap
            //utilizzato dall'alarm manager per quel tipo di notifica
            DGen.SavePreferencesLong(getApplicationContext(),"terzo",idTip);

            //imposto il quarto elemento quanto reale
            DGen.SavePreferencesLong(getApplicationContext(),"quarto", quarto );

            break;

        case DNotifiche.NOTYFISICA:

            text1 = getResources().getString (R.string.notificaFisicaTitolo);
            text2 = getResources().getString (R.string.notificaFisicaDescrizione);
            break;

        case DNotifiche.NOTYMEMOPESO:

            if (DDieta.nome.length()>0) {
                text1 = getResources().getString(R.string.notificaMemoPesoTitolo);
                text2 = DDieta.nome + ". " + getResources().getString(R.string.notificaMemoDescrizioneL);
            }  else  {
                text1 = getResources().getString(R.string.notificaMemoPesoTitolo);
                text2 = getResources().getString(R.string.notificaMemoDescrizioneL);
            }

            break;

        case DNotifiche.NOTYMISURAPESO:

            if (DDieta.nome.length()>0){
                text1 = getResources().getString(R.string.notificaPesoTitolo);
                text2 =  DDieta.nome + ". " + getResources().getString(R.string.notificaPesoDescrizioneL);
            }
            else {
                text1 = getResources().getString(R.string.notificaPesoTitolo);
                text2 = getResources().getString(R.string.notificaPesoDescrizioneL);

            }

            break;
    }

        //memorizza i dati della notifica da lanciare, utilizzata per view giù cliccato AVVISI
        DGen.SavePreferencesString(getApplicationContext() ,"primo",  text1);
        DGen.SavePreferencesString(getApplicationContext(),"secondo",  text2 );

        Log.i("TESTO NOTIFICA ",idTip+"/"+tipoAllarme+"/"+ text1 +"/"+ text2 +"/"+ stampaDataLog(dataAllarme));

    }

    /**
     * Creates the notification channel that the reminders are posted on, then goes foreground on
     * it, as a service started with startForegroundService must.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {

        String NOTIFICATION_CHANNEL_ID = DGen.NOTIFICATION_CHANNEL_ID;
        String channelName = DGen.channelName;

        Log.i("OREO STARTER SERVICE new noty","OREO STARTER SERVICE");

        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.createNotificationChannel(chan);
        startForeground(1, new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_notification).setOnlyAlertOnce(true).build());

        Log.i("OREO STARTER SERVICE new noty fine","OREO STARTER SERVICE");

    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onStart(Intent intent, int startId) {

        /*
        METODO DI CHIAMATA E AVVIO
         */

        try {

            // Errors while going foreground are only printed, so alarm scheduling still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.i ("OREO STARTER SERVICE on start","OREO STARTER SERVICE");

                startMyOwnForeground();

            } else {
                startForeground(1, new Notification());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
        APERTA IL DB PER LE NOTIFICHE ALL'AVVIO
         */

        try {

            // The asset database is copied only when the file is absent, so an existing copy is
            // not overwritten.
            File file = getDatabasePath(mydbhelperConsigli.DATABASE_NAME);

            Log.i("ON SERVICE START" , "START SERVICE" + "/" + file.exists() + "/" + Arrays.asList(getResources().getAssets().list("")).contains(mydbhelperConsigli.DATABASE_NAME));

            if (!file.exists()){
                DGen.copyDataBase(getApplicationContext(), mydbhelperConsigli.DATABASE_NAME);
            }
        } catch (IOException e) {

            e.printStackTrace();

        }

        /*
        CARICO I PARAMETRI DALL'APP OLTRE AD ALTRE PREFERENZE
        CONTROLLO SE CI SONO ALLARMI PRECEDENTI CHE VANNO INSERITI
        CALCOLO L'ALLARME DA LANCIARE
        NEL FRATTEMPO DEFINISCO LE LINEE DA VISUALIARE NELL'ALLARME
        */

        loadPreferences();
        // The order matters. Preferences must be loaded first, because this step reads the flags
        // and dataPesatura. Past dates must be replaced before the minimum is chosen, and
        // tipoAllarme must be set before the texts.
        verificaAllarmeNonPassato();
        calcolaAllarmeDaLanciare();

        //memorizzare il tipo di notifica selezionata
        DGen.SavePreferencesInt(getApplicationContext(),"tipoAllarme", tipoAllarme);

        notificaTesti();

        //dopo aver caricato i parametri inizializza e carica l'allarme


        Intent myIntent = new Intent(this, NotificationBarAlarm.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same request code and intent match the earlier PendingIntent, which
        // FLAG_CANCEL_CURRENT replaces. Each service start therefore replaces the pending alarm
        // instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Log.i("START SERVICE","D_D_D_D_D_D__D_" + stampaDataLog(dataAllarme) + "/" + DGen.italiano + "/" + tipoAllarme + "/");

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        // A one-shot alarm at a wall-clock time that wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP,dataAllarme,pendingIntent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound.
        return null;
    }


    @Override
    public void onDestroy() {

    }

}
