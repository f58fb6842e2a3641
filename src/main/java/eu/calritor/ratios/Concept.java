/*
 * Checks a two-field ratio exercise. processForm parses the typed motorbike and car counts and
 * accepts only 3 motorbikes and 5 cars. It then fills four TextViews with the same ratio written
 * in different forms. Errors go only to the first TextView, so the other three keep whatever they
 * showed before. next continues to Word35, and the menu routes to other screens or opens help.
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
import android.widget.TextView;

public class Concept extends Activity {

	protected EditText mMotorbikes;
	protected EditText mCars;
	protected TextView mtvRatio3;
	protected TextView mtvRatio2;
	protected TextView mtvRatio4;
	protected TextView mtvRatio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mMotorbikes = (EditText) findViewById(R.id.editText1);
		mCars = (EditText) findViewById(R.id.editText2);
		mtvRatio = (TextView) findViewById(R.id.textView1);
		mtvRatio3 = (TextView) findViewById(R.id.textView3);
		mtvRatio2 = (TextView) findViewById(R.id.textView2);
		mtvRatio4 = (TextView) findViewById(R.id.textView4);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	public void help() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(getString(R.string.instructions_concept));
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

	public void processForm(View v) {

		String sMotorbikes = mMotorbikes.getText().toString();
		String sCars = mCars.getText().toString();

		try {

			// Any parse failure, including an empty field or spaces around the number, ends in the
			// catch with the combined error message.
			int cars = Integer.parseInt(sCars);
			int motorbikes = Integer.parseInt(sMotorbikes);

			// Cars are checked before motorbikes, so with 2 motorbikes and 4 cars only the cars
			// error is shown.
			if (cars != 5) {
				mtvRatio.setText(getString(R.string.smsErrorCars));
			} else if (motorbikes != 3) {
				mtvRatio.setText(getString(R.string.smsErrorMotorbikes));
			} else {
				// The raw strings are shown rather than the parsed ints. Inputs such as "+3" or
				// "03", which parseInt reads as 3, pass the check and appear as typed, e.g.
				// "+3/5". Plain 3 and 5 give "3/5" here and "3 : 5" in the last view.
				mtvRatio.setText(getString(R.string.answer110) + " "
						+ sMotorbikes + "/" + sCars + " "
						+ getString(R.string.answer111));
				mtvRatio3.setText(getString(R.string.answer120) + " "
						+ sMotorbikes + " " + getString(R.string.answer121)
						+ " " + sCars + " " + getString(R.string.answer122));
				mtvRatio4.setText(getString(R.string.answer130) + " "
						+ sMotorbikes + " " + getString(R.string.answer131)
						+ " " + sCars + " " + getString(R.string.answer132));
				mtvRatio2.setText(getString(R.string.answer140) + " "
						+ sMotorbikes + " : " + sCars + " "
						+ getString(R.string.answer141));
			}

		

		} catch (Exception e) {
			mtvRatio.setText(getString(R.string.smsErrorCarsMotorbikes));
		}
	}

	
	public void next(View v) { 
		Intent intent = new Intent(this, Word35.class);
		startActivity(intent);
		
	}

}
