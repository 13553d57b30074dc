/*
 * Shows one advice entry opened from a notification. onCreate reads the entry id from the "terzo"
 * extra, loads it through DataSource and fills the title and description views. onResume removes
 * the notification, and onDestroy may bring up Diet_Main. The DataSource is opened and closed
 * inside onCreate, so it is not held open between lifecycle calls.
 */
package it.drd.dietacoach;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Consigli_list_danotifica extends AppCompatActivity {

    private DataSource mDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.consiglio_da_notifica);

        Bundle extras = getIntent().getExtras();
        long id = extras.getLong("terzo");

        mDataSource = new DataSource(getApplicationContext());
        mDataSource.open();
        // These are blank defaults. If getConsiglio throws, c keeps the empty strings, so the
        // views below show empty text.
        Consigli c = new Consigli();
        c.setpTitoloConsiglio("");
        c.setpDescrizioneConsiglio("");

        try {
            c = mDataSource.getConsiglio(id);
        } catch (Exception e) {
            mDataSource.close();
            // finish() only schedules closing the screen. onCreate carries on and still sets the
            // views and action bar from the blank c.
            finish();
        }
        mDataSource.close();

        TextView txtTitolo = (TextView) findViewById(R.id.notitxttitolo);
        TextView txtDescrizione = (TextView) findViewById(R.id.notitxtdescrizioni);
        txtTitolo.setText(c.getpTitoloConsiglio());
        txtDescrizione.setText(c.getpDescrizioneConsiglio());
        setTitle(getString(R.string.drawConsigliGiorno));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public void onResume() {
        // rimuove la notifica del consiglio
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling uses the fixed DGen.ID_NOTIFICA_DIETCOACH id, so whichever notification was
        // posted with that id is removed each time the screen comes to the front, not only on
        // first open.
        mNotificationManager.cancel(DGen.ID_NOTIFICA_DIETCOACH);


        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDataSource != null)
            mDataSource.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataSource != null)
            mDataSource.close();

        // When DGen.mainRunning is not true, Diet_Main is started as this screen goes away, but not
        // when it is only recreated for a configuration change.
        if (DGen.mainRunning != true && !isChangingConfigurations()) {
            Intent intent = new Intent(getApplicationContext(), Diet_Main.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow is handled like the back key, which closes this screen.
            case android.R.id.home:
                onBackPressed();
        }
        Log.i("OPRTION____", item.getItemId() + "");
        return super.onOptionsItemSelected(item);
    }


}
