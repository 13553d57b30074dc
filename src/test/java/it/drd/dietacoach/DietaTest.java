/*
 * Checks the diet pages of the main pager and the screens they open. It covers the foods per meal
 * at each calorie level, which stored diet and weekday each page reads, and the four-week rotation
 * of diet ids. It also covers recipes, substitutes and their rounded grams, alternative meals with
 * and without premium, tips and strategies, the tip of the day, and whether the bundled database
 * covers every diet, day and meal. The helpers swipe the pager, build child rows straight from an
 * adapter and turn a page into text lines. A few tests open a screen directly with an Intent
 * instead of reaching it through the app.
 */
package it.drd.dietacoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DietaTest {

    /** Swipes the main pager to this page and returns its fragment (closing the first-time demo). */
    static AlimentoDieta_list pagina(Telefono telefono, Diet_Main main, int n) {
        // The pager is a static field of Diet_Main. segui gives back the screen now on top, and
        // only when that is ConfigurazioneIniziale82_demo is its demobttchiudidemo2 button tapped.
        Diet_Main.mViewPager.setCurrentItem(n);
        if (telefono.segui() instanceof ConfigurazioneIniziale82_demo)
            telefono.tocca(R.id.demobttchiudidemo2);
        return (AlimentoDieta_list) main.mSectionsPagerAdapter.getItem(n);
    }

    static View riga(ExpandableListAdapter adapter, int gruppo, int figlio) {
        // Builds a fresh child row with no view to recycle; the FrameLayout serves only as the
        // parent argument.
        return adapter.getChildView(gruppo, figlio, false, null, new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    static String testo(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** "food grams" of every row of a diet page, meal by meal. */
    static List<String> cibi(AlimentoDieta_list giorno) {
        List<String> out = new ArrayList<String>();
        for (int g = 0; g < giorno.listAdapter.getGroupCount(); g++) {
            // Each meal adds a "# name" line and then one "food grams" line per child, so a page
            // of 5 meals with 3 foods each gives 20 lines.
            out.add("# " + giorno.listAdapter.getGroup(g));
            for (int c = 0; c < giorno.listAdapter.getChildrenCount(g); c++) {
                View r = riga(giorno.listAdapter, g, c);
                out.add(testo(r, R.id.alidieitem) + " " + testo(r, R.id.alidieitempeso));
            }
        }
        return out;
    }

    @Test
    public void dietPagesListFiveMealsWithGramsOfTheCalorieLevel() {
        // Anna, a woman of 82 kg at 165 cm, gets the 1200 level; Marco below, a man of 66 kg at
        // 170 cm, gets 1800.
        Telefono anna = Telefono.profilo(false, "Anna", false, 82, 165);
        Diet_Main main = anna.top(Diet_Main.class);
        assertEquals(1200, DDieta.calorieDietaSelezionata);
        List<String> oggi1200 = cibi(pagina(anna, main, 1));
        // Page 1 is titled with today's date and page 7 with today plus 6 × 86400000 ms, six days
        // later.
        assertEquals(DGen.restituisciDataTitoli(main, System.currentTimeMillis()), main.mSectionsPagerAdapter.getPageTitle(1));
        assertEquals(DGen.restituisciDataTitoli(main, System.currentTimeMillis() + 6 * 86400000L), main.mSectionsPagerAdapter.getPageTitle(7));
        int pasti = 0;
        for (String s : oggi1200)
            if (s.startsWith("# ")) pasti++;
        // Five meals per page, with breakfast first, and more than ten lines in all.
        assertEquals(5, pasti);
        assertEquals("# " + anna.app.getString(R.string.colazione), oggi1200.get(0));
        assertTrue(oggi1200.size() > 10);

        // another phone: a new install
        PreferenceManager.getDefaultSharedPreferences(anna.app).edit().clear().commit();
        anna.app.deleteDatabase(mydbhelper.DATABASE_NAME);
        Telefono marco = Telefono.profilo(false, "Marco", true, 66, 170);
        main = marco.top(Diet_Main.class);
        assertEquals(1800, DDieta.calorieDietaSelezionata);
        List<String> oggi1800 = cibi(pagina(marco, main, 1));
        // Both levels list the same number of lines, but the foods or grams differ.
        assertEquals(oggi1200.size(), oggi1800.size());
        assertNotEquals(oggi1200, oggi1800);
    }

    @Test
    public void eachPageReadsTheDietOfItsWeekAndTheDayOfItsWeekday() {
        // A first run completes setup; the start date is then moved ten days back before the next
        // start.
        new Telefono().configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        // the diet started 10 days ago
        Calendar inizio = Calendar.getInstance();
        inizio.add(Calendar.DAY_OF_MONTH, -10);
        Telefono telefono = new Telefono();
        DGen.SavePreferencesLong(telefono.app, "dataInizio", inizio.getTimeInMillis());
        Diet_Main main = (Diet_Main) telefono.avvia();
        // Counts the whole days from the start to today with DGen.giorniDaData, on the same scale
        // for both dates.
        long giorniDallInizio = DGen.giorniDaData(System.currentTimeMillis()) - DGen.giorniDaData(inizio.getTimeInMillis());
        // (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday 1 to Saturday 7 onto Monday 0 to Sunday 6:
        // Monday 2 gives 0 and Sunday 1 gives 6.
        int lunediInizio = (inizio.get(Calendar.DAY_OF_WEEK) + 5) % 7;   // Monday 0 ... Sunday 6
        int oggi = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        DataSource ds = new DataSource(telefono.app);
        for (int gg = 0; gg < 7; gg++) {
            AlimentoDieta_list giorno = pagina(telefono, main, gg + 1);
            // Weeks count from the Monday of the start week, because the start's weekday is added
            // before dividing by 7. For a Wednesday start (2) with page gg 0 ten days later, (10 +
            // 0 + 2) / 7 = 1, the second week.
            int settimana = (int) ((giorniDallInizio + gg + lunediInizio) / 7);
            // The diet id is level + 1 + week mod 4: week 1 at 1200 gives 1202, and week 4 wraps
            // back to 1201.
            int idDieta = 1200 + 1 + settimana % 4;
            ds.open();
            for (int pasto = 0; pasto < 5; pasto++) {
                // A page's weekday is today's weekday plus gg, mod 7. For example, with today a
                // Saturday (5), gg 3 gives 1, which is Tuesday.
                List<AlimentoDieta> attesi = ds.getPastoDietaGiorno(idDieta, (oggi + gg) % 7, pasto, 1200);
                assertFalse(attesi.isEmpty());
                assertEquals(attesi.size(), giorno.listAdapter.getChildrenCount(pasto));
                for (int c = 0; c < attesi.size(); c++) {
                    assertEquals(attesi.get(c).getpAlimento(), testo(riga(giorno.listAdapter, pasto, c), R.id.alidieitem));
                    // each row keeps its own day and meal, and its food id
                    assertEquals((oggi + gg) % 7, attesi.get(c).getpGiorno());
                    assertEquals(pasto, attesi.get(c).getpPasto());
                    assertTrue(attesi.get(c).getpIdAlimento() > 0);
                }
            }
            ds.close();
        }
    }

    @Test
    public void dietIdCyclesFourWeeklyDietsWithinTheCalorieLevel() {
        // Days 0 to 6 give level + 1 and day 7 gives the second diet. Day 27, in week 3, gives the
        // fourth diet, 1504, and day 28 wraps back to the first.
        assertEquals(1201, DDieta.calcolaIdDieta(0, 1200));
        assertEquals(1201, DDieta.calcolaIdDieta(6, 1200));
        assertEquals(1202, DDieta.calcolaIdDieta(7, 1200));
        assertEquals(1504, DDieta.calcolaIdDieta(27, 1500));
        assertEquals(1501, DDieta.calcolaIdDieta(28, 1500));
    }

    /** Finds the first food of a page with this property, as [meal, row]. */
    static int[] trova(AlimentoDieta_list giorno, boolean ricetta) {
        for (int g = 0; g < giorno.listAdapter.getGroupCount(); g++)
            for (int c = 0; c < giorno.listAdapter.getChildrenCount(g); c++) {
                AlimentoDieta a = (AlimentoDieta) giorno.listAdapter.getChild(g, c);
                // With ricetta true it looks for a recipe id above 0, otherwise for a substitute
                // group id above 0; a page with neither kind fails with an AssertionError.
                if (ricetta ? a.getpRicetta() > 0 : a.getpSostituto() > 0)
                    return new int[]{g, c};
            }
        throw new AssertionError("no such food on the page");
    }

    @Test
    public void tappingAnUnderlinedFoodOpensItsRecipes() {
        Telefono telefono = Telefono.profilo(false, "Anna", false, 82, 165);
        Diet_Main main = telefono.top(Diet_Main.class);
        AlimentoDieta_list giorno = pagina(telefono, main, 1);
        int[] pos = trova(giorno, true);
        AlimentoDieta cibo = (AlimentoDieta) giorno.listAdapter.getChild(pos[0], pos[1]);
        View r = riga(giorno.listAdapter, pos[0], pos[1]);
        // A food that has a recipe is drawn with UNDERLINE_TEXT_FLAG set.
        assertTrue((((TextView) r.findViewById(R.id.alidieitem)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        List<AlimentoRicetta> tutte = ds.getRicetta(cibo.getpRicetta());
        AlimentoRicetta prima = tutte.get(0);
        // titoli is the number of recipe rows before the insert. Afterwards the group count still
        // equals it and group 0 holds two children, so rows sharing a title fall into one group.
        int titoli = tutte.size();
        ds.close();
        // a second recipe under the first one's title joins that title's group
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                telefono.app.getDatabasePath("consigliDieta.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO ricette (idalimento, Titolo, decrizione, peso) VALUES (?, ?, 'Variante', 0)",
                new Object[]{cibo.getpRicetta(), prima.getpTitolo()});
        db.close();

        // The child's packed position becomes a flat list position, so performItemClick reaches
        // the same row a finger would.
        long packed = ExpandableListView.getPackedPositionForChild(pos[0], pos[1]);
        giorno.expListView.performItemClick(r, giorno.expListView.getFlatListPosition(packed), 0);
        AlimentoRicetta_list ricette = (AlimentoRicetta_list) telefono.segui();
        assertEquals(cibo.getpAlimento(), ((TextView) ricette.findViewById(R.id.txtAlimentopadre)).getText().toString());
        assertTrue(titoli > 1);
        assertEquals(titoli, ricette.listAdapter.getGroupCount());
        assertEquals(prima.getpTitolo(), ricette.listAdapter.getGroup(0));
        assertEquals(2, ricette.listAdapter.getChildrenCount(0));
        assertEquals(prima.getpDescrizione(), testo(riga(ricette.listAdapter, 0, 0), R.id.lblListItem));
        assertEquals("Variante", testo(riga(ricette.listAdapter, 0, 1), R.id.lblListItem));
        // Back returns from the recipes to Diet_Main.
        telefono.indietro();
        telefono.top(Diet_Main.class);

        // a food without recipe is not underlined and a tap opens nothing
        AlimentoDieta_list altro = giorno;
        // Meal 1 of this page is expected to hold only foods without a recipe: each row is not
        // underlined, and a tap leaves Diet_Main on top.
        for (int c = 0; c < altro.listAdapter.getChildrenCount(1); c++) {
            AlimentoDieta a = (AlimentoDieta) altro.listAdapter.getChild(1, c);
            assertEquals(0, a.getpRicetta());
            View rr = riga(altro.listAdapter, 1, c);
            assertEquals(0, ((TextView) rr.findViewById(R.id.alidieitem)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
            altro.expListView.performItemClick(rr, altro.expListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, c)), 0);
            telefono.top(Diet_Main.class);
        }
    }

    @Test
    public void substitutesButtonOpensTheGroupWithScaledGrams() {
        Telefono telefono = Telefono.profilo(false, "Anna", false, 82, 165);
        Diet_Main main = telefono.top(Diet_Main.class);
        AlimentoDieta_list giorno = pagina(telefono, main, 1);
        int[] pos = trova(giorno, false);
        AlimentoDieta cibo = (AlimentoDieta) giorno.listAdapter.getChild(pos[0], pos[1]);
        // The row's alidiebttsos button opens AlimentoSostitutivo_list for that food.
        riga(giorno.listAdapter, pos[0], pos[1]).findViewById(R.id.alidiebttsos).performClick();
        AlimentoSostitutivo_list sostituti = (AlimentoSostitutivo_list) telefono.segui();
        assertEquals(cibo.getpAlimento(), ((TextView) sostituti.findViewById(R.id.sosalipri)).getText().toString());
        // The header shows the original food and its weight after "gr.  ".
        assertEquals("gr.  " + cibo.getpPeso(), ((TextView) sostituti.findViewById(R.id.sosalipes)).getText().toString());
        ListAdapter righe = sostituti.listView1.getAdapter();
        // The adapter count includes the header views, so substitutes are counted without them,
        // and substitute i is read at position i + 1, past one header.
        int n = righe.getCount() - sostituti.listView1.getHeaderViewsCount();
        assertTrue(n > 1);
        for (int i = 0; i < n; i++) {
            AlimentoSostitutivo s = sostituti.elencoSoSitutivi.get(i);
            View r = righe.getView(i + 1, null, sostituti.listView1);
            assertEquals(s.getpDescrizione(), testo(r, R.id.sositem));
            // Scales the substitute's amount per 100 to the food's weight and rounds it to a
            // multiple of 5. For 60 per 100 with 70 g: 42, then 4.2 × 2 = 8.4, which rounds to 8,
            // and 8 × 5 = 40.
            int grammi = Math.round(s.getpPeso() * cibo.getpPeso() / 100 / 10.0f * 2) * 5;
            assertEquals(DDieta.stampaPesoGr(grammi, true), testo(r, R.id.sospeso));
        }
        // Outside group 10 the intestazione text stays hidden.
        assertEquals(View.GONE, sostituti.findViewById(R.id.txtintestazione).getVisibility());
    }

    @Test
    public void substituteGramsRoundToHalfTensAndGroup10ShowsItsHeader() {
        Telefono telefono = new Telefono();
        telefono.avvia();
        Intent intent = new Intent(telefono.app, AlimentoSostitutivo_list.class);
        // Opened directly with a weight of 70 and group 10, the screen shows the
        // intestazionepizzza header above the rows.
        intent.putExtra("peso", 70);
        intent.putExtra("idgruppo", 10);
        intent.putExtra("nome", "Pizza margherita");
        AlimentoSostitutivo_list sostituti = (AlimentoSostitutivo_list) telefono.apri(intent);
        TextView intestazione = sostituti.findViewById(R.id.txtintestazione);
        assertEquals(View.VISIBLE, intestazione.getVisibility());
        assertEquals(telefono.app.getString(R.string.intestazionepizzza), intestazione.getText().toString());
        ListView lista = sostituti.listView1;
        // 60 x 70 / 100 = 42 -> 4.2 -> 4.0 -> 40; 50 x 70 / 100 = 35 -> 3.5 -> 35; 40 x 70 / 100 = 28 -> 2.8 -> 3.0 -> 30
        assertEquals("gr.  40", testo(lista.getAdapter().getView(1, null, lista), R.id.sospeso));
        assertEquals("gr.  35", testo(lista.getAdapter().getView(2, null, lista), R.id.sospeso));
        assertEquals("gr.  30", testo(lista.getAdapter().getView(3, null, lista), R.id.sospeso));
        // in ounces, 200 grams are about 7
        assertEquals("oz. 7", DDieta.stampaPesoGr(200, false));
    }

    @Test
    public void alternativeMealsAskForPremiumWhenUnpaid() {
        Telefono telefono = Telefono.profilo(false, "Anna", false, 82, 165);
        Diet_Main main = telefono.top(Diet_Main.class);
        AlimentoDieta_list giorno = pagina(telefono, main, 1);
        View colazione = giorno.listAdapter.getGroupView(0, true, null, giorno.expListView);
        // Breakfast shows the alternative-meal button and meal 1 hides it.
        assertEquals(View.VISIBLE, colazione.findViewById(R.id.alidiecatebtt).getVisibility());
        assertEquals(View.GONE, giorno.listAdapter.getGroupView(1, true, null, giorno.expListView).findViewById(R.id.alidiecatebtt).getVisibility());
        // While premium is unpaid the tap opens no new screen: Diet_Main stays on top under a
        // dialog with the pastoAlternativoApagamento message.
        colazione.findViewById(R.id.alidiecatebtt).performClick();
        telefono.segui();
        telefono.top(Diet_Main.class);
        AlertDialog avviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(telefono.app.getString(R.string.pastoAlternativoApagamento),
                ((TextView) avviso.findViewById(android.R.id.message)).getText().toString());
    }


    @Test
    public void alternativeMealsListTheOptionsWithTheGramsOfTheCalorieLevel() {
        Telefono telefono = Telefono.profilo(true, "Marco", true, 66, 170);
        Diet_Main main = telefono.top(Diet_Main.class);
        // Marco's level is 1800, so the grams are taken from the 1800 column.
        assertEquals(1800, DDieta.calorieDietaSelezionata);
        AlimentoDieta_list giorno = pagina(telefono, main, 1);
        giorno.listAdapter.getGroupView(2, true, null, giorno.expListView).findViewById(R.id.alidiecatebtt).performClick();
        PastoAlternativo_list pranzo = (PastoAlternativo_list) telefono.segui();
        // Lunch, meal 2, has three options; the first is Insalata di riso, whose Riso row shows
        // 80.
        assertEquals(3, pranzo.listAdapter.getGroupCount());
        assertEquals("Insalata di riso", pranzo.listAdapter.getGroup(0));
        View riso = riga(pranzo.listAdapter, 0, 0);
        assertEquals("Riso", testo(riso, R.id.alidieitem));
        assertEquals("80", testo(riso, R.id.alidieitempeso));
        telefono.indietro();

        // Back on the page, breakfast's button lists Colazione dolce first, with 250 for its first
        // food.
        giorno.listAdapter.getGroupView(0, true, null, giorno.expListView).findViewById(R.id.alidiecatebtt).performClick();
        PastoAlternativo_list colazione = (PastoAlternativo_list) telefono.segui();
        assertEquals("Colazione dolce", colazione.listAdapter.getGroup(0));
        assertEquals("250", testo(riga(colazione.listAdapter, 0, 0), R.id.alidieitempeso));
        // a food with no grams at this level shows its name alone
        View te = riga(colazione.listAdapter, 1, 2);
        assertEquals(View.GONE, te.findViewById(R.id.alidieitempeso).getVisibility());
    }

    @Test
    public void alternativeMealGramsComeFromTheColumnOfTheCalorieLevel() {
        // Null context and lists are enough to call restituisciPesoDieta on its own.
        PastoPranzoDietaExpandableAdapter adapter = new PastoPranzoDietaExpandableAdapter(null, null, null);
        AlimentoPastoSostitutivo a = new AlimentoPastoSostitutivo(1, 1, "o", "a", 12, 15, 16, 18);
        // The four weight arguments match levels 1200, 1500, 1600 and 1800 in order; any other
        // level, such as 1700, falls back to the 1200 value.
        assertEquals(12, adapter.restituisciPesoDieta(1200, a));
        assertEquals(15, adapter.restituisciPesoDieta(1500, a));
        assertEquals(16, adapter.restituisciPesoDieta(1600, a));
        assertEquals(18, adapter.restituisciPesoDieta(1800, a));
        assertEquals(12, adapter.restituisciPesoDieta(1700, a));
    }

    @Test
    public void tipsFromTheDrawerAndFromStep8ListEveryTip() {
        Telefono telefono = new Telefono();
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        // Drawer item 2 opens Consigli_list, whose rows match getAllConsigli one to one; row 1
        // shows that tip's title and text.
        main.onNavigationDrawerItemSelected(2);
        Consigli_list consigli = (Consigli_list) telefono.segui();
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        List<Consigli> tutti = ds.getAllConsigli();
        ds.close();
        assertTrue(tutti.size() > 1);
        ListAdapter righe = consigli.listView.getAdapter();
        assertEquals(tutti.size(), righe.getCount());
        View r = righe.getView(1, null, consigli.listView);
        assertEquals(tutti.get(1).getpTitoloConsiglio(), testo(r, R.id.consTitolo));
        assertEquals(tutti.get(1).getpDescrizioneConsiglio(), testo(r, R.id.consDettaglio));
        telefono.indietro();

        // Opened directly, step 8's bttConsigli leads to the same full list, and after Back its
        // bttStrategie leads to ConsigliStretegia_list.
        telefono.apri(new Intent(telefono.app, ConfigurazioneIniziale8.class));
        telefono.tocca(R.id.bttConsigli);
        assertEquals(tutti.size(), telefono.top(Consigli_list.class).listView.getAdapter().getCount());
        telefono.indietro();
        telefono.tocca(R.id.bttStrategie);
        telefono.top(ConsigliStretegia_list.class);
    }

    @Test
    public void strategiesAreGroupedByTitle() {
        Telefono telefono = new Telefono();
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        // Drawer item 3 opens the strategies in three title groups; each group has at least two
        // children, and every child's title equals its group's.
        main.onNavigationDrawerItemSelected(3);
        ConsigliStretegia_list strategie = (ConsigliStretegia_list) telefono.segui();
        assertEquals(3, strategie.listAdapter.getGroupCount());
        for (int g = 0; g < 3; g++) {
            assertTrue(strategie.listAdapter.getChildrenCount(g) >= 2);
            for (int c = 0; c < strategie.listAdapter.getChildrenCount(g); c++)
                assertEquals(strategie.listAdapter.getGroup(g), ((Consigli) strategie.listAdapter.getChild(g, c)).getpTitoloConsiglio());
        }
        assertFalse(testo(riga(strategie.listAdapter, 0, 0), R.id.lblListItem).isEmpty());
    }

    @Test
    public void tipOfTheDayShowsTheTipSavedWithTheLastReminder() {
        new Telefono().configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        Telefono telefono = new Telefono();
        // After setup, the "quarto" preference holds a tip id above 0, and drawer item 1 shows
        // that tip's title and text.
        long id = PreferenceManager.getDefaultSharedPreferences(telefono.app).getLong("quarto", -1);
        assertTrue(id > 0);
        Diet_Main main = (Diet_Main) telefono.avvia();
        main.onNavigationDrawerItemSelected(1);
        Consigli_list_danotifica schermo = (Consigli_list_danotifica) telefono.segui();
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        Consigli atteso = ds.getConsiglio(id);
        ds.close();
        assertEquals(atteso.getpTitoloConsiglio(), testo(schermo.getWindow().getDecorView(), R.id.notitxttitolo));
        assertEquals(atteso.getpDescrizioneConsiglio(), testo(schermo.getWindow().getDecorView(), R.id.notitxtdescrizioni));
    }

    @Test
    public void assetDatabaseHasEveryDietDayAndMealAndWhatItsFoodsPointTo() {
        Telefono telefono = new Telefono();
        telefono.avvia();
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        // Every level, the four weeks starting on days 0, 7, 14 and 21, all seven weekdays and all
        // five meals must have foods, 4 × 4 × 7 × 5 = 560 meals in all. Every recipe or substitute
        // id those foods point to must also have rows.
        for (int calorie : new int[]{1200, 1500, 1600, 1800})
            for (int settimana = 0; settimana < 4; settimana++)
                for (int giorno = 0; giorno < 7; giorno++)
                    for (int pasto = 0; pasto < 5; pasto++) {
                        List<AlimentoDieta> cibi = ds.getPastoDietaGiorno(DDieta.calcolaIdDieta(settimana * 7, calorie), giorno, pasto, calorie);
                        assertFalse(calorie + "/" + settimana + "/" + giorno + "/" + pasto, cibi.isEmpty());
                        for (AlimentoDieta a : cibi) {
                            if (a.getpRicetta() > 0)
                                assertFalse(ds.getRicetta(a.getpRicetta()).isEmpty());
                            if (a.getpSostituto() > 0)
                                assertFalse(ds.getSostituto(a.getpSostituto()).isEmpty());
                        }
                    }
        // Alternative-meal groups exist for breakfast (0) and lunch (2), and substitute group 10
        // has rows.
        assertFalse(ds.getGruppoPastoSositutivo(0).isEmpty());
        assertFalse(ds.getGruppoPastoSositutivo(2).isEmpty());
        assertFalse(ds.getSostituto(10).isEmpty());
        ds.close();
    }
}
