/*
 * Runs a ten-question fraction quiz. Each question shows two random numbers from 1 to 20, and the
 * user must type exactly that pair. check_answer grades the answer, advances the attempt counter
 * and draws a new pair. Score and counter are written to activity preferences in onPause and read
 * back in onCreate, so they survive the activity being recreated. next copies the score into a
 * private file, resets both counters and opens RatioGraphic.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

public class ProblemsR1 extends Activity implements OnTouchListener{

	/**
	 * score counts exact answers. next_counter counts graded attempts and is kept at or below 10
	 * by check_answer.
	 */
	private int score = 0;
	private int score_p1 = 0;
	private int next_counter = 0;
	/**
	 * The current pair, each drawn in 1..20, so the shown divisor is never zero.
	 */
	private int dividend;
	private int divisor;
	private TextView mScore;
	private TextView mMenssage;
	private TextView mTextImage1;
	private TextView mTextImage2;
	private EditText mDividend;
	private EditText mDivisor;
	private Button mButton;
	private TextView mDescription;
	private Random random = new Random();
	/**
	 * Bounds of an open window of 0.01 either side of the target ratio, recomputed on every check.
	 */
	private double upper_ratio;
	private double below_ratio;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);

		mTextImage1 = (TextView) findViewById(R.id.imageText1);
		mTextImage2 = (TextView) findViewById(R.id.imageText2);
		mDividend = (EditText) findViewById(R.id.dividend);
		mDivisor = (EditText) findViewById(R.id.divisor);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mButton = (Button) findViewById(R.id.button1);
		
		// nextInt(20) yields 0..19, so adding 1 gives 1..20.
		dividend = random.nextInt(20)+1;
		divisor = random.nextInt(20)+1;
		mTextImage1.setText(""+dividend);
		mTextImage2.setText(""+divisor);
		
		mScore = (TextView) findViewById(R.id.score);
		// we recover the score between screen orientation changes
		SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
		// Both keys default to 0 when nothing has been saved yet.
		score = values.getInt("score", 0);
		next_counter = values.getInt("next_counter", 0);
		mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);
		
		// In order to erase feedback when you touching on one of the EditText 
		mDividend.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only touch-down triggers clean. Returning false leaves the event unconsumed, so
				// the EditText still receives it and takes focus.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					clean(v);	
				}
			return false;
			}
		});
		
		mDivisor.setOnTouchListener(new OnTouchListener(){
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
			alert.setMessage(getString(R.string.instructions_r1));
			alert.show();
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	int id = item.getItemId();
	    	if (id == R.id.action_settings) {
				help();
			}
	    	if (id == R.id.action_index) {
				Intent intent = new Intent(ProblemsR1.this, Index.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_standards) {
				Intent intent = new Intent(ProblemsR1.this,Standard.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_instructions) {
				Intent intent = new Intent(ProblemsR1.this,Credits.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_assessment) {
				Intent intent = new Intent(ProblemsR1.this,Assessment.class);
				startActivity(intent);
	    	}
	    	return super.onOptionsItemSelected(item);
	    }
	
	    public void check_answer(View v){
	    	// After ten attempts every press only repeats the test-over message.
	    	if (next_counter<10){
	    		String s_dividend = mDividend.getText().toString();
	    		String s_divisor = mDivisor.getText().toString();
	    		
	    		try {
					// Empty or non-numeric text makes parseInt throw, and the catch below shows
					// the prompt. A typed divisor of 0 does not throw, because the division is
					// done in double and gives Infinity or NaN, which falls outside the window and
					// counts as wrong.
					int i_dividend = Integer.parseInt(s_dividend);
					int i_divisor = Integer.parseInt(s_divisor);
		    		
					// Example: with 3 and 4 shown the window is (0.74, 0.76). Typing 6/8 lands
					// inside but is not the same pair, so it gets the equivalent-fraction message
					// and no point. Only 3/4 scores.
					below_ratio = 1.0*dividend/divisor - 0.01; 
					upper_ratio = 1.0*dividend/divisor + 0.01; 
		    		
					if (1.0*i_dividend/i_divisor > below_ratio && 1.0*i_dividend/i_divisor < upper_ratio){
						if (i_dividend == dividend && i_divisor == divisor){
							mMenssage.setText(getString(R.string.well));
							v.setBackgroundColor(Color.parseColor("#B7FF8A"));
							score++;
						}else{
							mMenssage.setText(getString(R.string.sms_no_use_equivalent));
						}
		    		}else{
		    			mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " + dividend + "/" + divisor);
		    			v.setBackgroundColor(Color.parseColor("#FF6969"));
		    		}
				}catch (Exception e){
	    			// The prompt is shown, but execution continues below, so unreadable input
	    			// still uses up an attempt and draws a new pair.
	    			mMenssage.setText(getString(R.string.sms_introduce));
				}
	    		next_counter++; //if user does not answer it is the same that answer no
	    		dividend = random.nextInt(20)+1;
		    	divisor = random.nextInt(20)+1;
		    	
	    		mTextImage1.setText(""+dividend);
	    		mTextImage2.setText(""+divisor);
	    		
	    		mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);	
		    	
		    	// On the tenth attempt this replaces the feedback just written.
		    	if (next_counter >= 10){
					mMenssage.setText(getString(R.string.test_over));			
				}
		    	
	    	}else{
	    		mMenssage.setText(getString(R.string.test_over));
	    	}
	    	
	    }
	
	    public void next(View v){
	    	
	    	// The score is copied before it is reset so the file and onPause keep the final value.
	    	score_p1 = score;	    	
	    	
	    	String file = "score_p1.txt";
			// MODE_PRIVATE replaces any earlier file contents. Try-with-resources closes the
			// stream even when the write fails.
			try (FileOutputStream fos = openFileOutput(file, MODE_PRIVATE)) {
				fos.write((""+score_p1).getBytes());
	 
			} catch (Exception e) {
				Toast.makeText(this, "DIND'T SAVE",Toast.LENGTH_LONG).show();
			}
	    	
	    	// Resetting before starting the next screen means the onPause that follows saves
	    	// zeros, so coming back starts a fresh quiz.
	    	score = 0;
	    	next_counter = 0;	
	    	
	    	Intent intent = new Intent(this,RatioGraphic.class);
			startActivity(intent);
	    	
	    }
	    
	    @Override
	    protected void onPause (){
	    	super.onPause();
	    	// we save the score between screen orientation changes
	    	SharedPreferences values = getPreferences(Context.MODE_PRIVATE);
	    	SharedPreferences.Editor editor = values.edit();
	    	editor.putInt("score", score);
	    	editor.putInt("next_counter", next_counter);
	    	editor.putInt("score_p1", score_p1);
	    	// commit writes synchronously before onPause returns.
	    	editor.commit();    	
	    }
	    
	    public void clean(View v){
	    	mMenssage.setText("");
	    	// The button is reset to grey whichever field was touched, clearing the green or red
	    	// set by check_answer.
	    	mButton.setBackgroundColor(Color.parseColor("#cccccc"));
	    }

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	    
	    
}
