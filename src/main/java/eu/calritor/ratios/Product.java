/*
 * Poses one fixed problem with a picture, a description and a kg unit. check_answer compares the
 * typed value against 90000 and shows a well-done message, a wrong message with feedback text, or
 * a prompt to enter a number. No score or state is saved, and next simply opens ProductBis.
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

public class Product extends Activity {

	private EditText mDividend;
	private TextView mMenssage;
	private TextView mSign;
	private ImageView mImage;
	private TextView mEquivalent;

	/**
	 * check_answer acts only while this is below 2.
	 */
	private int next_counter = 0;

	/**
	 * Initialise activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The rate layout supplies the image, unit label, description and input that are bound
		// below.
		setContentView(R.layout.rate);

		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mImage = (ImageView) findViewById(R.id.balloon);
		mSign = (TextView) findViewById(R.id.ratio_sign);
		mEquivalent = (TextView) findViewById(R.id.equivalent);

		mEquivalent.setText(getString(R.string.product_description));
		mImage.setImageResource(R.drawable.rice_grower);
		mSign.setText("kg");

	}

	/**
	 * Initialise the ActionBar
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Buils help text
	 */
	public void help() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Shows the instructions_product text in a plain dialog with no buttons.
		alert.setMessage(getString(R.string.instructions_product));
		alert.show();
	}

	/**
	 * Defines the actions in The action bar
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Help
		if (id == R.id.action_settings) {
			help();
		}

		// Index
		if (id == R.id.action_index) {
			Intent i = new Intent(this, Index.class);
			startActivity(i);
		}

		// Standards
		if (id == R.id.action_standards) {
			Intent i = new Intent(this, Standard.class);
			startActivity(i);
		}

		// Instructions
		if (id == R.id.action_instructions) {
			Intent i = new Intent(this, Credits.class);
			startActivity(i);
		}

		// Assessment
		if (id == R.id.action_assessment) {
			Intent i = new Intent(this, Assessment.class);
			startActivity(i);
		}

		// Every item ends up here, so anything not matched above gets the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Permits go to the next screen
	 */
	public void next(View v) {
		// Starts ProductBis without finishing this screen, so Back returns to this problem.
		Intent i = new Intent(this, ProductBis.class);
		startActivity(i);
	}

	/**
	 * Check if the answer is correct
	 */
	public void check_answer(View v) {

		if (next_counter < 2) {
			String s_dividend = (mDividend.getText().toString());

			try {
				// Empty or non-numeric text throws here and leads to the catch; zero or negative
				// values parse normally and are simply marked wrong.
				double dividend = Double.parseDouble(s_dividend);

				// Accepts 90000 within about 1e-9 on either side, so entries such as 90000 or
				// 90000.00 both pass.
				if (dividend <= 90000.000000001
						&& dividend >= 89999.99999999990) {

					mMenssage.setText("");
					mMenssage.setText(getString(R.string.well));

				} else
					mMenssage
							.setText(getString(R.string.wrong)
									+ " "
									+ getString(R.string.feedback_answer)
									+ " "
									+ getString(R.string.feedback_product));

			} catch (Exception e) {
				mMenssage.setText(getString(R.string.sms_introduce));
			}

		}
	}

}
