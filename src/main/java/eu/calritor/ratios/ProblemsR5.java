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
 * Ten-question test that asks for a speed in km per hour from a distance covered in whole hours.
 */
public class ProblemsR5 extends Activity implements View.OnTouchListener{

	//Declare the variables relative to the items on the screen
	private TextView mMenssage;
	private TextView mRateUnit;
	private TextView mRatio;
	private TextView mScore;
	private EditText mDividend;
	private Button mButton;
	
	//Declare the variable to save the previous test score
	private int score_p5;
	//Declare some counts
	private int counter = 0;
	private int score = 0;
	private int rate;
	private int time;
	
	private Random random = new Random();
	double dividend;
	int i_dividend;
	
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
		// start with a random ratio
		random_rate();
		
		
		//Recover the score and the counter number saved
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		// Restored after random_rate, so a resumed test keeps its score and count but always shows
		// a new question.
		score = values.getInt("score", 0);
		counter = values.getInt("counter", 0);
		//Show the saved score
		mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
		//Change the units as needed for this problem
		mRateUnit.setText(getString(R.string.kms_hour));
		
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
		alert.setMessage(getString(R.string.instructions_R5));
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
		//give values to the ratio and the unit in time
		rate = random.nextInt(34)+15;
		// The rate is 15..48 and the time 2..5 hours. With rate 30 and time 4 the screen shows 120
		// km in 4 hours, and 30 is the expected answer.
		time = random.nextInt(4)+2;
		mRatio.setText(rate*time + " " + getString(R.string.kilometers_in) +" "+ time +" "+ getString(R.string.hours));
	}
	
	public void next(View v){
		//the final score will be saved in the same way as all the other tests
		score_p5 = score;
		String file = "score_p5.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)){
			// The score is written as decimal text, replacing the previous content of
			// score_p5.txt.
			fos.write((score_p5+"").getBytes());
		}catch(Exception e){
			Toast.makeText(this,"DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		// Reset after the save. onPause then stores the zeros, so the next visit starts a new
		// test.
		score = 0;
		counter = 0;
		Intent intent = new Intent(this, GraphicRate.class);
		startActivity(intent);
	}
	
	public void calculate(View v){
		if(counter < 10){
			String s_dividend = mDividend.getText().toString();
			try{
				//Converts the written value into a double number
				dividend = Double.parseDouble(s_dividend);
				// The entry is cut to a whole number before checking, so 0.5 becomes 0 and is
				// rejected as not positive.
				i_dividend = (int) dividend;
				if (i_dividend <= 0 + 0.00000001){
					//if the number is negative or equal to zero it is not acceptable
					throw new Exception();}
				//Check the answer is correct
				if (i_dividend <= rate + 0.0000001 && i_dividend >= rate - 0.0000001){
					// Both sides of the test above are whole numbers, so its tolerance leaves only
					// an exact match.
					mMenssage.setText(getString(R.string.well));
					v.setBackgroundColor(Color.parseColor("#B7FF8A"));
					score = score + 1;
				}else{
					//if the answer is not correct the correct answer is shown
					mMenssage.setText(getString(R.string.wrong) + " " + 
					  getString(R.string.feedback_answer) + " " + rate);
					v.setBackgroundColor(Color.parseColor("#FF6969"));
				}
				// Only parsed, positive answers reach this count. An empty or non-numeric field
				// goes to the catch and is not counted.
				counter = counter + 1;
				mScore.setText(getString(R.string.score_only)+" "+ score + "/" + counter);
				//show new ratio
				random_rate();
				if(counter == 10){
					//finish the test
					mMenssage.setText(getString(R.string.test_over));
				}//when a number is not introduced 
			}catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));}
		}else{
			//if the test is over and a new rate is checked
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
		editor.putInt("score_p5", score_p5);
		editor.commit();
		}
	
	//erases the message and resets the button colour
	public void clean(View v){
		mMenssage.setText("");
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
	
	//touches are not consumed here
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    return false;
	}
}
