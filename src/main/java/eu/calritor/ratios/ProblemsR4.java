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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

/**
 * Ten-question test comparing two random fractions. The player says whether the first is bigger
 * than, smaller than or equivalent to the second.
 */
public class ProblemsR4 extends Activity implements View.OnTouchListener{
	
	//Declare the variables relative to the items on the screen
	private TextView mDescription;
	private TextView mMenssage;
	private TextView mScore;
	private Button mButton;
	private Button mButton1;
	private Button mButton2;
	
	//Declare some numbers variables and counts
	private double numerator1;
	private double numerator2;
	private double denominator1;
	private double denominator2;
	private int score = 0;
	private boolean answer;
	private int next_counter = 0;
	//Declare the variable to save the previous test score
	private int score_p4;
	
	private Random random = new Random();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		// link this java file with its layout file
	    setContentView(R.layout.test_compare);
	    //find the items by their id
	    mDescription = (TextView) findViewById(R.id.descripcion_add);
	    // mDescription must be found before prepareRatios writes the fractions into it.
	    mMenssage = (TextView) findViewById(R.id.menssage);
	    // start with a random ratio
		prepareRatios();
		//Recover the score and the counter number saved
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		// getPreferences is private to this activity, so these keys do not mix with the values
		// saved by the other tests.
		score = values.getInt("score", 0);
		next_counter = values.getInt("next_counter", 0);
		//Show the saved score
		mScore = (TextView) findViewById(R.id.score);
		mScore.setText(getString(R.string.score_only)+" " + score + "/" + next_counter);
		
		//Clear the message and reset the button colours once a button is touched
		mButton = (Button) findViewById(R.id.button);
		mButton1 = (Button) findViewById(R.id.button1);
		mButton2 = (Button) findViewById(R.id.button2);
		// The touch listener clears the feedback on press. Returning false lets the button still
		// receive its click.
		View.OnTouchListener cleaner = new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    	clean(v);
		    }
		    return false;
		}
		};
		mButton.setOnTouchListener(cleaner);
		mButton1.setOnTouchListener(cleaner);
		mButton2.setOnTouchListener(cleaner);

	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void help(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(getString(R.string.instructions_R4));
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
	
	//start the two ratios with random values
	public void prepareRatios(){
		// All four terms lie in 20..39, so no denominator is zero. They are held as doubles so the
		// comparisons divide in floating point.
		numerator1 = random.nextInt(20)+20;
		numerator2 = random.nextInt(20)+20;
		denominator1 = random.nextInt(20)+20;
		denominator2 = random.nextInt(20)+20;
		mDescription.setText((int) numerator1 + "/" + (int) denominator1+"\n"+
							 (int) numerator2 + "/" + (int) denominator2+"\n");

	}
	
	 public void check_bigger(View v){
		// Equal fractions make this false. For 20/30 against 26/39 only the equivalent button
		// scores.
		if (numerator1/denominator1 > numerator2/denominator2){
			answer = true;
		}else{
			answer = false;
		}
		add_score(v);
	 }
	 public void check_smaller(View v){
		 if (numerator1/denominator1 < numerator2/denominator2){
			 answer = true;
		 }else{
			 answer = false;
		 }
		add_score(v);
	 }
	 public void check_equivalent(View v){
		 //Floating point division is not exact, so the two ratios
		 //are taken as equivalent when they differ by less than a small tolerance
		 if (numerator1/denominator1 < numerator2/denominator2 + 0.00000001 && 
		     numerator1/denominator1 > numerator2/denominator2 - 0.00000001){
			 answer = true;
		 }else{
			 answer = false;
		 }
		add_score(v);
	 }
	 
	public void add_score(View v){
		// Answers after the tenth are not scored, and only next resets the count.
		if (next_counter < 10){
			//Check if your answer is correct
			if(answer){
				//show well answer in the text screen
				mMenssage.setText(getString(R.string.well));
				// change color of button to green
				v.setBackgroundColor(Color.parseColor("#B7FF8A"));
				//add one point to the score
				score = score + 1;
			}else{
				//show wrong answer in the text screen
				mMenssage.setText(getString(R.string.wrong));
				// change color of button to red
				v.setBackgroundColor(Color.parseColor("#FF6969"));
			}
			//change the numbers of the score in the screen
			next_counter = next_counter + 1;
			mScore = (TextView) findViewById(R.id.score);
			mScore.setText(getString(R.string.score_only)+" " + score + "/" + next_counter);
			//show the next ratios
			prepareRatios();
			//finish the test
			if (next_counter >= 10){
				mMenssage.setText(getString(R.string.test_over));
			}
		}else{
			//The test is over and cannot be continued
			mMenssage.setText(getString(R.string.test_over));
		}

	}
	//Final score when the test is finished
	public void next(View v){
		// Only the final score goes to the file; the question count is not written.
		score_p4 = score;
		String file = "score_p4.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)){
			//save the final score
			fos.write((score_p4+"").getBytes());
		}catch(Exception e){
			//or notice that there is any problem with this save
			Toast.makeText(this,"DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		//counters must start with zeros again
		score = 0;
		// Reset after the save. onPause then stores these zeros, so the next visit starts a new
		// test.
		next_counter = 0;
		Intent intent = new Intent(this, GraphicCompare.class);
		startActivity(intent);
	}
	
	
	@Override
	protected void onPause(){
		//when the app is paused then the different values of the score are saved
		super.onPause();
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = values.edit();
		editor.putInt("score", score);
		editor.putInt("next_counter", next_counter);
		editor.putInt("score_p4", score_p4);
		// commit writes synchronously before the activity is left.
		editor.commit();
		}

	//erases the message and
	// return all buttons to the start standard style
	public void clean(View v){
		mMenssage.setText("");
		// The check methods colour whichever button was pressed, so all three return to grey.
		mButton.setBackgroundColor(Color.parseColor("#cccccc"));
		mButton1.setBackgroundColor(Color.parseColor("#cccccc"));
		mButton2.setBackgroundColor(Color.parseColor("#cccccc"));
	}
	
	//touches are not consumed here
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    return false;
	}
}
