/*
 * Robolectric tests that drive the weight screen through its dialogs. Helpers open the add dialog
 * from the drawer, move the weight with its minus and plus buttons, set a date through a nested
 * date picker, save, and read the rows back from the list adapter. Every tap is followed by
 * telefono.segui so that the next activity or dialog is in place before the next step reads
 * ShadowDialog.getLatestDialog. The tests check list order, the chart series, the starting-weight
 * question, edit, the delete guards, the reminder restart (counted in telefono.servizi) and the
 * DataSource queries that skip future dates.
 */
package it.drd.dietacoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PesoTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); the tests subtract multiples of it from now
     * to date weights in the past.
     */
    static final long GIORNO = 86400000L;

    /** In the open weight dialog: moves the weight with - or +, picks the date, types the note, saves. */
    static void pesa(Telefono telefono, int passi, long data, String nota) {
        // Works on whatever dialog is latest, so the caller must have the weight dialog open with
        // no other dialog shown after it.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // The sign of passi picks the button, and each click moves the weight by one step. In the
        // tests, -6 turns 80.0 into 79.4 and +12 turns it into 81.2, so one step is 0.1 kg.
        View bottone = dialogo.findViewById(passi < 0 ? R.id.bttmenu : R.id.bttpiu);
        for (int i = 0; i < Math.abs(passi); i++)
            bottone.performClick();
        // A zero date keeps the date the dialog already holds, which is how the edit test keeps
        // the entry's own date.
        if (data != 0) {
            dialogo.findViewById(R.id.bttcalendardialog1).performClick();
            telefono.segui();
            // The picker is a second dialog over the weight dialog, and dialogo still refers to
            // the weight dialog, so the note and save steps below act on it once the picker is
            // closed.
            AlertDialog calendario = (AlertDialog) ShadowDialog.getLatestDialog();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(data);
            ((DatePicker) calendario.findViewById(R.id.datePicker1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            calendario.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            telefono.segui();
        }
        // A null note leaves the field as it is, so an edit keeps the old note.
        if (nota != null)
            ((EditText) dialogo.findViewById(R.id.edtattivitadialog)).setText(nota);
        ((AlertDialog) dialogo).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This lets any follow-up dialog, such as the starting-weight question, appear for the
        // caller to answer.
        telefono.segui();
    }

    static String peso(Dialog dialogo) {
        // Reads the dialog's weight label, formatted like "80.0 Kg".
        return ((TextView) dialogo.findViewById(R.id.txtskkres)).getText().toString();
    }

    /** The list's rows as "weight note". */
    static String righe(Peso_list lista) {
        // Each row is built through getView with no recycled view, so it is inflated fresh and
        // reflects the adapter's data at call time.
        ListView l = lista.listView1;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = l.getAdapter().getView(i, null, l);
            // Every row ends with ';', so an empty list gives "" and two rows give "a b;c d;".
            out.append(((TextView) r.findViewById(R.id.psAdaPeso)).getText()).append(' ')
                    .append(((TextView) r.findViewById(R.id.psAdaNota)).getText()).append(';');
        }
        return out.toString();
    }

    /** Taps row n of the list and picks edit (0), delete (1) or cancel (2). */
    static void scegli(Telefono telefono, Peso_list lista, int riga, int voce) {
        ListView l = lista.listView1;
        // The row click opens the list's choice dialog; its item index is then passed to
        // clickOnItem.
        l.performItemClick(l.getAdapter().getView(riga, null, l), riga, 0);
        telefono.segui();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(voce);
        telefono.segui();
    }

    /** Setup with 80 kg, then the drawer's "weights" entry: Peso_list with the add dialog open. */
    static Peso_list pesiDalCassetto(Telefono telefono) {
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 80, 165);
        // Drawer row 0 opens Peso_list with the add dialog already shown, which is why callers
        // read the latest dialog at once.
        main.onNavigationDrawerItemSelected(0);
        return (Peso_list) telefono.segui();
    }

    @Test
    public void drawerOpensTheAddDialogAndSavedWeightsAreListedNewestFirstAndCharted() {
        Telefono telefono = new Telefono();
        Peso_list lista = pesiDalCassetto(telefono);
        long ora = System.currentTimeMillis();
        // A new entry starts from the newest weight, here the 80 kg entered at setup.
        assertEquals("80.0 Kg", peso(ShadowDialog.getLatestDialog()));
        // Counts the services started so far; saving a weight must start exactly one more.
        int servizi = telefono.servizi.size();
        pesa(telefono, -6, ora - 7 * GIORNO, "settimana scorsa");
        assertEquals("the reminders are worked out again", servizi + 1, telefono.servizi.size());
        // dated before every other weight: the starting-weight question; no keeps the start
        telefono.dialogo(AlertDialog.BUTTON_NEGATIVE);

        // The toolbar's add item opens the same dialog, which again starts from 80.0, the newest
        // entry, not from the 79.4 saved for a week back.
        shadowOf(lista).clickMenuItem(R.id.action_add_gen);
        telefono.segui();
        assertEquals("80.0 Kg", peso(ShadowDialog.getLatestDialog()));
        // +12 steps from 80.0 gives 81.2. It is dated two weeks back, earlier than every other
        // weight, so the starting-weight question appears again.
        pesa(telefono, 12, ora - 14 * GIORNO, "due settimane fa");
        AlertDialog domanda = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(telefono.app.getString(R.string.aggiornapesoiniziale),
                ((TextView) domanda.findViewById(android.R.id.message)).getText().toString());
        // Yes makes the 81.2 entry the start: the "peso" preference takes its value, and
        // "dataInizio" matches its date, compared at day level through restituisciData.
        telefono.dialogo(AlertDialog.BUTTON_POSITIVE);
        assertEquals(81.2f, PreferenceManager.getDefaultSharedPreferences(telefono.app).getFloat("peso", 0), 0.001);
        assertEquals(DGen.restituisciData(lista, ora - 14 * GIORNO, false),
                DGen.restituisciData(lista, PreferenceManager.getDefaultSharedPreferences(telefono.app).getLong("dataInizio", 0), false));

        // Rows are newest first: the setup entry, labelled with the pesoiniziale string, then one
        // week back, then two weeks back.
        assertEquals("80.0 Kg " + telefono.app.getString(R.string.pesoiniziale) + ";79.4 Kg settimana scorsa;81.2 Kg due settimane fa;",
                righe(lista));
        XYPlot grafico = lista.findViewById(R.id.mySimpleXYPlot);
        List<XYSeries> serie = grafico.getRegistry().getSeriesList();
        // The second series is the target-weight line from calcoloPesoForma, with as many points
        // as the weight series.
        assertEquals(2, serie.size());
        assertEquals(3, serie.get(0).size());
        // The chart runs oldest first: index 0 is the 81.2 from two weeks ago and index 2 is
        // today's 80, the reverse of the list.
        assertEquals(81.2f, serie.get(0).getY(0).floatValue(), 0.001);
        assertEquals(80f, serie.get(0).getY(2).floatValue(), 0.001);
        assertEquals(3, serie.get(1).size());
        assertEquals((int) DDieta.calcoloPesoForma(), serie.get(1).getY(0).intValue());
        // Laying out and drawing to an offscreen bitmap runs the plot's rendering code, so the
        // test fails if that code throws.
        grafico.layout(0, 0, 480, 400);
        grafico.draw(new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)));

        // back on the summary: latest weight and kg lost from the new starting weight
        telefono.indietro();
        Diet_Main main = telefono.top(Diet_Main.class);
        // The summary uses the new start: 81.2 - 80.0 = 1.2 kg lost.
        assertEquals("81.2", ConfigurazioneTest.testo(main, R.id.dmrietxtpesoinixiale));
        assertEquals("80.0", ConfigurazioneTest.testo(main, R.id.dmrietxtpesoattuale));
        assertEquals("1.2", ConfigurazioneTest.testo(main, R.id.dmrietxtKgpersi));
    }

    @Test
    public void editChangesTheChosenEntry() {
        Telefono telefono = new Telefono();
        Peso_list lista = pesiDalCassetto(telefono);
        pesa(telefono, -6, System.currentTimeMillis() - 7 * GIORNO, "settimana scorsa");
        telefono.dialogo(AlertDialog.BUTTON_NEGATIVE);

        // Row 1 is the week-old entry and row 0 the newer setup weight; item 0 is edit.
        scegli(telefono, lista, 1, 0);
        Dialog modifica = ShadowDialog.getLatestDialog();
        assertEquals("79.4 Kg", peso(modifica));
        assertEquals("settimana scorsa", ((EditText) modifica.findViewById(R.id.edtattivitadialog)).getText().toString());
        // -4 steps from 79.4 gives 79.0, while date 0 and a null note keep the date and the note.
        pesa(telefono, -4, 0, null);
        assertEquals("80.0 Kg " + telefono.app.getString(R.string.pesoiniziale) + ";79.0 Kg settimana scorsa;", righe(lista));
    }

    @Test
    public void deleteAsksToConfirmAndTheLastWeightCannotGo() {
        Telefono telefono = new Telefono();
        Peso_list lista = pesiDalCassetto(telefono);
        pesa(telefono, -6, System.currentTimeMillis() - 7 * GIORNO, "settimana scorsa");
        telefono.dialogo(AlertDialog.BUTTON_NEGATIVE);

        // Delete on row 0, then No in the confirmation: both rows stay.
        scegli(telefono, lista, 0, 1);
        telefono.dialogo(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, lista.listView1.getAdapter().getCount());

        int servizi = telefono.servizi.size();
        // A confirmed delete of the setup row leaves only the week-old entry and restarts the
        // reminders once.
        scegli(telefono, lista, 0, 1);
        telefono.dialogo(AlertDialog.BUTTON_POSITIVE);
        assertEquals("79.4 Kg settimana scorsa;", righe(lista));
        assertEquals("the reminders are worked out again", servizi + 1, telefono.servizi.size());

        // With one entry left, a confirmed delete shows the nodelete notice and the row stays.
        scegli(telefono, lista, 0, 1);
        telefono.dialogo(AlertDialog.BUTTON_POSITIVE);
        AlertDialog avviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(telefono.app.getString(R.string.nodelete),
                ((TextView) avviso.findViewById(android.R.id.message)).getText().toString());
        assertEquals("79.4 Kg settimana scorsa;", righe(lista));
    }

    @Test
    public void weightMenuItemOfTheMainScreenOpensTheList() {
        Telefono telefono = new Telefono();
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 80, 165);
        // The main screen's weight menu item opens the same list, which holds only the setup
        // weight.
        shadowOf(main).clickMenuItem(R.id.menupeso);
        Peso_list lista = (Peso_list) telefono.segui();
        assertEquals(1, lista.listView1.getAdapter().getCount());
    }

    @Test
    public void latestAndOldestWeightLeaveOutFutureDates() {
        Telefono telefono = new Telefono();
        // The app is started without setup, and DataSource is opened directly on the application
        // context.
        telefono.avvia();
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        // With an empty table, getUltimoPeso returns null.
        assertNull(ds.getUltimoPeso());
        long ora = System.currentTimeMillis();
        ds.addPeso(ora - 10 * GIORNO, 82f, "a");
        ds.addPeso(ora - 3 * GIORNO, 81f, "b");
        ds.addPeso(ora + 2 * GIORNO, 70f, "futuro");
        ds.addPeso(ora - 20 * GIORNO, 83f, "c");
        // The latest is 81 from 3 days ago, not the future 70; the oldest and the initial are both
        // 83 from 20 days ago, even though that row was inserted last.
        assertEquals(81f, ds.getUltimoPeso().getpPeso(), 0.001);
        assertEquals(83f, ds.getPesoPiuVecchio().getpPeso(), 0.001);
        assertEquals(83f, ds.getIniziale().getpPeso(), 0.001);
        // getAllPeso does not filter future dates: descending order puts "futuro" first and the
        // oldest row, "c", at index 3.
        List<Peso> tutti = ds.getAllPeso(DGen.decrescente);
        assertEquals("futuro", tutti.get(0).getpDescrizionePeso());
        assertEquals("c", tutti.get(3).getpDescrizionePeso());
        ds.close();
    }
}
