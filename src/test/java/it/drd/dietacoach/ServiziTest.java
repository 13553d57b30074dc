/*
 * Robolectric tests for the navigation drawer, the settings screen, the reminders and their
 * alarms, premium and trial gating, analytics hits, the rating prompt and the permission screen,
 * plus direct checks of date and alarm calculations in DNotifiche, StarterService and DGen. Most
 * tests start from configurato, a phone with setup done and the app opened again. voce taps a
 * drawer row and tocca taps a settings row; each is followed by segui, so the screen it opens is
 * on top. Reminder tests read the next alarm from ShadowAlarmManager, fire its PendingIntent, and
 * check the notification posted under DGen.ID_NOTIFICA_DIETCOACH.
 */
package it.drd.dietacoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiziTest {

    /**
     * One day in milliseconds, used to date weights, installs and expected reminder windows.
     */
    static final long GIORNO = 86400000L;

    /** Setup done, then the app opened again (the drawer's own "tip of the day" needs a reminder before). */
    static Telefono configurato() {
        // The first argument false gives an unpaid profile; paidPremiumHidesTheBanner passes true
        // to get a paid one.
        return Telefono.profilo(false, "Anna", false, 82, 165);
    }

    static NavigationDrawerFragment cassetto(Activity main) {
        // The drawer is found by its container id in the main activity's support fragment manager,
        // so the cast fails if the activity is not a Diet_Main.
        return (NavigationDrawerFragment) ((Diet_Main) main).getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /** Taps row n of the drawer. */
    static Activity voce(Telefono telefono, int n) {
        // The drawer fragment's root view is its ListView; the row is clicked with its position
        // also used as the id.
        ListView lista = (ListView) cassetto(telefono.top()).getView();
        lista.performItemClick(lista.getAdapter().getView(n, null, lista), n, n);
        // Returns the activity that segui leaves on top, that is, the screen the row opened.
        return telefono.segui();
    }

    @Test
    public void drawerOpensBySelfInSetupAndFromHomeClosesOnBackAndEachEntryOpensItsScreen() {
        Telefono primo = new Telefono();
        primo.avvia();
        // On a first launch, before setup, the drawer opens by itself.
        Activity main = primo.pila.get(0).controller.get();
        assertTrue(cassetto(main).isDrawerOpen());

        Telefono telefono = configurato();
        main = telefono.top(Diet_Main.class);
        assertFalse(cassetto(main).isDrawerOpen());
        // The home item opens the drawer, and back closes it without leaving Diet_Main.
        shadowOf(main).clickMenuItem(android.R.id.home);
        telefono.segui();
        assertTrue(cassetto(main).isDrawerOpen());
        telefono.indietro();
        assertFalse(cassetto(main).isDrawerOpen());
        telefono.top(Diet_Main.class);

        // Expected screens for drawer rows 0 to 6 in order; rows 7 (contact) and 8 (premium) are
        // checked separately, making up the nine labels.
        Class<?>[] schermi = {Peso_list.class, Consigli_list_danotifica.class, Consigli_list.class, ConsigliStretegia_list.class,
                ConfigurazionePeso.class, ConfigurazioneIniziale5.class, UserSettingActivity.class};
        String[] voci = main.getResources().getStringArray(R.array.vociCassetto);
        assertEquals(9, voci.length);
        // Each round reopens the drawer through home, checks the class of the opened screen and
        // that the drawer has closed, then finishes that screen to return to the main one.
        for (int i = 0; i < schermi.length; i++) {
            shadowOf(main).clickMenuItem(android.R.id.home);
            Activity schermo = voce(telefono, i);
            assertEquals(voci[i], schermi[i], schermo.getClass());
            assertFalse(cassetto(main).isDrawerOpen());
            schermo.finish();
            telefono.segui();
            telefono.top(Diet_Main.class);
        }

        // contact: an e-mail chooser to the developer, with the app name as subject
        voce(telefono, 7);
        // Intents sent outside the app are recorded in telefono.fuori; the last one is the
        // chooser.
        Intent scelta = telefono.fuori.get(telefono.fuori.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
        Intent mail = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(DGen.mailDeveloper, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // premium: the stand-in store brings no buy intent, so nothing is bought
        int uscite = telefono.fuori.size();
        voce(telefono, 8);
        telefono.top(Diet_Main.class);
        assertEquals(uscite, telefono.fuori.size());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(telefono.app).getBoolean(DGen.NOPUBBLICITA, false));
        // The banner stays visible because the NOPUBBLICITA preference is still false.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void paidPremiumHidesTheBanner() {
        Telefono telefono = Telefono.profilo(true, "Anna", false, 82, 165);
        // With a paid profile the ad banner is GONE from the start.
        assertEquals(View.GONE, telefono.top(Diet_Main.class).findViewById(R.id.adView).getVisibility());
    }

    /** Taps the preference with this key in the settings list. */
    static void tocca(Telefono telefono, String chiave) {
        UserSettingActivity impostazioni = telefono.top(UserSettingActivity.class);
        Preference p = impostazioni.findPreference(chiave);
        ListView lista = impostazioni.findViewById(android.R.id.list);
        ListAdapter adapter = lista.getAdapter();
        // The preference is matched by identity against the adapter items, so headers or
        // categories in the list do not matter; a key with no row raises an AssertionError naming
        // it.
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) == p) {
                lista.performItemClick(adapter.getView(i, null, lista), i, i);
                telefono.segui();
                return;
            }
        throw new AssertionError("no preference " + chiave);
    }

    static void esciDalleImpostazioni(Telefono telefono) {
        // The toolbar is searched across the whole decor view, and every ImageButton directly
        // inside it is clicked; the test then expects Diet_Main on top.
        Toolbar barra = trovaBarra(telefono.top().getWindow().getDecorView());
        for (int i = 0; i < barra.getChildCount(); i++)
            if (barra.getChildAt(i) instanceof ImageButton)
                barra.getChildAt(i).performClick();
        telefono.segui();
    }

    static Toolbar trovaBarra(View v) {
        // Depth-first search that returns the first Toolbar found, or null when the subtree has
        // none.
        if (v instanceof Toolbar)
            return (Toolbar) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = trovaBarra(((ViewGroup) v).getChildAt(i));
                if (t != null)
                    return t;
            }
        return null;
    }

    @Test
    public void settingsSwitchesAreSavedAndTheToolbarClosesTheScreen() {
        Telefono telefono = configurato();
        voce(telefono, 6);
        // The static DNotifiche flags mirror the switches: each tap toggles one flag and saves it
        // under the same preference key.
        assertTrue(DNotifiche.notifichePesatura);
        tocca(telefono, "notifichePesatura");
        tocca(telefono, "notificheFisica");
        assertFalse(DNotifiche.notifichePesatura);
        assertFalse(DNotifiche.notificheFisica);
        assertTrue(DNotifiche.notificheConsigli);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        assertFalse(prefs.getBoolean("notifichePesatura", true));
        assertFalse(prefs.getBoolean("notificheFisica", true));
        // Leaving settings must start the reminder service exactly once more.
        int servizi = telefono.servizi.size();
        esciDalleImpostazioni(telefono);
        telefono.top(Diet_Main.class);
        assertEquals(servizi + 1, telefono.servizi.size());
    }

    @Test
    public void resetWipesProfileAndWeightsAndSetupStartsAgain() {
        Telefono telefono = configurato();
        voce(telefono, 6);
        tocca(telefono, "reimposta");
        AlertDialog conferma = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(telefono.app.getString(R.string.avvisoreimposta),
                ((TextView) conferma.findViewById(android.R.id.message)).getText().toString());
        // Confirming the reset returns to the first setup screen, with the name cleared,
        // "impostazioni" true, dataInizio 0 and the weight table empty.
        telefono.dialogo(AlertDialog.BUTTON_POSITIVE);
        telefono.top(ConfigurazioneIniziale0.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        assertEquals("", prefs.getString("nome", "x"));
        assertTrue(prefs.getBoolean("impostazioni", false));
        assertEquals(0, prefs.getLong("dataInizio", -1));
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        assertTrue(ds.getAllPeso(DGen.decrescente).isEmpty());
        ds.close();
    }

    @Test
    public void backupThenRestoreBringsBackADeletedWeight() {
        Telefono telefono = configurato();
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        // A second weight is written straight to the database before the backup, so the backup
        // holds two rows.
        long id = ds.addPeso(System.currentTimeMillis() - GIORNO, 81.5f, "ieri");
        ds.close();
        voce(telefono, 6);
        tocca(telefono, "backup");
        assertEquals(telefono.app.getString(R.string.backupeffettuato), ShadowToast.getTextOfLatestToast());
        // The backup file is written under external storage at DGen.pathBackUpFile.
        assertTrue(new File(Environment.getExternalStorageDirectory(), DGen.pathBackUpFile).exists());

        ds.open();
        // After this delete only the setup weight remains. The restore must bring back both rows,
        // with "ieri" at index 1 because it is older than the setup entry.
        ds.deletePeso(id);
        assertEquals(1, ds.getAllPeso(DGen.decrescente).size());
        ds.close();
        tocca(telefono, "restore");
        assertEquals(telefono.app.getString(R.string.backuprestoreeffettuato), ShadowToast.getTextOfLatestToast());
        ds.open();
        List<Peso> pesi = ds.getAllPeso(DGen.decrescente);
        ds.close();
        assertEquals(2, pesi.size());
        assertEquals("ieri", pesi.get(1).getpDescrizionePeso());
    }

    static ShadowAlarmManager.ScheduledAlarm allarme(Telefono telefono) {
        AlarmManager am = (AlarmManager) telefono.app.getSystemService(Context.ALARM_SERVICE);
        // Gives the next scheduled alarm, or null when none is set.
        return shadowOf(am).peekNextScheduledAlarm();
    }

    static Notification notifica(Telefono telefono) {
        NotificationManager nm = (NotificationManager) telefono.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // All reminders are read under one notification id.
        return shadowOf(nm).getNotification(DGen.ID_NOTIFICA_DIETCOACH);
    }

    @Test
    public void tipReminderWithWeighingOffIsScheduledAndPostsTheTipWithItsViewAction() throws Exception {
        Telefono telefono = configurato();
        voce(telefono, 6);
        tocca(telefono, "notifichePesatura");
        esciDalleImpostazioni(telefono);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        // Type 0 is the tip reminder (the same type 0 as in
        // alarmChoiceTakesTheEarliestAndKeepsTheLowerTypeOnATie); it must fire at 12:00, later
        // than now and within one day.
        assertEquals(0, prefs.getInt("tipoAllarme", -1));
        ShadowAlarmManager.ScheduledAlarm allarme = allarme(telefono);
        Calendar quando = Calendar.getInstance();
        quando.setTimeInMillis(allarme.triggerAtTime);
        assertEquals(12, quando.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, quando.get(Calendar.MINUTE));
        assertTrue(allarme.triggerAtTime > System.currentTimeMillis());
        assertTrue(allarme.triggerAtTime <= System.currentTimeMillis() + GIORNO);
        // "terzo" holds the chosen tip's id and "primo" its title, and the notification must show
        // that same tip.
        long idConsiglio = prefs.getLong("terzo", -1);
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        Consigli consiglio = ds.getConsiglio(idConsiglio);
        ds.close();
        assertEquals(consiglio.getpTitoloConsiglio(), prefs.getString("primo", ""));

        int servizi = telefono.servizi.size();
        // Sending the PendingIntent does what the alarm would do; it starts one more service,
        // which posts the notification.
        allarme.operation.send();
        telefono.segui();
        assertEquals(servizi + 1, telefono.servizi.size());
        Notification n = notifica(telefono);
        assertEquals(consiglio.getpTitoloConsiglio(), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(consiglio.getpDescrizioneConsiglio(), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(telefono.app.getString(R.string.notificavisualizzaCaonsiglio), n.actions[0].title.toString());
        // posted on the app's channel, which shows its notices; the restarted service is in the foreground
        NotificationManager nm = (NotificationManager) telefono.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(DGen.NOTIFICATION_CHANNEL_ID, n.getChannelId());
        assertTrue(nm.getNotificationChannel(DGen.NOTIFICATION_CHANNEL_ID).getImportance() > NotificationManager.IMPORTANCE_NONE);
        // telefono.servizi.get(servizi) is the service started by the alarm, the first one past
        // the earlier count.
        assertNotNull(shadowOf(telefono.servizi.get(servizi)).getLastForegroundNotification());

        // the main screen closed, the action opens the tip; turning the phone keeps it alone
        telefono.top(Diet_Main.class).finish();
        telefono.segui();
        Consigli_list_danotifica schermo = (Consigli_list_danotifica) telefono.apri(shadowOf(n.actions[0].actionIntent).getSavedIntent());
        assertEquals(consiglio.getpTitoloConsiglio(), ((TextView) schermo.findViewById(R.id.notitxttitolo)).getText().toString());
        telefono.gira();
        assertEquals(1, telefono.pila.size());
        telefono.top(Consigli_list_danotifica.class);
    }

    @Test
    public void weightReminderOpensTheListWithTheAddDialog() throws Exception {
        Telefono telefono = configurato();
        voce(telefono, 6);
        // With tips and physical activity turned off, the next alarm is the weighing memo.
        tocca(telefono, "notificheConsigli");
        tocca(telefono, "notificheFisica");
        esciDalleImpostazioni(telefono);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        assertEquals(DNotifiche.NOTYMEMOPESO, prefs.getInt("tipoAllarme", -1));
        ShadowAlarmManager.ScheduledAlarm allarme = allarme(telefono);
        // The expected memo time is at 20:30 before DDieta.dataPesatura; both values are cut to
        // whole minutes by the division before they are compared.
        assertEquals(DNotifiche.calcolaPromemoriaControlloPeso(true, DDieta.dataPesatura, 20, 30) / 60000, allarme.triggerAtTime / 60000);

        allarme.operation.send();
        telefono.segui();
        Notification n = notifica(telefono);
        assertEquals(telefono.app.getString(R.string.notificaMemoPesoTitolo), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(telefono.app.getString(R.string.peso), n.actions[0].title.toString());
        telefono.top(Diet_Main.class).finish();
        telefono.segui();
        telefono.apri(shadowOf(n.actions[0].actionIntent).getSavedIntent());
        telefono.top(Peso_list.class);
        // The skkpesofinale view marks the add-weight dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.skkpesofinale));

        // turning the phone brings back the list and its dialog, and no main screen over them
        Dialog prima = ShadowDialog.getLatestDialog();
        telefono.gira();
        assertEquals(1, telefono.pila.size());
        telefono.top(Peso_list.class);
        // Counts the weight dialogs still showing, other than the instance from before rotation;
        // exactly one means the dialog came back once and was not duplicated.
        java.util.Set<Dialog> aperti = new java.util.HashSet<Dialog>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d != prima && d.findViewById(R.id.skkpesofinale) != null)
                aperti.add(d);
        assertEquals(1, aperti.size());
    }

    @Test
    public void bootStartsTheReminderServiceAgain() {
        Telefono telefono = configurato();
        AlarmManager am = (AlarmManager) telefono.app.getSystemService(Context.ALARM_SERVICE);
        // The pending alarm is cancelled first, so an alarm found after boot must have been
        // scheduled anew.
        am.cancel(allarme(telefono).operation);
        assertNull(allarme(telefono));
        File consigli = telefono.app.getDatabasePath("consigliDieta.db");
        // The tips database file is stamped with a known time; the same time afterwards shows that
        // the boot did not copy the file over it.
        assertTrue(consigli.setLastModified(1000000L));
        // setPackage makes the boot broadcast explicit to this app's receivers.
        telefono.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(telefono.app.getPackageName()));
        telefono.segui();
        assertNotNull(allarme(telefono));
        // the database already there is not copied again
        assertEquals(1000000L, consigli.lastModified());
    }

    /** The app's own installation date, this many days back; then the app opened again. */
    static Telefono installatoDa(int giorni, boolean premium) {
        // The first Telefono runs setup; the second opens the app again on the stored profile,
        // with its installation date rewritten before launch.
        Telefono prima = new Telefono();
        if (premium)
            Telefono.paga(prima);
        prima.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        Telefono telefono = new Telefono();
        if (premium)
            Telefono.paga(telefono);
        // giorni * GIORNO is an int times a long, so it is computed in long and does not overflow.
        DGen.SavePreferencesLong(telefono.app, "dataInstallazione", System.currentTimeMillis() - giorni * GIORNO);
        telefono.avvia();
        return telefono;
    }

    @Test
    public void afterTheFreeMonthUnpaidTheAppShowsOnlyTheSummaryAndThePremiumScreen() {
        // 31 days is past the free month: the premium screen is on top, over a Diet_Main at stack
        // index 0 whose pager has a single page.
        Telefono telefono = installatoDa(31, false);
        acquistoPremium premium = telefono.top(acquistoPremium.class);
        Diet_Main main = (Diet_Main) telefono.pila.get(0).controller.get();
        assertEquals(1, main.mSectionsPagerAdapter.getCount());
        assertTrue(Telefono.testi(premium.getWindow().getDecorView()).contains(telefono.app.getString(R.string.premiumScaduto)));
        // its purchase goes to the store, which sells nothing: still unpaid
        clickBottone(premium);
        telefono.top(acquistoPremium.class);
        telefono.indietro();
        telefono.top(Diet_Main.class);
        assertFalse(DGen.aPagamento);
        // Drawer rows 1 to 3 each open the premium screen instead of their own.
        for (int n = 1; n <= 3; n++) {
            assertEquals(acquistoPremium.class, voce(telefono, n).getClass());
            telefono.indietro();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    static void clickBottone(Activity a) {
        // The first child of the content view is the layout root; only its direct children are
        // searched.
        ViewGroup contenuto = a.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) contenuto.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof android.widget.Button)
                layout.getChildAt(i).performClick();
    }

    @Test
    public void theFirstMonthIsFree() {
        Telefono telefono = installatoDa(29, false);
        // At 29 days the trial still runs, so all 8 pages are present.
        assertEquals(8, telefono.top(Diet_Main.class).mSectionsPagerAdapter.getCount());
    }

    @Test
    public void premiumKeepsEverythingAfterTheFirstMonth() {
        Telefono telefono = installatoDa(31, true);
        assertEquals(8, telefono.top(Diet_Main.class).mSectionsPagerAdapter.getCount());
    }

    @Test
    public void analyticsHitsFromMainStrategiesSubstitutesAndTips() {
        Telefono telefono = Telefono.profilo(false, "Anna", false, 82, 165);
        // Hits are read from the app's tracker; each hit's "&ec" field is its event category.
        Tracker tracker = ((DANA_GoogleAnalyticsDRD) telefono.app).getTracker(DANA_GoogleAnalyticsDRD.TrackerName.APP_TRACKER);
        voce(telefono, 3);
        telefono.indietro();
        voce(telefono, 2);
        telefono.indietro();
        Diet_Main main = telefono.top(Diet_Main.class);
        // Opens diet page 1, finds a row through the DietaTest helpers, and taps its substitute
        // button to log the substitutes hit.
        AlimentoDieta_list giorno = DietaTest.pagina(telefono, main, 1);
        int[] pos = DietaTest.trova(giorno, false);
        DietaTest.riga(giorno.listAdapter, pos[0], pos[1]).findViewById(R.id.alidiebttsos).performClick();
        telefono.segui();
        List<String> categorie = new ArrayList<String>();
        for (java.util.Map<String, String> hit : tracker.hits)
            categorie.add(hit.get("&ec"));
        // two starts of Diet_Main: the one that ran setup and the one after it
        assertEquals(java.util.Arrays.asList(DANA_GoogleAnalyticsDRD.MAIN, DANA_GoogleAnalyticsDRD.MAIN, DANA_GoogleAnalyticsDRD.STRATEGIE,
                DANA_GoogleAnalyticsDRD.CONSIGLI, DANA_GoogleAnalyticsDRD.SOSTITUTI), categorie);
    }

    @Test
    public void ratingDialogComesAMonthAndAWeekAfterFirstUseAndLaterMovesItAMonth() {
        // Both first use and installation are dated 38 days back, past the one month and one week
        // (30 + 7 = 37 days) the rating dialog waits for.
        Telefono prima = Telefono.paga(new Telefono());
        prima.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        long primoUso = System.currentTimeMillis() - 38 * GIORNO;
        DGen.SavePreferencesLong(prima.app, "dataratingsmo", primoUso);
        DGen.SavePreferencesLong(prima.app, "dataInstallazione", primoUso);

        Telefono telefono = Telefono.paga(new Telefono());
        telefono.avvia();
        AlertDialog voto = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(telefono.app.getString(R.string.gRatingapps),
                ((TextView) voto.findViewById(android.R.id.message)).getText().toString());
        // No moves dataratingsmo on by aggiungimese, one month from first use, so the next launch
        // shows no dialog.
        telefono.dialogo(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(DGen.aggiungimese(primoUso), PreferenceManager.getDefaultSharedPreferences(telefono.app).getLong("dataratingsmo", 0));

        // The reset makes a null latest dialog on the third launch mean that nothing was shown.
        ShadowDialog.reset();
        Telefono dopo = Telefono.paga(new Telefono());
        dopo.avvia();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionScreenExplainsNoClosesAndPermitAsks() {
        Telefono telefono = new Telefono();
        RichiestaPermessi schermo = (RichiestaPermessi) telefono.apri(new Intent(telefono.app, RichiestaPermessi.class));
        assertTrue(Telefono.testi(schermo.getWindow().getDecorView()).contains(telefono.app.getString(R.string.permessiSpiegazione)));
        assertNotNull(schermo.getSupportActionBar());
        // No finishes the screen without requesting anything; permit requests
        // WRITE_EXTERNAL_STORAGE and then finishes too.
        telefono.tocca(R.id.bttNo);
        assertTrue(schermo.isFinishing());
        assertNull(shadowOf(schermo).getLastRequestedPermission());

        schermo = (RichiestaPermessi) telefono.apri(new Intent(telefono.app, RichiestaPermessi.class));
        schermo.findViewById(R.id.bttpermit).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(schermo).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(schermo.isFinishing());
    }

    @Test
    public void alarmChoiceTakesTheEarliestAndKeepsTheLowerTypeOnATie() {
        // The earliest of the four times wins. At first two alarms tie at 300 and type 1 is kept.
        // Then inserisci at 100 is the only earliest and gives type 3. Finally the tip, also at
        // 100, ties it and the lower type 0 wins.
        StarterService s = new StarterService();
        s.dataAllarmeTip = 500;
        s.dataAllarmeFisico = 300;
        s.dataAllarmePesoMemo = 300;
        s.dataAllarmePesoInserisci = 900;
        s.calcolaAllarmeDaLanciare();
        assertEquals(1, s.tipoAllarme);
        assertEquals(300, s.dataAllarme);
        s.dataAllarmePesoInserisci = 100;
        s.calcolaAllarmeDaLanciare();
        assertEquals(3, s.tipoAllarme);
        s.dataAllarmeTip = 100;
        s.calcolaAllarmeDaLanciare();
        assertEquals(0, s.tipoAllarme);
    }

    static void oraEMinuti(long data, int ore, int minuti) {
        // Checks the hour and minute in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(data);
        assertEquals(ore, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(minuti, c.get(Calendar.MINUTE));
    }

    @Test
    public void reminderDatesComeAtTheirHourInTheFutureOrNeverWhenOff() {
        long ora = System.currentTimeMillis();
        Calendar fine = Calendar.getInstance();
        // A disabled reminder gets a fixed far-future year rather than no date; the same holds for
        // the three calls below.
        fine.setTimeInMillis(DNotifiche.calcolaProssimaNotificaConsigli(false, ora, 12, 0));
        assertEquals(2099, fine.get(Calendar.YEAR));
        assertEquals(2099, new java.util.Date(DNotifiche.calcolaPromemoriaControlloPeso(false, ora, 20, 30)).getYear() + 1900);
        assertEquals(2099, new java.util.Date(DNotifiche.calcolaControlloPeso(false, ora, 7, 30)).getYear() + 1900);
        assertEquals(2099, new java.util.Date(DNotifiche.calcolaAttivitaFisica(false)).getYear() + 1900);

        // The hour before the current one, wrapping 0 to 23, so that today's slot has passed and
        // the next tip must fall later, within one day.
        int oraPassata = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24;
        long consiglio = DNotifiche.calcolaProssimaNotificaConsigli(true, ora, oraPassata, 0);
        oraEMinuti(consiglio, oraPassata, 0);
        assertTrue(consiglio > ora && consiglio <= ora + GIORNO);

        // memo: the evening before the weighing; a past one moves on by whole weeks
        long pesatura = ora + 3 * GIORNO;
        // A weighing 3 days ahead gives a memo at 20:30 on the day before it. For a weighing 10
        // days past, the memo moves in whole weeks from the evening before (11 days ago) to the
        // first one in the future.
        long memo = DNotifiche.calcolaPromemoriaControlloPeso(true, pesatura, 20, 30);
        oraEMinuti(memo, 20, 30);
        assertEquals(DGen.giorniDaData(pesatura - GIORNO), DGen.giorniDaData(memo));
        memo = DNotifiche.calcolaPromemoriaControlloPeso(true, ora - 10 * GIORNO, 20, 30);
        oraEMinuti(memo, 20, 30);
        assertTrue(memo > ora && memo <= ora + 7 * GIORNO);
        assertEquals(0, (DGen.giorniDaData(memo) - DGen.giorniDaData(ora - 11 * GIORNO)) % 7);

        // The weighing check from 10 days ago rolls forward to 7:30 on a day within the next week.
        long controllo = DNotifiche.calcolaControlloPeso(true, ora - 10 * GIORNO, 7, 30);
        oraEMinuti(controllo, 7, 30);
        assertTrue(controllo > ora && controllo <= ora + 7 * GIORNO);

        // With the start 20 days back, the activity reminder falls at 14:00 on a day a whole
        // number of weeks from 17 days ago, within the next week.
        DDieta.dataInizio = ora - 20 * GIORNO;
        long fisica = DNotifiche.calcolaAttivitaFisica(true);
        oraEMinuti(fisica, 14, 0);
        assertTrue(fisica > ora && fisica <= ora + 7 * GIORNO);
        assertEquals(0, (DGen.giorniDaData(fisica) - DGen.giorniDaData(ora - 17 * GIORNO)) % 7);
    }

    @Test
    public void aMonthIsThirtyDaysOnWholeThousandsOfSeconds() {
        // aggiungimese adds 2,592,000,000 ms (30 days). It first cuts the time down to whole
        // thousands of seconds, so 1,234,567,890 becomes 1,234,000,000 before the month is added.
        assertEquals(2592000000L, DGen.aggiungimese(0));
        assertEquals(1234000000L + 2592000000L, DGen.aggiungimese(1234567890L));
    }
}
