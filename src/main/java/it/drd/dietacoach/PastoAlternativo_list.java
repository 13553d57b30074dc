/*
 * Reads the option groups for one meal from DataSource, adds each option's name as a group header
 * and maps that name to the option's foods. Hands both to PastoPranzoDietaExpandableAdapter and
 * expands every group. The same meal value chooses both the data and the title, taken from
 * DDieta.elencoPasti.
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

/**
 * Alternative meals: extra "pasto" is 0 for breakfast or 2 for lunch. One group per option, with
 * its foods and the grams of the selected calorie level.
 */
public class PastoAlternativo_list extends AppCompatActivity {

	ExpandableListView expListView;
	PastoPranzoDietaExpandableAdapter listAdapter;
	List<String> listDataHeader;
	HashMap<String, List<AlimentoPastoSostitutivo>> listDataChild;

	private void prepareListData(int pasto) {
		DataSource ds = new DataSource(getApplicationContext());
		// The data source stays open only while both lists are built, so they are complete before
		// the adapter receives them.
		ds.open();
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<AlimentoPastoSostitutivo>>();
		for (AlimentoPastoSostitutivo opzione : ds.getGruppoPastoSositutivo(pasto)) {
			listDataHeader.add(opzione.getpNomeOpzione());
			// Children are keyed by option name, so two options with the same name share one key:
			// the later option's foods replace the earlier one's, while the header list keeps both
			// names.
			listDataChild.put(opzione.getpNomeOpzione(), ds.getPastoSostituto(opzione.getpIdOpzione(), pasto));
		}
		ds.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategialist);
		// Without the extra the meal is 0, breakfast, which indexes the data query and elencoPasti
		// alike.
		int pasto = getIntent().getIntExtra("pasto", 0);
		prepareListData(pasto);
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		listAdapter = new PastoPranzoDietaExpandableAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);
		// Every group starts expanded, so all options and their foods are visible without a tap.
		for (int i = 0; i < listAdapter.getGroupCount(); i++)
			expListView.expandGroup(i);
		setTitle(DDieta.elencoPasti[pasto]);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
