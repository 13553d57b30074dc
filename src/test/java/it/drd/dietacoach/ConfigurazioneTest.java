package it.drd.dietacoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigurazioneTest {

    static String testo(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wizardSavesEveryValueAndTheNextStartShowsThemBack() {
        Telefono telefono = new Telefono();
        telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        assertEquals("Anna", prefs.getString("nome", ""));
        Calendar nascita = Calendar.getInstance();
        nascita.setTimeInMillis(prefs.getLong("data", 0));
        assertEquals(1985, nascita.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, nascita.get(Calendar.MONTH));
        assertEquals(12, nascita.get(Calendar.DAY_OF_MONTH));
        assertFalse(prefs.getBoolean("maschio", true));
        assertEquals(82f, prefs.getFloat("peso", 0), 0.001);
        assertEquals(165, prefs.getInt("altezza", 0));
        assertEquals(54f, prefs.getFloat("pesoObiettivo", 0), 0.001);
        assertTrue(prefs.contains("vaiInPalestra"));
        assertFalse(prefs.getBoolean("vaiInPalestra", true));
        assertFalse(prefs.getBoolean("impostazioni", true));
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        List<Peso> pesi = ds.getAllPeso(DGen.decrescente);
        ds.close();
        assertEquals(1, pesi.size());
        assertEquals(82f, pesi.get(0).getpPeso(), 0.001);

        // a new start: the profile comes back from the preferences, setup is not shown again
        Telefono dopo = new Telefono();
        Diet_Main main = (Diet_Main) dopo.avvia();
        assertEquals("82.0", testo(main, R.id.dmrietxtpesoinixiale));
        assertEquals("82.0", testo(main, R.id.dmrietxtpesoattuale));
        assertEquals("54.0", testo(main, R.id.dmrietxtpesoobiettivo));
        assertEquals("0.0", testo(main, R.id.dmrietxtKgpersi));
        assertEquals("0", testo(main, R.id.dmrietxgiorniinizio));
        assertEquals("1200 kcal", testo(main, R.id.dmtxtcalorie));
        assertEquals(DGen.restituisciData(main, pesi.get(0).getpdataPeso() + 604800000L, false),
                testo(main, R.id.dmtxtprossimocontrollo));
        assertEquals(DGen.restituisciData(main, prefs.getLong("dataInizio", 0), false),
                testo(main, R.id.dmrietxdatainizio));
    }
}
