package it.drd.dietacoach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.StandInStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Test helper: runs the app as a phone would. It keeps the back stack, creates each activity that
 * the app starts, runs each service that it starts, hands results back to the activity that asked
 * for them when it comes back on top, and has the stand-in store answer the billing intent.
 */
class Telefono {

    static class Schermo {
        final ActivityController<? extends Activity> controller;
        final Activity chiamante;
        final int richiesta;
        final Intent intent;

        Schermo(ActivityController<? extends Activity> controller, Activity chiamante, int richiesta, Intent intent) {
            this.controller = controller;
            this.chiamante = chiamante;
            this.richiesta = richiesta;
            this.intent = intent;
        }
    }

    static class Risultato {
        final Activity destinatario;
        final Intent intent;
        final int codice;
        final Intent dati;

        Risultato(Activity destinatario, Intent intent, int codice, Intent dati) {
            this.destinatario = destinatario;
            this.intent = intent;
            this.codice = codice;
            this.dati = dati;
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final StandInStore store = new StandInStore();
    final List<Schermo> pila = new ArrayList<Schermo>();
    final List<Risultato> risultati = new ArrayList<Risultato>();
    final List<Service> servizi = new ArrayList<Service>();
    /** Intents that leave the app (chooser, store page, ...). */
    final List<Intent> fuori = new ArrayList<Intent>();

    Telefono() {
        // a new process: the app's static state starts as the classes declare it
        DGen.impostazioni = true;
        DGen.aPagamento = false;
        DGen.mService = null;
        DGen.mainRunning = true;
        DGen.numberCongigurationFragmentAttivo = 0;
        DGen.dataInstallazione = 0;
        DDieta.nome = null;
        DDieta.dataNascita = 0;
        DDieta.maschio = false;
        DDieta.altezza = 175;
        DDieta.peso = 70;
        DDieta.pesoObiettivo = 0;
        DDieta.vaiInPalestra = false;
        DDieta.dataInizio = 0;
        DDieta.bmi = 0;
        DDieta.classe = 0;
        // as on a phone, the app's data folder is Environment.getDataDirectory()/data/<package>
        try {
            java.nio.file.Path cartella = java.nio.file.Paths.get(android.os.Environment.getDataDirectory().getPath(), "data", app.getPackageName());
            java.nio.file.Files.createDirectories(cartella.getParent());
            java.nio.file.Files.deleteIfExists(cartella);
            java.nio.file.Files.createSymbolicLink(cartella, java.nio.file.Paths.get(app.getApplicationInfo().dataDir));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
    }

    /** Opens the app from its launcher icon. */
    Activity avvia() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return apri(launcher);
    }

    /**
     * First run: the setup wizard from step 0 to the first demo screen, with the values given, and
     * no box ticked but "no gym". Leaves Diet_Main on top.
     */
    Diet_Main configura(String nome, int anno, int mese, int giorno, boolean maschio, int peso, int altezza) {
        avvia();
        if (ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing())
            dialogo(AlertDialog.BUTTON_POSITIVE);
        tocca(R.id.c0bttnext);
        ((EditText) top().findViewById(R.id.edtnome)).setText(nome);
        ((DatePicker) top().findViewById(R.id.datePicker1)).updateDate(anno, mese, giorno);
        tocca(R.id.c1bttnext);
        ((Spinner) top().findViewById(R.id.spnSesso)).setSelection(maschio ? 1 : 0);
        ((NumberPicker) top().findViewById(R.id.numberPeso)).setValue(peso);
        ((NumberPicker) top().findViewById(R.id.numberAltezza)).setValue(altezza);
        tocca(R.id.c11bttnext);
        tocca(R.id.c2bttnext);
        tocca(R.id.c3bttnext);
        tocca(R.id.c4bttnext);
        tocca(R.id.c41bttnext);
        tocca(R.id.c50bttnext);
        tocca(R.id.c5bttnext);
        tocca(R.id.c6bttnext);
        tocca(R.id.chkpalno);
        tocca(R.id.c6bttnext);
        tocca(R.id.c7bttnext);
        tocca(R.id.c8bttnext);
        tocca(R.id.demobttchiudi);
        return top(Diet_Main.class);
    }

    /** Premium paid, set by test code alone: the store owns it and the app has saved it. */
    static Telefono paga(Telefono telefono) {
        telefono.store.owned.add(DGen.SKU_PREMIUM);
        DGen.SavePreferencesBoolean(telefono.app, DGen.NOPUBBLICITA, true);
        return telefono;
    }

    /**
     * Setup done with this profile, then the app opened again: the pages already built while setup
     * ran keep the calorie level they were built with until the next start.
     */
    static Telefono profilo(boolean premium, String nome, boolean maschio, int peso, int altezza) {
        Telefono prima = new Telefono();
        if (premium)
            paga(prima);
        prima.configura(nome, 1985, Calendar.MAY, 12, maschio, peso, altezza);
        Telefono telefono = new Telefono();
        if (premium)
            paga(telefono);
        telefono.avvia();
        return telefono;
    }

    /** Opens the activity of an intent on top of the stack, as a tap on a notification would. */
    Activity apri(Intent intent) {
        push(intent, null, -1);
        return segui();
    }

    Activity top() {
        return pila.isEmpty() ? null : pila.get(pila.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T top(Class<T> tipo) {
        Activity a = top();
        if (!tipo.isInstance(a))
            throw new AssertionError("on top: " + (a == null ? "nothing" : a.getClass().getSimpleName())
                    + ", expected " + tipo.getSimpleName());
        return (T) a;
    }

    /** Taps the view with this id on the screen on top. */
    Activity tocca(int id) {
        View v = top().findViewById(id);
        if (v == null)
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id));
        v.performClick();
        return segui();
    }

    /** Presses the back key. */
    Activity indietro() {
        top().onBackPressed();
        return segui();
    }

    /** Turns the phone: the screen on top is recreated for the new configuration. */
    Activity gira() {
        pila.get(pila.size() - 1).controller.recreate();
        return segui();
    }

    /** Taps a button of the dialog shown last. */
    Activity dialogo(int bottone) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(bottone).performClick();
        return segui();
    }

