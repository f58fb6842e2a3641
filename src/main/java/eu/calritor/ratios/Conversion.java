/*
 * Runs a single unit-conversion exercise on the rate layout. onCreate fills the description, the
 * boat image and the literal "m" sign, and check_answer compares the typed number with 9.1,
 * writing a verdict or a prompt to the message view. next goes to ProblemsR9, and the settings
 * menu item shows the conversion instructions.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Conversion extends Activity {

	private EditText mDividend;
	private TextView mMenssage;
	private ImageView mImage;
	private TextView mSign;
	private int next_counter=0;
	private TextView mEquivalent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);

		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mImage= (ImageView) findViewById(R.id.balloon);
		mSign= (TextView) findViewById(R.id.ratio_sign);
		mEquivalent= (TextView) findViewById(R.id.equivalent);
		
		
		mEquivalent.setText(getString(R.string.conversion_description));
		mImage.setImageResource(R.drawable.boat);
		mSign.setText("m");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	public void help(){
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
	      alert.setMessage(getString(R.string.instructions_conversion));
	      alert.show();
	}
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			help();
		}

		
		
		if (id == R.id.action_index) {
			Intent intent = new Intent(this, Index.class);
			startActivity(intent);

		}

		if (id == R.id.action_standards) {
			Intent intent = new Intent(this, Standard.class);
			startActivity(intent);

		}

		if (id == R.id.action_instructions) {
			Intent intent = new Intent(this, Credits.class);
			startActivity(intent);

		}
		
		
		if (id == R.id.action_assessment) {
			Intent intent = new Intent(this, Assessment.class);
			startActivity(intent);

		}

		return super.onOptionsItemSelected(item);
	}

	

	public void next(View v) { 
		Intent intent = new Intent(this, ProblemsR9.class);
		startActivity(intent);
		
	}

	public void check_answer(View v)  {
		
		// The guard passes while next_counter is below 2. The field starts at 0 and nothing in
		// this class changes it.
		if (next_counter<2){
		String s_dividend = mDividend.getText().toString();
		
		try {
			// parseDouble trims surrounding spaces and accepts forms like "9.10" or "91e-1". An
			// empty field or a comma decimal such as "9,1" throws and shows the prompt instead.
			double dividend = Double.parseDouble(s_dividend);
			
	
				// A small band around 9.1 is accepted because 9.1 has no exact binary double. Its
				// nearest double, a hair under 9.1, lies inside the band, so typing 9.1 succeeds,
				// while 9.2 gets the wrong message with 9.1 appended.
				if (dividend>= 9.0999999999 
						&& dividend<= 9.100000001 ) {
					mMenssage.setText("");
					mMenssage.setText(getString(R.string.well));
				} else {
					mMenssage.setText(getString(R.string.wrong) 
							+ " " + getString(R.string.feedback_answer) + " 9.1");
	
				}
		} catch (Exception e) {
			mMenssage.setText(getString(R.string.sms_introduce));
		}
		
	}
	}

}
