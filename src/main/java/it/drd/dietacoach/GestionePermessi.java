/*
 * Holds request codes for runtime permission requests and a helper that reports whether every
 * permission in a set is granted.
 */
package it.drd.dietacoach;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class GestionePermessi {

    /**
     * Each permission group has its own value, so a result callback can tell which request it
     * answers.
     */
    public static final int RICHIESTAPERMESSOMACCHINAFOTOGRAFICA = 111;
    public static final int RICHIESTAPERMESSOLOCALIZZAZIONE = 222;
    public static final int RICHIESTAPERMESSOMLETTURASCRITTURASD = 333;
    public static final int RICHIESTAPERMESSOMCALENDARIO = 433;
    public static final int RICHIESTAPERMESSOMCONTATTI = 533;
    public static final int RICHIESTAPERMESSOMTELEPHONO = 633;

    public GestionePermessi() {

    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty list all yield true, because no check runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }
}
