/*
 * Runs a ten-question map-scale quiz. random_rate picks a scale denominator and a city with its
 * distance, and shows the matching map length in centimetres. The user must enter the denominator.
 * calculate grades the answer, counts it and draws a new question. Score and counter persist
 * through activity preferences across onPause and onCreate. next writes the score to
 * score_p10.txt, resets the counters and opens PiNumber.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

public class ProblemsR10 extends Activity implements OnTouchListener {

	private int counter = 0;
	private int score = 0;
	private int score_p10;
	private Random random = new Random();
	private TextView mScore;
	private TextView mMenssage;
	private TextView mRatio;
	private TextView mRateUnit;
	private EditText mDividend;
	private Button mButton;
	private TextView mEquivalent;
	private ImageView mImage;
	private double rate;
	/**
	 * scale is drawn independently of the city. city and distances are paired by index and must
	 * stay the same length as nextInt(5) in random_rate.
	 */
	private int[] scale = {1000000,1500000,3000000,5000000,15000000};
	private String[] city={"Huelva","Alicante","Castell\u00f3n","Vigo","Barcelona"};
	private double[] distances ={450,360,315,465,505.5};
	private int i_city;
	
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
		mImage.setImageResource(R.drawable.espana);
		

		random_rate();
		
		// we recover the score between screen-orientation changes
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		score = values.getInt("score", 0);
		counter = values.getInt("counter", 0);
		mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
		
		// The answer is a bare denominator, so no unit is shown beside the input.
		mRateUnit.setText("");
		
		// In order to clean the answers when we write on one of the EditText 
		mDividend.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
				clean(v);	
				}
			return false;
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void help() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(getString(R.string.instructions_R10) + " " + getString(R.string.instructions_R7));
		alert.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			help();
		}
    	if (id == R.id.action_index) {
			Intent intent = new Intent(ProblemsR10.this, Index.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_standards) {
			Intent intent = new Intent(ProblemsR10.this,Standard.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_instructions) {
			Intent intent = new Intent(ProblemsR10.this,Credits.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_assessment) {
			Intent intent = new Intent(ProblemsR10.this,Assessment.class);
			startActivity(intent);
    	}
		return super.onOptionsItemSelected(item);
	}
	
	
	public void random_rate(){
		// 1e5 converts kilometres to centimetres. Example: Huelva, 450 km, at scale 1000000 gives
		// 45000000/1000000 = 45.0 cm on the map.
		rate = scale[random.nextInt(5)];
		i_city = random.nextInt(5);
		mEquivalent.setText(getString(R.string.map_scales)+" "+getString(R.string.map_and)+" "+city[i_city]+" "+getString(R.string.map_is)+" "+distances[i_city]+" "+getString(R.string.map_km)+" "+1e5*distances[i_city]/rate+" "+getString(R.string.cm)+" "+getString(R.string.scale_sign));
	}
	
	public void next(View v) {

		score_p10 = score;

		String file = "score_p10.txt";
		try (FileOutputStream fos = openFileOutput(file, MODE_PRIVATE)) {
			fos.write(("" + score_p10).getBytes());

		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}

		score = 0;
		counter = 0;
		
		Intent intent = new Intent(this, PiNumber.class);
		startActivity(intent);
	}
	
	/**
	 * Holds the last parsed answer and is read only inside calculate.
	 */
	double dividend;
	public void calculate(View v) {

		if (counter < 10) {

			String s_dividend = mDividend.getText().toString();
			
			try{ 

				dividend = Double.parseDouble(s_dividend);
				
				// Zero, negative and tiny values throw into the catch, which shows the prompt
				// without counting the attempt, unlike parse failures in ProblemsR1.
				if (dividend > 1e-08){
				
					// The 1e-07 tolerance around a whole-number denominator means only the exact
					// scale is accepted.
					if (dividend <= rate+1e-07 && dividend >= rate-1e-07){
						mMenssage.setText(getString(R.string.well));
						v.setBackgroundColor(Color.parseColor("#B7FF8A"));
						score++;
					}else{
						// Example: for 450 km at 1000000 the feedback reads 45.0/45000000 =
						// 1/1000000, giving the full working.
						mMenssage.setText(getString(R.string.wrong)+" "+getString(R.string.feedback_answer)+" "+(int)rate+getString(R.string.feedback_R10)+" "+1e5*distances[i_city]/rate + "/" + (int)(1e5*distances[i_city])+" = 1/"+(int)rate);
						v.setBackgroundColor(Color.parseColor("#FF6969"));						
					}
					
					counter++;
					mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
					
					// The next question is drawn before the test-over check, so the final message
					// appears over a fresh, unanswerable question.
					random_rate();
					
					if (counter == 10) {
						mMenssage.setText(getString(R.string.test_over));			
					}	

				}else{
					throw new Exception();
				}	
			} catch (Exception e)	{
				mMenssage.setText(getString(R.string.sms_introduce));
			}

		} else {
			mMenssage.setText(getString(R.string.test_over));
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// we save the score between screen orientation changes
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = values.edit();
		editor.putInt("score", score);
		// Keys use counter rather than next_counter; preferences from getPreferences belong to
		// this activity alone.
		editor.putInt("counter", counter);
		editor.putInt("score_p10", score_p10);
		editor.commit();
	}

	public void clean(View v) {
		mMenssage.setText("");
		// Restores the grey button colour after the green or red feedback.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
