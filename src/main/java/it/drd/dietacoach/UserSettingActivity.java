/*
 * Lets the user edit the profile and notification settings stored in the default shared
 * preferences, using the hierarchy in R.xml.settings. Three checkbox listeners copy each
 * notification switch into the static DNotifiche flags as soon as it changes. The reset entry asks
 * for confirmation, writes the profile defaults back to both the preferences and the static
 * DGen/DDieta fields, and deletes every stored weight. The backup and restore entries copy the
 * database file between the app's databases folder and external storage. Each time the screen
 * pauses it restarts StarterService, which reloads these preferences and replaces the pending
 * alarm.
 */
package it.drd.dietacoach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

//INSERIMENTO DATI UTENTE CHE SI "PRESENTA"
public class UserSettingActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The findPreference calls below look up keys defined in this XML; a key that is missing
        // there returns null, and the cast-and-call that follows would throw NullPointerException.
        addPreferencesFromResource(R.xml.settings);

        //gestisce lo switch delle notifiche di pesatura
        CheckBoxPreference cb = (CheckBoxPreference) findPreference("notifichePesatura");
        // Returning true lets the CheckBoxPreference store the new value under the same key that
        // StarterService.loadPreferences reads; the static flag is updated as well, so code in
        // this process sees the change before the service runs again.
        cb.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // A value that is not a Boolean leaves the static flag unchanged, yet the change
                // is still accepted because true is returned.
                if (newValue instanceof Boolean) {
                    DNotifiche.notifichePesatura = (Boolean) newValue;
                }
                return true;
            }
        });

        //gestisce lo switch delle notifiche di attività fisica
        cb = (CheckBoxPreference) findPreference("notificheFisica");
        // Same pattern as the weigh-in switch: the static flag follows the checkbox at once, and
        // the stored value is picked up on the next service start.
        cb.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof Boolean) {
                    DNotifiche.notificheFisica = (Boolean) newValue;
                }

                return true;
            }
        });

        //consigli
        cb = (CheckBoxPreference) findPreference("notificheConsigli");
        // Same pattern for the tips switch; when it is off, StarterService pushes the tip alarm
        // date to DNotifiche.dataInfinita so that type never wins the earliest-date search.
        cb.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (newValue instanceof Boolean) {
                    DNotifiche.notificheConsigli = (Boolean) newValue;
                }

                return true;
            }
        });

        // The reset entry only opens a dialog; all changes happen in the positive-button handler.
        Preference pref = findPreference("reimposta");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                //eliminare i dati inseriti

                final AlertDialog.Builder builder = new AlertDialog.Builder(UserSettingActivity.this);
                // setCancelable(false) stops back or an outside tap from closing the dialog, so
                // only the yes or no button can dismiss it.
                builder.setMessage(getString(R.string.avvisoreimposta))
                        .setTitle(getResources().getString(R.string.gAttenzione))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.gsi),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        //set flag di check impostazioni base

                                        DGen.impostazioni = true;
                                        // Each value written here matches the default that
                                        // StarterService.loadPreferences uses when the key is
                                        // absent (true, "", 0, true, 175, 70, 0, 0), so a reset
                                        // reads back the same way as a fresh install.
                                        DGen.SavePreferencesBoolean(getApplicationContext(), "impostazioni", DGen.impostazioni);

                                        // Only the stored name is cleared; DDieta.nome keeps its
                                        // value in memory until the preferences are loaded again.
                                        DGen.SavePreferencesString(getApplicationContext(), "nome", "");

                                        DDieta.dataNascita = 0;
                                        DGen.SavePreferencesLong(getApplicationContext(), "data", DDieta.dataNascita);


                                        DDieta.maschio = true;
                                        DGen.SavePreferencesBoolean(getApplicationContext(), "maschio", DDieta.maschio);


                                        DDieta.altezza = 175;
                                        DGen.SavePreferencesInt(getApplicationContext(), "altezza", DDieta.altezza);

                                        DDieta.peso = 70;
                                        // Weight is stored as an int here; loadPreferences first
                                        // tries getFloat, which throws on an int entry, and then
                                        // falls back to getInt, so 70 is read back as 70.0.
                                        DGen.SavePreferencesInt(getApplicationContext(), "peso", (int) DDieta.peso);

                                        DDieta.classe = 0;
                                        DGen.SavePreferencesInt(getApplicationContext(), "classe", DDieta.classe);

                                        DDieta.dataInizio = 0;
                                        DGen.SavePreferencesLong(getApplicationContext(), "dataInizio", DDieta.dataInizio);

                                        // StarterService does not read this key; it sets
                                        // DDieta.dataPesatura from the latest stored weight plus
                                        // one week (604800000 ms), or from the current time when
                                        // that lookup throws.
                                        DDieta.dataPesatura = 0;
                                        DGen.SavePreferencesLong(getApplicationContext(), "dataPesatura", DDieta.dataPesatura);

                                        //reimposta l'unità di misura di default
                                        DGen.SavePreferencesString(getApplicationContext(), "Unitadimisura", "m");

                                        //cancella i pesi in archivio
                                        DataSource ds = new DataSource(getApplicationContext());
                                        ds.open();
                                        // Removes every row of the weight table, so no weight
                                        // history survives the reset.
                                        ds.deleteAllPeso();
                                        ds.close();

                                        dialog.cancel();
                                        // This result code tells the caller that a reset took place.
                                        setResult(DGen.RESULT_RIMPOSTADATA);
                                        // Finishing pauses the activity, so onPause restarts
                                        // StarterService with the values just written.
                                        UserSettingActivity.this.finish();

                                    }

                                }).setNegativeButton(getResources().getString(R.string.gno),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
            final AlertDialog alert = builder.create();
            alert.show();

            // The dialog is only shown here; this returns at once, before the user chooses, and
            // false leaves the click to the preference's default handling.
            return false;
        }
        });

        //copia il database su SDCARD
        pref = findPreference("backup");
        // The summary reflects the storage state only at creation time; it is not refreshed if the
        // card is mounted or removed later.
        String stato = Environment.getExternalStorageState();
        if (stato.equals(Environment.MEDIA_MOUNTED)) {

            pref.setSummary(getResources().getString(R.string.backuppercorso));
        } else {
            pref.setSummary(getResources().getString(R.string.backupnondisponibile));
        }
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The copy runs synchronously on the main thread inside the click callback.
                copyDatabaseOnSdCard();


                return false;
            }
        });

        pref = findPreference("restore");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                restoreDstabaseFromSdCad();

                return false;
            }
        });

    }//fine creazione preferenze


    /**
     * Overwrites the app database file with the backup file from external storage. The target name
     * comes from DGen.nomeFile, while copyDatabaseOnSdCard names its source from
     * mydbhelper.DATABASE_NAME, and both use DGen.pathBackUpFile as the backup path. A missing
     * backup shows the "not available" toast, and any exception shows the failure toast.
     */
    public void restoreDstabaseFromSdCad() {


        try {

            File SD = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            // Joined to Environment.getDataDirectory(), this builds the path <data
            // dir>/data/<package>/databases/<name>.
            String currentDBPath = "/data/" +
                    getApplicationContext().getPackageName() + "/databases/" + DGen.nomeFile;
            String backUpPath = DGen.pathBackUpFile;

            File currentDB = new File(data, currentDBPath);
            File backupDB = new File(SD, backUpPath);

            Log.i("RESTORE FILE EXIST", backupDB.exists() + "");

            if (backupDB.exists()) {

                // FileOutputStream truncates the current database before the copy, and
                // try-with-resources closes both channels even when transferFrom throws.
                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    // Copies src.size() bytes starting at position 0 of the target, replacing the
                    // whole file content.
                    dst.transferFrom(src, 0, src.size());
                }

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.backuprestoreeffettuato),
                        Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.backupnondisponibile),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backuprestorenoneffettuato),
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the current database file to DGen.pathBackUpFile on external storage, first making
     * sure the backup folder exists. No toast is shown when the storage is not writable or the
     * database file does not exist; a toast appears only after a successful copy or in the catch
     * block.
     */
    public void copyDatabaseOnSdCard() {


        // DGen.pathBackUpFolder is glued to the directory string, so it needs its own leading
        // separator to form a subfolder.
        File folder = new File(Environment.getExternalStorageDirectory() + DGen.pathBackUpFolder);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        // A folder that cannot be created is only logged; execution continues, the later
        // FileOutputStream then fails, and the catch block shows the failure toast.
        if (!success) {
            try {
                throw new IOException("Cannot create dir " + folder.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            File SD = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            // When the storage cannot be written, the method ends without any message.
            if (SD.canWrite()) {
                String currentDBPath = "/data/" +
                        getApplicationContext().getPackageName() + "/databases/" + mydbhelper.DATABASE_NAME;
                String backUpPath = DGen.pathBackUpFile;
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(SD, backUpPath);

                Log.i("currentdbpath", currentDB.exists() + "/" + currentDBPath);
                Log.i("backupDB", backupDB.exists() + "");

                if (currentDB.exists()) {
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        // Any existing backup is truncated and replaced by a full copy of the
                        // database.
                        dst.transferFrom(src, 0, src.size());
                    }
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.backupeffettuato),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.i("EXception", e + "");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backupnoneffettuato),
                    Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Climbs three parents from the preference list to reach the activity's layout root; this
        // depends on the framework layout of PreferenceActivity, and the cast throws
        // ClassCastException if that root is not a LinearLayout.
        LinearLayout root = (LinearLayout) findViewById(android.R.id.list)
                .getParent().getParent().getParent();
        Toolbar bar = (Toolbar) LayoutInflater.from(this).inflate(
                R.layout.setting_toolbar, root, false);
        // Index 0 places the toolbar above the preference list.
        root.addView(bar, 0); // insert at top
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
    }

    /**
     * This runs whenever the screen leaves the foreground, including on finish. Each start reaches
     * StarterService.onStart, which recomputes the next alarm and replaces the previous
     * PendingIntent through FLAG_CANCEL_CURRENT.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //riavvia il servizio delle notifiche con le preferenze aggiornate
        Intent serviceIntent = new Intent(getApplicationContext(), StarterService.class);
        startService(serviceIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cancel_menu, menu);
        //rendo invisibile il primo pulsante del menu
        menu.getItem(0).setVisible(false);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_cancel_gen) {
            finish();
        }

        // Returning true marks every menu item as handled, not only the cancel item.
        return true;
    }
}
