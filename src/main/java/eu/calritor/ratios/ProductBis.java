/*
 * Poses a second fixed problem with a picture, a description and a dollars unit. check_answer
 * accepts only 2000 and otherwise shows wrong with feedback text, or prompts for a number when
 * parsing fails. Nothing is scored or saved; next leads on to the ProblemsR8 drill.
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

public class ProductBis extends Activity {

	private EditText mDividend;
	private TextView mMenssage;
	private TextView mSign;
	private ImageView mImage;
	private TextView mEquivalent;

	/**
	 * check_answer only runs its check while this is below 2.
	 */
	private int next_counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the rate layout; onCreate changes only the description, the image and the unit.
		setContentView(R.layout.rate);

		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mImage = (ImageView) findViewById(R.id.balloon);
		mSign = (TextView) findViewById(R.id.ratio_sign);
		mEquivalent = (TextView) findViewById(R.id.equivalent);

		mEquivalent.setText(getString(R.string.product_description_bis));
		mImage.setImageResource(R.drawable.tax);
		mSign.setText(getString(R.string.dollars));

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
		// Shows the instruction_product_bis text as an alert with no buttons.
		alert.setMessage(getString(R.string.instruction_product_bis));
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

		// Reached by every item, so unmatched ones fall back to the superclass result.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Permits go to the next screen
	 */
	public void next(View v) {
		// Opens ProblemsR8 on top of this screen, which stays on the back stack.
		Intent i = new Intent(this, ProblemsR8.class);
		startActivity(i);
	}

	/**
	 * Check if the answer is correct
	 */
	public void check_answer(View v) {

		if (next_counter < 2) {
			String s_dividend = (mDividend.getText().toString());

			try {
				// Text that is not a number, including empty input, throws and reaches the catch,
				// which asks for a number.
				double dividend = Double.parseDouble(s_dividend);

				// Accepts 2000 within about 1e-9 above and 1e-10 below, so 2000 and 2000.0 both
				// pass while 2000.01 does not.
				if (dividend <= 2000.000000001 && dividend >= 1999.9999999999) {

					mMenssage.setText("");
					mMenssage.setText(getString(R.string.well));

				} else
					mMenssage
							.setText(getString(R.string.wrong)
									+ " "
									+ getString(R.string.feedback_answer)
									+ " "
									+ getString(R.string.feedback_product_bis));

			} catch (Exception e) {
				mMenssage.setText(getString(R.string.sms_introduce));
			}

		}
	}

}
