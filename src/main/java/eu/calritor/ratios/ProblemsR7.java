/*
 * Runs a ten-question drill where the learner fills the missing cell of a price table. random_rate
 * picks a unit price and prints it alongside its double and quadruple, leaving the third cell
 * blank, and calculate checks the typed value against three times that price. score and counter
 * are shared by calculate, next and onPause, and onCreate reloads them from this activity's
 * preferences, so a drill survives leaving the screen. next records the finished score in
 * score_p7.txt, zeroes both counters and opens GraphicTable.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

public class ProblemsR7 extends Activity implements View.OnTouchListener {

	private EditText mDividend;
	private TextView mMenssage;
	private TextView mRatio;
	private TextView mScore;
	private TextView mRateUnit;
	private TextView mEquivalent;
	private Button mButton;
	private ImageView mImage;

	/**
	 * Number of questions answered so far, from 0 to 10; once it reaches 10, calculate stops
	 * scoring.
	 */
	private int counter = 0;
	private int score = 0;
	private int score_p7;
	/**
	 * Unit price of the current question, written only by random_rate and read by calculate.
	 */
	private double rate;
	private Random random = new Random();

	double dividend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_rate);

		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mRateUnit = (TextView) findViewById(R.id.ratio_sign);
		mRatio = (TextView) findViewById(R.id.ratio);
		mScore = (TextView) findViewById(R.id.score);
		mButton = (Button) findViewById(R.id.button1);
		mEquivalent = (TextView) findViewById(R.id.equivalent);
		mImage = (ImageView) findViewById(R.id.f14);

		mImage.setImageResource(R.drawable.market);

		// Runs after the views are bound because it writes the table into mEquivalent.
		random_rate();

		// getPreferences is scoped to this activity, so these keys do not clash with the same keys
		// in the other problem screens.
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		score = prefs.getInt("score", 0);
		counter = prefs.getInt("counter", 0);
		mScore.setText(getString(R.string.score_only) + " " + score + "/"
				+ counter);
		mRateUnit.setText(getString(R.string.dollars));

		// Touching the input clears the previous verdict; returning false lets the EditText still
		// handle the touch and take focus.
		mDividend.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					clean(v);
				return false;
			}
		});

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
		alert.setMessage(getString(R.string.instructions_R7));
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

		// Every branch falls through to here, so items not matched above keep the superclass
		// handling and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Displays a random rate for each problem
	 */
	public void random_rate() {
		// nextInt(20) gives 0 to 19, so the price ranges from 0.10 to 0.29 in steps of 0.01.
		rate = 0.1 + random.nextInt(20) / 100.0;

		// Each shown value is truncated to two decimals: for 0.15 the row reads 0.15$ 0.3$ ???
		// 0.6$, and the hidden cell is 0.45.
		mEquivalent.setText(getString(R.string.table_problem_description)
				+ (int) ((rate * 100)) / 100.0
				+ "$    "
				+ (int) ((rate * 200)) / 100.0
				+ "$    "
				+ "???   "
				+ (int) ((rate * 400)) / 100.0
				+ "$");

	}

	/**
	 * Goes to the next problem and saves the score of this one in a file
	 */
	public void next(View v) {

		// Copies the finished score before score is zeroed below, so onPause can still save it.
		score_p7 = score;

		String FILENAME = "score_p7.txt";
		// MODE_PRIVATE replaces the file, so it holds only the latest score as decimal text,
		// such as "7".
		try (FileOutputStream out = openFileOutput(FILENAME, MODE_PRIVATE)) {
			out.write(("" + score_p7).getBytes());

		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}

		// Zeroing before startActivity means the onPause that follows saves 0/0, so coming back
		// starts a fresh drill.
		score = 0;
		counter = 0;
		Intent i = new Intent(this, GraphicTable.class);
		startActivity(i);
	}

	/**
	 * Checks the answer, updates the score and shows a new problem
	 */
	public void calculate(View v) {

		// After ten answers only the end message is shown and the score stays frozen.
		if (counter < 10) {

			String s_dividend = (mDividend.getText().toString());

			try {

				dividend = Double.parseDouble(s_dividend);

				// Values at or below 1e-8 join empty or non-numeric text in the catch, so they
				// leave counter unchanged and cost no question.
				if (dividend <= 0.00000001)
					throw new Exception();

				// A window of 1e-7 around three times the price absorbs binary rounding in rate*3.
				if (dividend <= (rate*3) + 0.0000001
						&& dividend >= (rate*3) - 0.0000001) {

					mMenssage.setText(getString(R.string.well));
					v.setBackgroundColor(Color.parseColor("#B7FF8A"));
					score++;

				} else {

					// The expected answer is rounded to two decimals, so a price of 0.15 shows
					// 0.45.
					mMenssage.setText(getString(R.string.wrong) + " "
							+ getString(R.string.feedback_answer) + " "
							+ (Math.round(rate*300)) / 100.0);
					v.setBackgroundColor(Color.parseColor("#FF6969"));

				}

				// Right and wrong answers both advance counter, and a new price is drawn only
				// after the score line is refreshed.
				counter++;
				mScore.setText(getString(R.string.score_only) + " " + score
						+ "/" + counter);
				random_rate();

				if (counter == 10) {
					// On the tenth answer this replaces the verdict that was just shown.
					mMenssage.setText(getString(R.string.test_over));
				}

			} catch (Exception e) {
				mMenssage.setText(getString(R.string.sms_introduce));
			}

		} else
			mMenssage.setText(getString(R.string.test_over));

	}

	/**
	 * Saves the preferences
	 */
	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
		editor.putInt("score", score);
		editor.putInt("counter", counter);
		editor.putInt("score_p7", score_p7);
		// commit writes synchronously, so the values are stored before the activity can be
		// destroyed.
		editor.commit();
	}

	/**
	 * Clean the views
	 */
	public void clean(View v) {
		mMenssage.setText("");
		// Only mButton is reset to grey; calculate paints the view it was called with.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
