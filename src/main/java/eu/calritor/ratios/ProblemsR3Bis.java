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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

/**
 * Ten-question test that asks for the unit rate of a ratio shown as a scaled fraction. The score
 * and question count survive pauses through the activity's preferences.
 */
public class ProblemsR3Bis extends Activity implements View.OnTouchListener{
	
	//Declare the variables relative to the items on the screen
	private TextView mMenssage;
	private TextView mEquivalent;
	private TextView mRatio;
	private TextView mScore;
	private EditText mDividend;
	private EditText mDivisor;
	private Button mButton;
	
	//Declare the variable to save the previous test score
	private int score_p3bis;
	//Declare some counts
	private int counter = 0;
	private int score = 0;
	private int rate;
	private int time_fly;
	
	private Random random = new Random();
	double dividend;
	double divisor;
	/**
	 * Multiplied by ten for each decimal shift in ratio_integer and divided by each common factor
	 * in ratio_simplify. The value carries over from one answer to the next.
	 */
	private double factor = 1;
	int i_dividend;
	int i_divisor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		// link this java file with its layout 
		setContentView(R.layout.test_lowest);
		//find the items by their id
		mDividend = (EditText) findViewById(R.id.dividend);
		mDivisor = (EditText) findViewById(R.id.divisor);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mEquivalent = (TextView) findViewById(R.id.equivalent);
		mRatio = (TextView) findViewById(R.id.ratio);
		mScore = (TextView) findViewById(R.id.score);
		mButton = (Button) findViewById(R.id.button1);
		// start with a random ratio
		random_rate();
		
		
		//Recover the score and the counter number saved
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		// Restored after random_rate, so a resumed test keeps its score and count but always shows
		// a fresh ratio.
		score = values.getInt("score", 0);
		counter = values.getInt("counter", 0);
		//Show the saved score
		mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
		
		
		//Clear the message and reset the button colour once a cell is touched
		mDividend.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    	clean(v);
		    }
		    // Returning false lets the field still take focus and open the keyboard after clean
		    // has run.
		    return false;
		}
		});
		mDivisor.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
	
	public void help(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(getString(R.string.instructions_R3bis));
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
		// The rate lies in 1800..2484 and the scale in 2..4. With rate 2000 and scale 3 the screen
		// shows "6000/3", and its unit rate 2000/1 is the expected answer.
		rate = random.nextInt(685)+1800;
		//Variable to scale the ratio previously set randomly
		time_fly = random.nextInt(3)+2;
		//Show the scale relation in the screen
		mRatio.setText(rate*time_fly + "/" + time_fly);
	}
	
	public void next(View v){
		score_p3bis = score;
		String file = "score_p3bis.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)){
			// The score is written as decimal text, and MODE_PRIVATE replaces whatever the file
			// held before.
			fos.write((score_p3bis+"").getBytes());
		}catch(Exception e){
			Toast.makeText(this,"DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		// Reset only after the save, so the file gets the finished score. onPause then stores
		// these zeros, so the next visit starts a new test.
		score = 0;
		counter = 0;
		Intent intent = new Intent(this, GraphLower.class);
		startActivity(intent);
	}
	
	public void calculate(View v){
		// A test has ten counted answers. Input rejected by the catch below does not count toward
		// them.
		if(counter < 10){
			String s_dividend = mDividend.getText().toString();
			String s_divisor = mDivisor.getText().toString();
			try{
				//Convert the string introduced to double numbers
				dividend = Double.parseDouble(s_dividend);
				divisor = Double.parseDouble(s_divisor);
				// This must run before the int casts so that decimals are shifted rather than cut
				// off: 2.5 and 0.5 become 25 and 5.
				ratio_integer();
				i_dividend = (int) Math.rint(dividend);
				i_divisor = (int) Math.rint(divisor);
				//numbers smaller than or equal to zero are not accepted
				if (i_dividend <= 0 + 0.00000001 || i_divisor <= 0 + 0.00000001){
					throw new Exception();}
				//Check the answer is correct
				ratio_simplify();
				// Passes when the reduced pair divides exactly to rate. For example, 6000/3
				// reduces to 2000/1 and gives 2000.
				if (1.0 * i_dividend/i_divisor == rate){
					mMenssage.setText(getString(R.string.well));
					v.setBackgroundColor(Color.parseColor("#B7FF8A"));
					score = score + 1;
				}else{
					//show feedback when the answer is not correct
					mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " + rate + "/1");
					v.setBackgroundColor(Color.parseColor("#FF6969"));
				}
				counter = counter + 1;
				//change the numbers of the score in the screen
				mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
				//Show next random ratio
				random_rate();
				//finish the test
				if(counter == 10){
					mEquivalent.setText(getString(R.string.rate_introduction));
					mMenssage.setText(getString(R.string.test_over));
				}
				//if a field is empty, not a number or not positive then ask for numbers
			}catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));}
		}else{
		//if the test is over when other answer is given
			mMenssage.setText(getString(R.string.test_over));
		}
	}

	//function to avoid decimal numbers for calculations in the simplification
	public void ratio_integer(){
		// Multiplies both terms by ten until neither has a fractional part. 1.25/0.5 takes two
		// passes to reach 125/50, and factor becomes 100.
		if (Math.abs(dividend - Math.rint(dividend)) > 1e-9 || Math.abs(divisor - Math.rint(divisor)) > 1e-9){
			dividend = dividend * 10;
			divisor = divisor * 10;
			factor = factor * 10;
			ratio_integer();
		}
	}
	
	//Simplify the ratio obtained
	public void ratio_simplify(){
		int larger = Math.max(i_dividend, i_divisor);
		// Each time a shared divisor i is found, both terms are divided and the search restarts
		// from 2 by recursion. 25/5 ends as 5/1.
		for (int i=2;i<larger/2;i++){
			if (i_dividend%i == 0 && i_divisor%i == 0){
				i_dividend /= i;
				i_divisor /= i;
				factor /= i;
				ratio_simplify();
			}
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
		editor.putInt("score_p3bis", score_p3bis);
		editor.commit();
		}
	
	//erases the message and resets the button colour
	public void clean(View v){
		mMenssage.setText("");
		// calculate colours the pressed button, so it goes back to neutral grey when a new entry
		// starts.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
	
	//touches are not consumed here
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    return false;
	}
}
