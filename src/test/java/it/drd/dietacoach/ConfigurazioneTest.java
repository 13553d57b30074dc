/*
 * Drives the first-run setup wizard and the profile screens, and checks what they store in the
 * default preferences and the database and what they show. One test covers a full run and how the
 * next start's summary shows the saved profile. Others cover Next and Back between every step and
 * reopening a setup left half-way. Further tests cover the BMI bands of step 2, the healthy weight
 * and target of step 3, the target-weight screen from the drawer, reviewing the guide, and the
 * calorie level chosen from sex and BMI. Several tests set static DDieta and DGen fields directly
 * before opening a single step on its own.
 */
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

    /**
     * Reads the shown text of the view with this id; it throws ClassCastException when that view
     * is not a TextView.
     */
    static String testo(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wizardSavesEveryValueAndTheNextStartShowsThemBack() {
        Telefono telefono = new Telefono();
        // Runs the whole wizard for a woman born 12 May 1985, weighing 82 kg and 165 cm tall; the
        // assertions below read each of these values back.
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
        // 82 kg at 1.65 m is a BMI of 82 / 2.7225 = 30.1, which is class 3, and the stored target
        // is the 54 kg healthy weight that step 3 shows for 165 cm.
        assertEquals(54f, prefs.getFloat("pesoObiettivo", 0), 0.001);
        assertTrue(prefs.contains("vaiInPalestra"));
        assertFalse(prefs.getBoolean("vaiInPalestra", true));
        // impostazioni reads false once the wizard has finished.
        assertFalse(prefs.getBoolean("impostazioni", true));
        DataSource ds = new DataSource(telefono.app);
        ds.open();
        // The wizard also writes the starting weight as the only row of the weight history, which
        // the next-check date below relies on.
        List<Peso> pesi = ds.getAllPeso(DGen.decrescente);
        ds.close();
        assertEquals(1, pesi.size());
        assertEquals(82f, pesi.get(0).getpPeso(), 0.001);

        // a new start: the profile comes back from the preferences, setup is not shown again
        Telefono dopo = new Telefono();
        Diet_Main main = (Diet_Main) dopo.avvia();
        // With a single weight, the initial and current weights are both 82.0, the target is 54.0,
        // the kilos lost are 0.0 and the days since the start are 0.
        assertEquals("82.0", testo(main, R.id.dmrietxtpesoinixiale));
        assertEquals("82.0", testo(main, R.id.dmrietxtpesoattuale));
        assertEquals("54.0", testo(main, R.id.dmrietxtpesoobiettivo));
        assertEquals("0.0", testo(main, R.id.dmrietxtKgpersi));
        assertEquals("0", testo(main, R.id.dmrietxgiorniinizio));
        // A woman at BMI 30.1 gets the 1200 level, in line with the calorie test below, where a
        // woman's level falls to 1200 from BMI 20.8.
        assertEquals("1200 kcal", testo(main, R.id.dmtxtcalorie));
        // The next check is the first weight's date plus 604800000 ms, which is 7 × 24 × 3600 ×
        // 1000, one week later.
        assertEquals(DGen.restituisciData(main, pesi.get(0).getpdataPeso() + 604800000L, false),
                testo(main, R.id.dmtxtprossimocontrollo));
        assertEquals(DGen.restituisciData(main, prefs.getLong("dataInizio", 0), false),
                testo(main, R.id.dmrietxdatainizio));
        // The weekly bonus row stays hidden while bonusSettimanale is unset.
        assertEquals(View.GONE, main.findViewById(R.id.dmrielayoutbonus).getVisibility());

        // the weekly bonus line, when set
        DGen.SavePreferencesBoolean(telefono.app, "bonusSettimanale", true);
        DGen.SavePreferencesString(telefono.app, "descrizioneBonusSettimanale", "Un dolce in più");
        // After both bonus keys are stored, a fresh start shows the bonus row with the saved text.
        main = (Diet_Main) new Telefono().avvia();
        assertEquals(View.VISIBLE, main.findViewById(R.id.dmrielayoutbonus).getVisibility());
        assertEquals("Un dolce in più", testo(main, R.id.dmriebonus));
    }

    @Test
    public void eachBackButtonReturnsOneStepAndGymStepWantsAnAnswer() {
        Telefono telefono = new Telefono();
        telefono.avvia();
        // Answers the dialog shown over step 0 with its positive button before any wizard button
        // is tapped.
        telefono.dialogo(android.app.AlertDialog.BUTTON_POSITIVE);
        // Each pair holds the Next button of one step and the Back button of the screen that
        // step's Next opens. Step 0 has no Back, so its slot holds 0, which the loop never reads.
        int[][] passi = {
                {R.id.c0bttnext, 0}, {R.id.c1bttnext, R.id.c1bttback}, {R.id.c11bttnext, R.id.c11bttback},
                {R.id.c2bttnext, R.id.c2bttback}, {R.id.c3bttnext, R.id.c3bttback}, {R.id.c4bttnext, R.id.c4bttback},
                {R.id.c41bttnext, R.id.c41bttback}, {R.id.c50bttnext, R.id.c50bttback}, {R.id.c5bttnext, R.id.c5bttback},
                {R.id.c6bttnext, R.id.c6bttback}};
        // The screens in wizard order: schermi[i + 1] is where passi[i]'s Next leads. The last
        // screen, 61, uses the c6 buttons of step 6.
        Class<?>[] schermi = {ConfigurazioneIniziale0.class, ConfigurazioneIniziale1.class, ConfigurazioneIniziale11.class,
                ConfigurazioneIniziale2.class, ConfigurazioneIniziale3.class, ConfigurazioneIniziale4.class,
                ConfigurazioneIniziale41.class, ConfigurazioneIniziale50_introduzione.class, ConfigurazioneIniziale5.class,
                ConfigurazioneIniziale6.class, ConfigurazioneIniziale61.class};
        // On each step, Next moves forward, the new screen's Back returns, and Next again leaves
        // the loop on the following step. For i = 0: c0bttnext opens step 1, c1bttback goes back
        // to step 0, and c0bttnext opens step 1 again.
        for (int i = 0; i < passi.length; i++) {
            telefono.tocca(passi[i][0]);
            assertEquals(schermi[i + 1], telefono.top().getClass());
            // The Back of the screen just reached is the second entry of the next pair, or
            // c6bttback once step 61 is reached after the last pair.
            telefono.tocca(i + 1 < passi.length ? passi[i + 1][1] : R.id.c6bttback);
            assertEquals(schermi[i], telefono.top().getClass());
            telefono.tocca(passi[i][0]);
        }
        // step 61: Next with neither box ticked shows its message and stays
        telefono.tocca(R.id.c6bttnext);
        telefono.top(ConfigurazioneIniziale61.class);
        assertEquals(telefono.app.getString(R.string.messaggiocheckpalestra), ShadowToast.getTextOfLatestToast());
        telefono.tocca(R.id.c6bttback);
        telefono.top(ConfigurazioneIniziale6.class);
        // After going back to step 6 and forward to 61, ticking chkpalsi lets Next reach step 7
        // and stores vaiInPalestra as true.
        telefono.tocca(R.id.c6bttnext);
        telefono.tocca(R.id.chkpalsi);
        telefono.tocca(R.id.c6bttnext);
        telefono.top(ConfigurazioneIniziale7.class);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(telefono.app).getBoolean("vaiInPalestra", false));
        telefono.tocca(R.id.c7bttback);
        telefono.top(ConfigurazioneIniziale61.class);
        // The flow then moves on from step 61 through step 7 to step 8, and Back on step 8 returns
        // to step 7.
        telefono.tocca(R.id.chkpalsi);
        telefono.tocca(R.id.c6bttnext);
        telefono.tocca(R.id.c7bttnext);
        telefono.tocca(R.id.c8bttback);
        telefono.top(ConfigurazioneIniziale7.class);
    }

    @Test
    public void setupLeftHalfWayReopensWhereItStoppedWithNameAndDateFilledIn() {
        Telefono telefono = new Telefono();
        telefono.avvia();
        telefono.dialogo(android.app.AlertDialog.BUTTON_POSITIVE);
        // Only steps 0 and 1 are done here: a name and a birth date are entered, and Next leaves
        // step 11 on top.
        telefono.tocca(R.id.c0bttnext);
        ((EditText) telefono.top().findViewById(R.id.edtnome)).setText("Anna");
        ((DatePicker) telefono.top().findViewById(R.id.datePicker1)).updateDate(1985, Calendar.MAY, 12);
        telefono.tocca(R.id.c1bttnext);

        // A fresh start reopens at step 11, where setup stopped; its Back shows step 1 again,
        // filled with the saved name and date.
        Telefono dopo = new Telefono();
        dopo.avvia();
        dopo.top(ConfigurazioneIniziale11.class);
        dopo.tocca(R.id.c11bttback);
        ConfigurazioneIniziale1 passo1 = dopo.top(ConfigurazioneIniziale1.class);
        assertEquals("Anna", ((EditText) passo1.findViewById(R.id.edtnome)).getText().toString());
        DatePicker data = passo1.findViewById(R.id.datePicker1);
        assertEquals(1985, data.getYear());
        assertEquals(Calendar.MAY, data.getMonth());
        assertEquals(12, data.getDayOfMonth());
    }

    /** Opens setup step 2 for this BMI, as step 11 leaves it, and returns the highlighted class. */
    private int classeEvidenziata(Telefono telefono, float bmi) {
        // Step 2 is opened on its own, with the BMI placed in the static DDieta.bmi field that it
        // shows.
        DDieta.bmi = bmi;
        ConfigurazioneIniziale2 passo = (ConfigurazioneIniziale2) telefono.apri(new android.content.Intent(telefono.app, ConfigurazioneIniziale2.class));
        int[] righe = {R.id.txtsottopeso1, R.id.txtnormopeso1, R.id.txtsovrappeso1, R.id.txtobesitaModerata1,
                R.id.txtobesitagrave1, R.id.txtobesitagravissima1};
        int evidenziata = -1;
        for (int i = 0; i < righe.length; i++) {
            // A highlighted row is one that has a background; the inner assertion fails when a
            // second row also has one.
            if (passo.findViewById(righe[i]).getBackground() != null) {
                assertEquals("only one row", -1, evidenziata);
                evidenziata = i;
            }
        }
        // The stored "classe" equals the highlighted row's index, from 0 for txtsottopeso1 to 5
        // for txtobesitagravissima1; it is -1 when no row is highlighted.
        assertEquals(evidenziata, PreferenceManager.getDefaultSharedPreferences(telefono.app).getInt("classe", -1));
        assertEquals(DGen.FloatToString(bmi, 1), testo(passo, R.id.txtBMIcalcolato));
        // The screen is finished and segui is called, so the same Telefono can open step 2 again
        // for the next BMI.
        passo.finish();
        telefono.segui();
        return evidenziata;
    }

    @Test
    public void bmiClassBoundsOfStep2() {
        Telefono telefono = new Telefono();
        // 18.4 is class 0 and 18.5 is already class 1, so the lower bound of class 1 is inclusive.
        assertEquals(0, classeEvidenziata(telefono, 18.4f));
        assertEquals(1, classeEvidenziata(telefono, 18.5f));
        assertEquals(1, classeEvidenziata(telefono, 24.8f));
        // 24.8 is still class 1 while 24.95 is class 2; then 30.1, 35 and 39.9 fall in classes 3,
        // 4 and 5.
        assertEquals(2, classeEvidenziata(telefono, 24.95f));
        assertEquals(3, classeEvidenziata(telefono, 30.1f));
        assertEquals(4, classeEvidenziata(telefono, 35f));
        assertEquals(5, classeEvidenziata(telefono, 39.9f));
    }

    @Test
    public void step3ShowsHealthyWeightAndKgToLoseOrTheSeekBarWhenAlreadyBelow() {
        Telefono telefono = new Telefono();
        DGen.metrico = true; // as the main screen's start sets it
        DDieta.altezza = 165;
        DDieta.maschio = false;
        DDieta.peso = 82;
        DDieta.classe = 3;
        ConfigurazioneIniziale3 passo = (ConfigurazioneIniziale3) telefono.apri(new android.content.Intent(telefono.app, ConfigurazioneIniziale3.class));
        // For a woman of 165 cm at 82 kg in class 3, the healthy weight is 54 Kg and the amount to
        // lose is 82 − 54 = 28 Kg; the seek bar stays hidden.
        assertEquals("54 Kg", testo(passo, R.id.txtpesoForma));
        assertEquals("28 Kg", testo(passo, R.id.txtkilidaperdere));
        assertEquals(View.GONE, passo.findViewById(R.id.skkdaperdere).getVisibility());
        telefono.tocca(R.id.c3bttnext);
        ConfigurazioneIniziale4 passo4 = telefono.top(ConfigurazioneIniziale4.class);
        // Step 4 opens with 36 in its goal-time field for this 28 kg loss.
        assertEquals("36", testo(passo4, R.id.conf4txttempoObiettivo));
        passo4.finish();
        telefono.segui();

        // At 53 kg, below the 54 kg healthy weight, the kilos-to-lose text is hidden and the seek
        // bar is shown instead.
        DDieta.peso = 53;
        DDieta.classe = 1;
        passo = (ConfigurazioneIniziale3) telefono.apri(new android.content.Intent(telefono.app, ConfigurazioneIniziale3.class));
        assertEquals(View.GONE, passo.findViewById(R.id.txtkilidaperdere).getVisibility());
        android.widget.SeekBar barra = passo.findViewById(R.id.skkdaperdere);
        assertEquals(View.VISIBLE, barra.getVisibility());
        // the bar left at zero kilos: the current weight is the target
        telefono.tocca(R.id.c3bttnext);
        assertEquals(53f, PreferenceManager.getDefaultSharedPreferences(telefono.app).getFloat("pesoObiettivo", 0), 0.001);
        telefono.top(ConfigurazioneIniziale4.class).finish();
        passo = (ConfigurazioneIniziale3) telefono.apri(new android.content.Intent(telefono.app, ConfigurazioneIniziale3.class));
        barra = passo.findViewById(R.id.skkdaperdere);
        // Progress 3 lowers the target by 3 kg: 53 − 3 = 50.
        barra.setProgress(3);
        telefono.tocca(R.id.c3bttnext);
        assertEquals(50f, PreferenceManager.getDefaultSharedPreferences(telefono.app).getFloat("pesoObiettivo", 0), 0.001);

        // classes 0, 4 and 5: a warning instead of the healthy weight, which is still the target
        DDieta.classe = 5;
        DDieta.peso = 120;
        passo = (ConfigurazioneIniziale3) telefono.apri(new android.content.Intent(telefono.app, ConfigurazioneIniziale3.class));
        // In class 5 the healthy-weight field shows the gAttenzione text and conf3txt2 shows
        // warningpeso; Next still stores 54 as the target.
        assertEquals(telefono.app.getString(R.string.gAttenzione), testo(passo, R.id.txtpesoForma));
        assertEquals(telefono.app.getString(R.string.warningpeso), testo(passo, R.id.conf3txt2));
        telefono.tocca(R.id.c3bttnext);
        assertEquals(54f, PreferenceManager.getDefaultSharedPreferences(telefono.app).getFloat("pesoObiettivo", 0), 0.001);
    }

    @Test
    public void targetWeightScreenFromTheDrawerCalculatesChecksAndSaves() {
        Telefono telefono = new Telefono();
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        // Drawer position 4 opens ConfigurazionePeso with the stored target 54.0 filled in.
        main.onNavigationDrawerItemSelected(4);
        ConfigurazionePeso schermo = (ConfigurazionePeso) telefono.segui();
        EditText obiettivo = schermo.findViewById(R.id.txtpesoobiettivo);
        assertEquals("54.0", obiettivo.getText().toString());

        ((android.widget.NumberPicker) schermo.findViewById(R.id.numberAltezza)).setValue(170);
        ((android.widget.Spinner) schermo.findViewById(R.id.spnSesso)).setSelection(1);
        // Calculating for 170 cm with spinner item 1 gives 66. The save below stores maschio as
        // true, so item 1 is male.
        telefono.tocca(R.id.bttcalcola);
        assertEquals("66", obiettivo.getText().toString());

        // 85 is refused with pesoTroppoAlto and 50 with pesoTroppoBasso, and each refusal keeps
        // this screen on top; 70.5 is accepted and returns to Diet_Main.
        obiettivo.setText("85");
        telefono.tocca(R.id.bttsalva);
        telefono.top(ConfigurazionePeso.class);
        assertEquals(telefono.app.getString(R.string.pesoTroppoAlto), ShadowToast.getTextOfLatestToast());

        obiettivo.setText("50");
        telefono.tocca(R.id.bttsalva);
        telefono.top(ConfigurazionePeso.class);
        assertEquals(telefono.app.getString(R.string.pesoTroppoBasso), ShadowToast.getTextOfLatestToast());

        obiettivo.setText("70.5");
        telefono.tocca(R.id.bttsalva);
        telefono.top(Diet_Main.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(telefono.app);
        // One save stores the target, the height and the sex together, and Diet_Main's summary
        // shows the new target.
        assertEquals(70.5f, prefs.getFloat("pesoObiettivo", 0), 0.001);
        assertEquals(170, prefs.getInt("altezza", 0));
        assertTrue(prefs.getBoolean("maschio", false));
        assertEquals("70.5", testo(main, R.id.dmrietxtpesoobiettivo));
    }

    @Test
    public void reviewTheGuideOpensStep5WithoutBackThen6And61WithTheSavedGymChoice() {
        Telefono telefono = new Telefono();
        Diet_Main main = telefono.configura("Anna", 1985, Calendar.MAY, 12, false, 82, 165);
        // Drawer position 5 opens step 5 with its Back button hidden.
        main.onNavigationDrawerItemSelected(5);
        ConfigurazioneIniziale5 passo5 = (ConfigurazioneIniziale5) telefono.segui();
        assertEquals(View.GONE, passo5.findViewById(R.id.c5bttback).getVisibility());
        telefono.tocca(R.id.c5bttnext);
        telefono.top(ConfigurazioneIniziale6.class);
        telefono.tocca(R.id.c6bttnext);
        ConfigurazioneIniziale61 passo61 = telefono.top(ConfigurazioneIniziale61.class);
        // Step 61 reflects the saved vaiInPalestra false: chkpalno is ticked and chkpalsi is not.
        assertTrue(((CheckBox) passo61.findViewById(R.id.chkpalno)).isChecked());
        assertFalse(((CheckBox) passo61.findViewById(R.id.chkpalsi)).isChecked());
        telefono.tocca(R.id.c6bttnext);
        telefono.tocca(R.id.c7bttnext);
        telefono.top(ConfigurazioneIniziale8.class);
        telefono.tocca(R.id.c8bttnext);
        // The review ends through steps 7 and 8 and the demobttchiudi button, back on Diet_Main.
        telefono.tocca(R.id.demobttchiudi);
        telefono.top(Diet_Main.class);
    }

    @Test
    public void calorieLevelFollowsSexAndTheBmiOfTheLastWeight() {
        Telefono telefono = new Telefono();
        DDieta.altezza = 170;
        DDieta.maschio = true;
        // Before any weight is added, a 170 cm man gets 1600 and a woman gets 1500.
        assertEquals(1600, DDieta.calcolareCalorieDieta1(telefono.app));
        DDieta.maschio = false;
        assertEquals(1500, DDieta.calcolareCalorieDieta1(telefono.app));

        DataSource ds = new DataSource(telefono.app);
        ds.open();
        // BMI is kg / m², so 59 / 1.7² = 20.4; the woman keeps 1500 there and drops to 1200 at 60
        // kg, which is BMI 20.8.
        long id = ds.addPeso(System.currentTimeMillis() - 1000, 59f, "");   // BMI 20.4
        ds.close();
        assertEquals(1500, DDieta.calcolareCalorieDieta1(telefono.app));
        ds.open();
        ds.aggiornasPeso(id, System.currentTimeMillis() - 1000, 60f, "");  // BMI 20.8
        ds.close();
        assertEquals(1200, DDieta.calcolareCalorieDieta1(telefono.app));
        // For a man, 66 kg (BMI 22.8) gives 1800 and 67 kg (BMI 23.2) gives 1600. The level
        // follows the single weight row that aggiornasPeso rewrites in place.
        DDieta.maschio = true;
        ds.open();
        ds.aggiornasPeso(id, System.currentTimeMillis() - 1000, 66f, "");  // BMI 22.8
        ds.close();
        assertEquals(1800, DDieta.calcolareCalorieDieta1(telefono.app));
        ds.open();
        ds.aggiornasPeso(id, System.currentTimeMillis() - 1000, 67f, "");  // BMI 23.2
        ds.close();
        assertEquals(1600, DDieta.calcolareCalorieDieta1(telefono.app));
    }
}
