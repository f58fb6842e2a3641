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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

/**
 * Ten-question test that asks for the percentage from a principal and the interest paid on it. It
 * shares the test_rate layout with the km per hour test.
 */
public class ProblemsR6 extends Activity implements View.OnTouchListener {
	
	//Declare the variables relative to the items on the screen
	private TextView mMenssage;
	private TextView mRateUnit;
	private TextView mRatio;
	private TextView mScore;
	private TextView mEquivalent;
	private EditText mDividend;
	private Button mButton;
	private ImageView mImage;
			
	//Declare the variable to save the previous test score
	private int score_p6;
	//Declare some counts
	private int rate;
	private int counter = 0;
	private int score = 0;
	private int principal;

	
	private Random random = new Random();
	double dividend;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		// link this java file with its layout 
		setContentView(R.layout.test_rate);
		//find the items by their id
		mDividend = (EditText) findViewById(R.id.dividend);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mRateUnit = (TextView) findViewById(R.id.ratio_sign);
		mRatio = (TextView) findViewById(R.id.ratio);
		mScore = (TextView) findViewById(R.id.score);
		mButton = (Button) findViewById(R.id.button1);
		mEquivalent = (TextView) findViewById(R.id.equivalent);
		// The shared layout is repurposed here with a money picture, savings text and a percent
		// sign.
		mImage = (ImageView) findViewById(R.id.f14);
		// change the image to show what is the problem about
		mImage.setImageResource(R.drawable.money);
		mEquivalent.setText(getString(R.string.saving_account));
		// start with a random ratio
		random_rate();
		
		
		//Recover the score and the counter number saved
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		// Restored after random_rate, so the question is always new even when the score resumes.
		score = values.getInt("score", 0);
		counter = values.getInt("counter", 0);
		//Show the saved score
		mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
		mRateUnit.setText(getString(R.string.percent));
		
		//Clear the message and reset the button colour once the cell is touched
		mDividend.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				clean(v);
			}
			// Returning false lets the field still take focus and open the keyboard after clean.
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
	
	public void help(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(getString(R.string.instructions_R6));
		alert.show();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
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
	
	//Method that select the next ratio to be shown
	public void random_rate(){
		//creates two numbers one representing the initial saving and the other one the rate in tenths of a percent
		rate = random.nextInt(40) + 1;
		// rate counts tenths of a percent, so 1..40 gives 0.1% to 4.0%. The principal is 400..1800
		// in steps of 100. The interest shown is rate*principal/1000: rate 25 on 800 shows 20.0
		// paid, and the expected answer is 2.5.
		principal = (random.nextInt(11)+4)*100;
		//show the principal and the interest paid; the percentage is what is asked for
		mRatio.setText(getString(R.string.principal)+" "+ principal +" "+ 
					   getString(R.string.paid) + " " +rate*principal/1000.0 +" "+
					   getString(R.string.dollars));
	}
		
	public void next(View v){
		//the final score will be saved in the same way as all the other tests
		score_p6 = score;
		String file = "score_p6.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)){
			fos.write((score_p6+"").getBytes());
		}catch(Exception e){
			Toast.makeText(this,"DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		// Reset after the save. onPause then stores the zeros, so the next visit starts a fresh
		// test.
		score = 0;
		counter = 0;
		Intent intent = new Intent(this, GraphicPercentage.class);
		startActivity(intent);
	}
		
	public void calculate(View v){
		if(counter < 10){
			String s_dividend = mDividend.getText().toString();
			try{
				//Converts the written value into a double number
				dividend = Double.parseDouble(s_dividend);
				// The entry keeps its decimals here, unlike the km per hour test, because answers
				// such as 2.5 are expected. It is then compared with rate/10.0 within a small
				// tolerance for floating-point error.
				if (dividend <= 0 + 0.00000001){
					//if the number is negative or equal to zero it is not acceptable
					throw new Exception();}
				//Check the answer is correct
				if (dividend <= rate/10.0 + 0.0000001 && dividend >= rate/10.0 - 0.0000001){
					mMenssage.setText(getString(R.string.well));
					v.setBackgroundColor(Color.parseColor("#B7FF8A"));
					score = score + 1;
				}else{
					mMenssage.setText(getString(R.string.wrong) + " " + 
							getString(R.string.feedback_answer) + " " +
							rate/10.0);
					v.setBackgroundColor(Color.parseColor("#FF6969"));
				}
				// Rejected input jumps to the catch before this line, so it does not use up one of
				// the ten questions.
				counter = counter + 1;
				mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
				//show next ratio
				random_rate();
				if(counter == 10){
					mMenssage.setText(getString(R.string.test_over));
				}
			}catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));}
		}else{
			mMenssage.setText(getString(R.string.test_over));
		}
	}
	
	
	@Override
	protected void onPause(){
		//when the app is paused then the different values of the score are saved
		super.onPause();
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = values.edit();
		editor.putInt("score", score);
		editor.putInt("counter", counter);
		editor.putInt("score_p6", score_p6);
		editor.commit();
	}
	
	//erases the message and resets the button colour
	public void clean(View v){
		mMenssage.setText("");
		// calculate colours the pressed button, so it returns to grey when a new answer starts.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}

	//touches are not consumed here
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    return false;
	}
}
