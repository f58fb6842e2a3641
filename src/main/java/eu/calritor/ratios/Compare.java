/*
 * Presents a comparison question whose answer is judged by which handler is called rather than by
 * reading input. check_well shows the well message, and check_wrong shows the wrong message
 * followed by compare feedback, both in the same TextView. next moves on to ProblemsR4, and the
 * settings menu item opens an instructions dialog.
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

public class Compare extends Activity {

	private EditText mDividend;
	private EditText mDivisor;
	private TextView mMenssage;
	double dividend;
	double divisor;
	int i_dividend;
	int i_divisor;
	private String output;
	private int next_counter=0;
	private double factor=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compare);

		mDividend = (EditText) findViewById(R.id.dividend);
		mDivisor = (EditText) findViewById(R.id.divisor);
		
		mMenssage = (TextView) findViewById(R.id.menssage);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	/**
	 * Builds a dialog holding only the instructions text, with no buttons. It stays cancelable by
	 * back or by touching outside.
	 */
	public void help(){
		AlertDialog.Builder alert= new AlertDialog.Builder(this);
		
	      alert.setMessage(getString(R.string.instructions_compare));
	      alert.show();
	}
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Unlike Assessment, this branch does not return, so the call still reaches the
			// superclass at the end.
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

	

	public void next(View v) { 
		Intent intent = new Intent(this, ProblemsR4.class);
		startActivity(intent);
		
	}
	
	public void check_well(View v)  {
		mMenssage.setText(getString(R.string.well));
	}
	
	/**
	 * The two strings are joined with a space so the feedback follows the verdict in one message.
	 * Each call replaces any earlier text.
	 */
	public void check_wrong(View v) { 
		mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_compare));
	}

}
