/*
 * Runs a ten-question cycling quiz. random_rate picks a pedalling rate and a wheel diameter in
 * inches, and the user must enter the distance covered in an hour, in metres. calculate compares
 * the answer with that distance truncated to a whole number, counts it and draws a new question.
 * Score and counter persist through activity preferences across onPause and onCreate. next saves
 * the score to score_p11.txt, resets the counters and opens ManProportions.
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

public class ProblemsR11 extends Activity implements OnTouchListener {

	private int counter = 0;
	private int score = 0;
	private int score_p11;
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
	private int diameter;
	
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
		mImage.setImageResource(R.drawable.ramon_casas);
		

		random_rate();
		
		// we recover the score between screen-orientation changes
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		score = values.getInt("score", 0);
		counter = values.getInt("counter", 0);
		mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
		
		// The expected answer is in metres, hence the unit label.
		mRateUnit.setText("m");
		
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
		alert.setMessage(getString(R.string.instructions_R11) + " " + getString(R.string.instructions_R7));
		alert.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			help();
		}
    	if (id == R.id.action_index) {
			Intent intent = new Intent(ProblemsR11.this, Index.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_standards) {
			Intent intent = new Intent(ProblemsR11.this,Standard.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_instructions) {
			Intent intent = new Intent(ProblemsR11.this,Credits.class);
			startActivity(intent);
    	}
    	if (id == R.id.action_assessment) {
			Intent intent = new Intent(ProblemsR11.this,Assessment.class);
			startActivity(intent);
    	}
		return super.onOptionsItemSelected(item);
	}
	
	
	public void random_rate(){
		// nextInt(20)+24 gives 24..43 turns per minute, and nextInt(7)+20 below gives a diameter
		// of 20..26 inches.
		rate = random.nextInt(20)+24; //rpm
		diameter = random.nextInt(7)+20; //inches
		mEquivalent.setText(getString(R.string.distance_bici)+" "+diameter+" "+getString(R.string.inches_diameter)+" "+(int)rate+" "+getString(R.string.times_minute)+" "+getString(R.string.correction_R11));
	}
	
	public void next(View v) {

		score_p11 = score;

		String file = "score_p11.txt";
		try (FileOutputStream fos = openFileOutput(file, MODE_PRIVATE)) {
			fos.write(("" + score_p11).getBytes());

		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}

		score = 0;
		counter = 0;
		
		Intent intent = new Intent(this, ManProportions.class);
		startActivity(intent);
	}
	
	double dividend;
	public void calculate(View v) {

		if (counter < 10) {

			String s_dividend = mDividend.getText().toString();
			
			try{ 

				dividend = Double.parseDouble(s_dividend);
				
				// Zero or negative input goes to the catch, showing the prompt without using up an
				// attempt.
				if (dividend > 1e-08){
				
					// The target is rate × 0.0254 (inches to metres) × 60 minutes × 3.14 ×
					// diameter, cast to int. Example: rate 30 and diameter 26 give about 3732.58,
					// truncated to 3732. So 3732 scores, while 3733 or 3732.5 is wrong.
					if (dividend <= (int)(rate*0.0254*60*3.14*diameter)+1e-07 && dividend >= (int)(rate*0.0254*60*3.14*diameter)-1e-07){
						mMenssage.setText(getString(R.string.well));
						v.setBackgroundColor(Color.parseColor("#B7FF8A"));
						score++;
					}else{
						// Feedback shows the same truncated value the check uses, so a rounded-up
						// answer is shown as off by one.
						mMenssage.setText(getString(R.string.wrong)+" "+getString(R.string.feedback_answer)+" "+(int)(rate*0.0254*60*3.14*diameter));
						v.setBackgroundColor(Color.parseColor("#FF6969"));						
					}
					
					counter++;
					mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
					
					// The new question is drawn before the test-over check.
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
		editor.putInt("counter", counter);
		editor.putInt("score_p11", score_p11);
		editor.commit();
	}

	public void clean(View v) {
		mMenssage.setText("");
		// Clears the green or red feedback colour from the button.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
