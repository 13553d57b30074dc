/*
 * Fourth page of the setup wizard, showing the BMI computed on the previous page. onCreate records
 * step 2 and renders an HTML introduction. It then picks one of six BMI classes from DDieta.bmi,
 * highlights that class's two table cells, stores the class in DDieta.classe and under the
 * preference classe, and prints the BMI. Back returns to ConfigurazioneIniziale11 and next opens
 * ConfigurazioneIniziale3, each finishing this page.
 */
package it.drd.dietacoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class ConfigurazioneIniziale2 extends Activity {

	ImageButton bttNext2,bttBack2;
	WebView wbView1;
	TextView txtBMICalcolato;
	TextView txtSotto1,txtSotto2,txtNormo1,txtNormo2,txtSovra1,txtSovra2,txtObeso1,txtObeso2,txtObesoGrave1,txtObesoGrave2,txtObesoGravissimo1,txtObesoGravissimo2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configurazione_iniziale2);
		// The step is saved both in the static field and under numberCongigurationFragmentAttivo,
		// the same pattern as the other setup pages, each using its own number.
		DGen.numberCongigurationFragmentAttivo=2;
		DGen.SavePreferencesInt(getApplicationContext(),"numberCongigurationFragmentAttivo",DGen.numberCongigurationFragmentAttivo);
		bttNext2=findViewById(R.id.c2bttnext);
		bttBack2=findViewById(R.id.c2bttback);
		txtBMICalcolato=findViewById(R.id.txtBMIcalcolato);
		txtSotto1=findViewById(R.id.txtsottopeso1);
		txtSotto2=findViewById(R.id.txtsottopeso2);
		txtNormo1=findViewById(R.id.txtnormopeso1);
		txtNormo2=findViewById(R.id.txtnormopeso2);
		txtSovra1=findViewById(R.id.txtsovrappeso1);
		txtSovra2=findViewById(R.id.txtsovrappeso2);
		txtObeso1=findViewById(R.id.txtobesitaModerata1);
		txtObeso2=findViewById(R.id.txtobesitaModerata2);
		txtObesoGrave1=findViewById(R.id.txtobesitagrave1);
		txtObesoGrave2=findViewById(R.id.txtobesitagrave2);
		txtObesoGravissimo1=findViewById(R.id.txtobesitagravissima1);
		txtObesoGravissimo2=findViewById(R.id.txtobesitagravissima2);
		wbView1=findViewById(R.id.webview21);

		wbView1.setBackgroundColor(Color.TRANSPARENT);
		wbView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		// A null base URL with text/html renders the string as markup. The transparent background
		// lets the layout behind the WebView show through.
		wbView1.loadDataWithBaseURL(null, getString(R.string.Introduzione21w), "text/html", "utf-8", null);

		// The upper bounds are strict. Below 18.5 is class 0, then below 24.9 is 1, below 29.9 is
		// 2, below 34.9 is 3, below 39.9 is 4, and anything else is 5. For example, a BMI of 24.9
		// lands in class 1, as the float 24.9 lies just under the double 24.9, and a NaN BMI fails
		// every test and lands in class 5.
		if(DDieta.bmi<18.5)
		{
			// Exactly one branch of this chain runs, so exactly one pair of cells is highlighted
			// and classe is written once, always with a value from 0 to 5.
			txtSotto1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtSotto2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=0;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}
		else if( DDieta.bmi<24.9)
		{
			txtNormo1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtNormo2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=1;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}
		else if( DDieta.bmi<29.9)
		{
			txtSovra1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtSovra2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=2;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}
		else if( DDieta.bmi<34.9)
		{
			txtObeso1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtObeso2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=3;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}
		else if( DDieta.bmi<39.9)
		{
			txtObesoGrave1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtObesoGrave2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=4;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}
		else
		{
			txtObesoGravissimo1.setBackgroundResource(R.drawable.borditabellaselezionata);
			txtObesoGravissimo2.setBackgroundResource(R.drawable.borditabellaselezionata);
			DDieta.classe=5;
			DGen.SavePreferencesInt(getApplicationContext(),"classe", DDieta.classe);
		}

		// DDieta.bmi is not recomputed here, so the value shown and classified is whatever
		// ConfigurazioneIniziale11 last assigned.
		txtBMICalcolato.setText(DGen.FloatToString(DDieta.bmi,1));

		bttBack2.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Going back recreates ConfigurazioneIniziale11, whose next button
						// recomputes the BMI and reruns this classification on a new instance of
						// this page.
						Intent intento= new Intent(ConfigurazioneIniziale2.this, ConfigurazioneIniziale11.class);
						startActivity(intento);
						finish();
					}
				}
		);
		bttNext2.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intento= new Intent(ConfigurazioneIniziale2.this, ConfigurazioneIniziale3.class);
						startActivity(intento);
						finish();
					}
				}
		);

	}


	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		return true;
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
	public void onDestroy() {
		super.onDestroy();
	}

}
