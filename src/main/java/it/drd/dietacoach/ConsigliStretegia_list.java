/*
 * Shows strategies as an expandable list. Each group is a strategy title from
 * DataSource.getAllStrategiaRaggruppata, and its children are the rows that
 * getAllStrategiaDescrizioni returns for that title. prepareListData must run before the adapter
 * is built, because it creates the header list and child map passed to the adapter. The action bar
 * home button acts as back.
 */
package it.drd.dietacoach;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsigliStretegia_list extends AppCompatActivity {

	ConsiglioStrategiaExpandableAdapter listAdapter;
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<Consigli>> listDataChild;

	private void prepareListData() {

		// The data source is opened for the whole loop and closed once all groups are loaded.
		DataSource ds = new DataSource(getApplicationContext());
		ds.open();
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<Consigli>>();

		
		List<Consigli> sRaggruppata =  ds.getAllStrategiaRaggruppata();
		int totStrategia =sRaggruppata.size();

		for (int i = 0; i < totStrategia; i++) {
			listDataHeader.add(sRaggruppata.get(i).getpTitoloConsiglio());
			List<Consigli> compareList = ds.getAllStrategiaDescrizioni(sRaggruppata.get(i).getpTitoloConsiglio());
			
			// Children are keyed by title text. If two groups share a title, the header appears
			// twice but the map holds one entry, filled by the later query.
			listDataChild.put(listDataHeader.get(i), compareList);
		}

		ds.close();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategialist);

		// Analytics are recorded each time onCreate runs, including when the activity is
		// recreated.
		DANAlytics.trackStrategie(this.getApplication());

		prepareListData();
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		listAdapter = new ConsiglioStrategiaExpandableAdapter(getApplicationContext(), listDataHeader, listDataChild);

		expListView.setAdapter(listAdapter);

		setTitle(getString(R.string.drawStrategie));
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

	}

	


	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// onBackPressed closes this list and returns to the screen that opened it, such as
				// the final setup step.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Returns true without inflating anything, so no menu items appear.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
