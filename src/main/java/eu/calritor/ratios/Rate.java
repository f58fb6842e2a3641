/*
 * Runs a rate exercise with one answer field. check_answer reads the field through views looked up
 * once in onCreate, then writes either praise or wrong-answer feedback into the message view. next
 * opens ProblemsR5. The options menu is shared with other screens: one entry shows an instructions
 * dialog, and the others start Index, Standard, Credits or Assessment.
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
import android.widget.TextView;

public class Rate extends Activity {

    private EditText mDividend;
    private TextView mMenssage;
    /**
     * check_answer only grades while this is below 2.
     */
    private int next_counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);

        // the view to introduce the data
        mDividend  = (EditText)findViewById(R.id.dividend);
        mMenssage  = (TextView)findViewById(R.id.menssage);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Shows an alert whose only content is the rate instructions string, with no buttons set.
	 */
	public void help() {
	       AlertDialog.Builder alert = new AlertDialog.Builder(this);
	       alert.setMessage(getString(R.string.instructions_rate));
	       alert.show(); 		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each id gets its own if, and every case still ends in the superclass call.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			this.help(); // show the instructions
		}
        if (id == R.id.action_index) {
            // back to index acivity
            Intent intent = new Intent(this , Index.class );
            startActivity(intent);
        }
        if (id == R.id.action_standards) {
            // back to standards acivity
            Intent intent = new Intent(this , Standard.class );
            startActivity(intent);
        }
        if (id == R.id.action_instructions) {
            // go to credits activity
            Intent intent = new Intent(this , Credits.class );
            startActivity(intent);
        }
        if (id == R.id.action_assessment) {
            // go to assessment activity
            Intent intent = new Intent(this , Assessment.class );
            startActivity(intent);
        }
		return super.onOptionsItemSelected(item);
	}

    public void next (View v) {

        Intent intent = new Intent (this, ProblemsR5.class);
        startActivity(intent);

    }

    /**
     * Tells the learner whether the field holds 80, or asks for a number when it cannot be read.
     */
    public void check_answer (View v) {

        // Compare anwers
        if (this.next_counter  < 2) {
            // Getting the answer
            String s_dividend  = mDividend.getText().toString();

            try {
                // Transform the elements to double
                double dividend = Double.parseDouble(s_dividend);

                // The expected answer is 80, accepted within a very small band: 80.0 counts as
                // well, 79.9 as wrong.
                if (dividend <= 80 + 0.000000001 && dividend >= 80 - 0.0000000001) {
                    mMenssage .setText("");
                    mMenssage .setText(getString(R.string.well));
                } else {
                    mMenssage .setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " + getString(R.string.feedback_rate));
                }

            } catch(Exception e) {
                mMenssage .setText(getString(R.string.sms_introduce));
            }

        }
    }

}
