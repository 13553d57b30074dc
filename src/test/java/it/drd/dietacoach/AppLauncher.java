package it.drd.dietacoach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: opens the app from its launcher icon, as a phone would, with the
 * stand-in store answering the billing intent, and prints the screen on top and the texts it
 * shows. It drives nothing further. Not one of the tests: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Telefono telefono = new Telefono();
        telefono.avvia();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println();
        System.out.println("== Screens, bottom to top ==");
        for (Telefono.Schermo s : telefono.pila) {
            Activity a = s.controller.get();
            System.out.println(a.getClass().getSimpleName() + "  \"" + a.getTitle() + "\"");
        }
        Activity top = telefono.top();
        System.out.println("== On top: " + top.getClass().getSimpleName() + " ==");
        for (String testo : Telefono.testi(top.getWindow().getDecorView()))
            System.out.println("  " + testo);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo != null && dialogo.isShowing()) {
            System.out.println("== Dialog over it ==");
            for (String testo : Telefono.testi(dialogo.getWindow().getDecorView()))
                System.out.println("  " + testo);
        }
        System.out.println();
    }
}