    /** Lets everything the app did run: new screens, finished screens, results and services. */
    Activity segui() {
        for (int giro = 0; giro < 50; giro++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            disegna();
            shadowOf(Looper.getMainLooper()).idle();
            boolean cambiato = false;
            ShadowActivity.IntentForResult nuovo = pila.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            while (nuovo != null) {
                push(nuovo.intent, top(), nuovo.requestCode);
                cambiato = true;
                nuovo = shadowOf(top()).getNextStartedActivityForResult();
            }
            for (int i = pila.size() - 1; i >= 0; i--) {
                Schermo s = pila.get(i);
                Activity a = s.controller.get();
                if (a.isFinishing()) {
                    if (s.richiesta >= 0 && s.chiamante != null)
                        risultati.add(new Risultato(s.chiamante, s.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent()));
                    boolean eraInCima = i == pila.size() - 1;
                    pila.remove(i);
                    if (eraInCima)
                        s.controller.pause().stop().destroy();
                    else
                        s.controller.destroy();
                    if (eraInCima && !pila.isEmpty())
                        riprendi();
                    cambiato = true;
                }
            }
            Intent servizio = shadowOf(app).getNextStartedService();
            if (servizio != null) {
                avviaServizio(servizio);
                cambiato = true;
            }
            if (!cambiato)
                return top();
        }
        throw new AssertionError("the app keeps starting screens");
    }

    /** Draws the screen on top once, as the phone does after each change: animations move on. */
    void disegna() {
        if (pila.isEmpty())
            return;
        View schermo = top().getWindow().getDecorView();
        if (schermo.getWidth() > 0 && schermo.getHeight() > 0)
            schermo.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    schermo.getWidth(), schermo.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    void avviaServizio(Intent intent) {
        if (intent.getComponent() == null)
            return; // the store's billing service, bound by Diet_Main, answers through the stand-in
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> classe = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            servizi.add(Robolectric.buildService(classe, intent).create().startCommand(0, servizi.size() + 1).get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void push(Intent intent, Activity chiamante, int richiesta) {
        if (intent.getComponent() == null) {
            // an implicit intent (chooser, market, ...) leaves the app: nothing to create here
            fuori.add(intent);
            return;
        }
        Class<? extends Activity> classe;
        try {
            classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (!pila.isEmpty())
            pila.get(pila.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(classe, intent);
        pila.add(new Schermo(c, chiamante, richiesta, intent));
        c.setup();
    }

    private void riprendi() {
        Schermo s = pila.get(pila.size() - 1);
        Activity a = s.controller.get();
        for (Risultato r : new ArrayList<Risultato>(risultati)) {
            if (r.destinatario == a) {
                risultati.remove(r);
                shadowOf(a).receiveResult(r.intent, r.codice, r.dati);
            }
        }
        s.controller.restart().resume();
    }

    /** The texts of the screen on top, in layout order. */
    static List<String> testi(View v) {
        List<String> out = new ArrayList<String>();
        raccogli(v, out);
        return out;
    }

    private static void raccogli(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL pagina = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            if (pagina != null)
                out.add(pagina.data.replaceAll("<[^>]*>", " ").trim());
        } else if (v instanceof ImageButton && v.getContentDescription() != null) {
            out.add("[" + v.getContentDescription() + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                raccogli(g.getChildAt(i), out);
        }
    }
}
