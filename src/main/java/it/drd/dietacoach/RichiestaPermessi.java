/*
 * Asks the user for permission to write to external storage. The No button just closes the screen.
 * The permit button asks the system for the permission only when GestionePermessi.hasPermissions
 * reports it missing, then closes the screen either way.
 */
package it.drd.dietacoach;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class RichiestaPermessi extends AppCompatActivity {
    public Button bttNo;
    public Button bttPermit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richiesta_permessi);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bttNo = (Button) findViewById(R.id.bttNo);
        bttPermit = (Button) findViewById(R.id.bttpermit);


        bttNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        bttPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richiediPermessi();

            }
        });

    }

    /**
     * Request code 1 is used. The activity finishes right after issuing the request, without
     * waiting for the user's answer.
     */
    public void richiediPermessi() {
        String[] permissions = new String[1];
        permissions[0] =  Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!GestionePermessi.hasPermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, 1);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home)   // Press Back Icon
            onBackPressed();

        Log.i("OPRTION____", "" + item.getItemId());
        return super.onOptionsItemSelected(item);
    }
}
