package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Two-step exercise: the user types a ratio equivalent to 19/500, first with divisor 500, then
 * with divisor 1000.
 */
public class Equivalent extends Activity {
	private EditText mDividend;
	private EditText mDivisor;
	private TextView mMenssage;
	private TextView mEquivalent;
	private Button mButton;
	private double upper_ratio;
	private double below_ratio;
	private int right_dividend;
	private int right_divisor;
	private int next_counter = 0;
	/**
	 * 19/500 = 0.038; both accepted answers, 19/500 and 38/1000, equal it.
	 */
	private double ratio = 19.0/500;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equivalent);
		
		mEquivalent = (TextView) findViewById(R.id.equivalent);
        mDividend = (EditText) findViewById(R.id.dividend);
        mDivisor = (EditText) findViewById(R.id.divisor);
        mMenssage = (TextView) findViewById(R.id.menssage);}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	* 
	* help
	* void (no arguments) 
	* description: open a dialog with help information which is selected from resources
	*/
	
public void help (){
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setMessage(getString(R.string.instructions_equivalent));
    alert.show();}
	
	/**
	 * 
	 * onOptionsItemSelected
	 * boolean with the selected action in the argument
	 * description: process what happen when any action is clicked
	 * @param item, reference to the clicked object
	 */
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			this.help();
		}
		if (id == R.id.action_index) {
			Intent intent= new Intent(this, Index.class);
			startActivity(intent);
		}
		if (id == R.id.action_standards) {
			Intent intent= new Intent(this, Standard.class);
			startActivity(intent);
		}
		if (id == R.id.action_instructions) {
			Intent intent= new Intent(this, Credits.class);
			startActivity(intent);
		}
		if (id == R.id.action_assessment) {
			Intent intent= new Intent(this, Assessment.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 
	 * next
	 * void with one argument
	 * description: open the next activity
	 * @param v, reference to button
	 */

public void next (View v){
		Intent intent= new Intent(this, ProblemsR2.class);
		startActivity(intent);}

	/**
	 * 
	 * check_answer
	 * void with one argument
	 * description: check the typed equivalent ratio and move on to the next question when it is right
	 * @param v, reference to button
	 */
	
	
	public void check_answer (View v){
		// The trailing break makes this a single pass per click. next_counter is 0 for the first
		// question and 1 for the second. Once two answers are right it is 2, and further clicks do
		// nothing.
		while (next_counter < 2) { // only two questions are asked
		String s_dividend = mDividend.getText().toString();
        String s_divisor = mDivisor.getText().toString();
        try{
        // These values are only used in the feedback text for a wrong answer.
        if (next_counter < 1) {right_dividend = 19; right_divisor = 500;} else {right_dividend = 38; right_divisor = 1000;}    
        double i_dividend = Double.parseDouble(s_dividend);
        double i_divisor = Double.parseDouble(s_divisor);
        // The accepted band is 0.0379 to 0.0381, so 19/500 = 0.038 passes and 20/500 = 0.04 does
        // not.
        below_ratio = ratio - 0.0001;
        upper_ratio = ratio + 0.0001;
		// A zero divisor gives Infinity or NaN in double arithmetic, not an exception, so it lands
		// in the wrong-answer message.
		if ((i_dividend / i_divisor) > below_ratio && (i_dividend / i_divisor) < upper_ratio) { // right answer
			// (int) truncates, so together with > 499 the divisor must lie strictly between 499
			// and 501.
			if (next_counter < 1 && (int)i_divisor <= 500 && i_divisor > 499) {
		        	mMenssage.setText("");
		        	mMenssage.setText(getString(R.string.well));
                    next_counter = next_counter+1;
                    mEquivalent.setText(getString(R.string.equivalent_mary));}
			else if (next_counter >= 1 && (int)i_divisor <= 1000 && i_divisor > 999) {
		        	mMenssage.setText("");
		        	mMenssage.setText(getString(R.string.well));
                    next_counter = next_counter+1;
                    mEquivalent.setText(getString(R.string.equivalent_question) + getString(R.string.equivalent_explanation));
                    // The button label is cleared once the second answer is accepted.
                    mButton = (Button) findViewById(R.id.button1);
                    mButton.setText("");}
            else {mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " + right_dividend + "/" + right_divisor);}
			}
        else {mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) +  " " + right_dividend + "/" + right_divisor);}
        }
	catch (Exception e)
	{if (next_counter > 1) {this.next(v);} else {mMenssage.setText(getString(R.string.sms_introduce));}
	}
	break; // we get out of the while
}
    }

}
