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

public class Table extends Activity {

	//Components from user interface
	private TextView mEquivalent;
	private TextView mMenssage;
	private EditText mDividend;
	private TextView mSign;
	private ImageView mImage; 


	/**
	 * check_answer only grades while this is below 2. This class leaves it at 0.
	 */
	private int next_counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rate);


		//get resources
		mEquivalent= (TextView) findViewById(R.id.equivalent);
		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage= (TextView) findViewById(R.id.menssage);
		mSign  = (TextView) findViewById(R.id.ratio_sign);
		mImage = (ImageView) findViewById(R.id.balloon);

// Set image resource
		mImage.setImageResource(R.drawable.shopping);

// Full text description
		mEquivalent.setText(getString(R.string.table_description));
		// The ratio sign from the layout is blanked on this screen.
		mSign.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}


	/**
	 * Shows this exercise's instructions in a dialog without buttons.
	 */
	public void help(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(getString(R.string.instructions_table));
		alert.show();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//Open instructions
		if (id == R.id.action_settings) {

			// Here the settings item opens the instructions dialog rather than a settings screen.
			help();
		}

		//Back to index
		if(id == R.id.action_index){                
			Intent intent = new Intent(Table.this, Index.class);
			startActivity(intent);
		}

		//Go to standards
		if(id == R.id.action_standards){                
			Intent intent = new Intent(Table.this, Standard.class);
			startActivity(intent);
		}
		//Go to instructions
		if(id == R.id.action_instructions){                
			Intent intent = new Intent(Table.this, Credits.class);
			startActivity(intent);
		}
		//Go to assessment
		if(id == R.id.action_assessment){                
			Intent intent = new Intent(Table.this, Assessment.class);
			startActivity(intent);
		}


		return super.onOptionsItemSelected(item);
	}

	/** Called when the user clicks the next 'Next' button */
	public void next(View v) {

		// Always moves on to ProblemsR7, whether or not an answer was checked or correct.
		Intent intent = new Intent(Table.this, ProblemsR7.class);
		startActivity(intent);

	}


	/** Called when the user clicks the test button */
	public void check_answer(View v) {

		if(next_counter <2){

			//	Capture the value from the EditText
			String s_dividend = mDividend.getText().toString();


			double dividend;

			// An empty field or text such as "3/5" throws NumberFormatException. The catch below
			// treats it as a request to enter a quantity.
			try{

				dividend=Double.parseDouble(s_dividend);


				// Only 0.6 is accepted, within a tiny band around it, so "0.6", ".6" and "6e-1"
				// all pass. "NaN" and "Infinity" parse but fall outside the band and get the
				// wrong-answer text.
				if(dividend <= 0.60000000001 && dividend >= 0.599999999999){
					mMenssage.setText(getString(R.string.well));
				}
				else{
					mMenssage.setText(getString(R.string.wrong)+ " " + getString(R.string.feedback_answer)+
							" "+ getString(R.string.feedback_table));
				}
			}
			catch(Exception e){

				mMenssage.setText(getString(R.string.introduce_quantity));
			}

		}
	}

}
