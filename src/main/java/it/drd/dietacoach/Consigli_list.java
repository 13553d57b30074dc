/*
 * Builds a ListView in code and fills it through ConsiglioAdapter with the rows
 * DataSource.getAllConsigli returns; the data source is opened just before that read and closed
 * right after. The action bar shows an Up arrow, which acts as Back.
 */
package it.drd.dietacoach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * List of every tip (consigli rows of tipo 0), each with its title and text.
 */
public class Consigli_list extends AppCompatActivity {

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DANAlytics.trackConsigli(getApplication());

		listView = new ListView(this);
		setContentView(listView);

		DataSource ds = new DataSource(getApplicationContext());
		ds.open();
		listView.setAdapter(new ConsiglioAdapter(this, R.layout.consiglioadapter, ds.getAllConsigli()));
		ds.close();

		setTitle(getString(R.string.drawConsigli));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up behaves like Back and returns to whichever screen opened this list; the call
				// still goes on to super afterwards.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with nothing added still lets the menu show, but it is empty; Up is the
		// only item onOptionsItemSelected handles.
		return true;
	}
}
