/*
 * Shows a fixed screen with one image and one text string, and offers the shared options menu that
 * opens a help dialog or other screens. The next handler moves on to the IndexNumber screen.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Probability extends Activity {

	private ImageView mImage;
	private TextView mEquivalent;
	private int next_counter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_scale);
		
		mImage = (ImageView) findViewById(R.id.balloon);
		mEquivalent = (TextView) findViewById(R.id.equivalent);
		
		mImage.setImageResource(R.drawable.euro);
		
		mEquivalent.setText(getString(R.string.probability));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	 /**
	  * Builds a new dialog on every call, so each menu tap opens a fresh alert with this screen's
	  * instructions.
	  */
	 public void help() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage(getString(R.string.instructions_probability));
			alert.show();
	    }

	    /**
	     * Each id is tested with its own if, and only one can match. After any match the call
	     * still falls through to the base class, so its return value is the one used.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	int id = item.getItemId();
	    	if (id == R.id.action_settings) {
				help();
			}
	    	if (id == R.id.action_index) {
				Intent intent = new Intent(Probability.this, Index.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_standards) {
				Intent intent = new Intent(Probability.this,Standard.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_instructions) {
				Intent intent = new Intent(Probability.this,Credits.class);
				startActivity(intent);
	    	}
	    	if (id == R.id.action_assessment) {
				Intent intent = new Intent(Probability.this,Assessment.class);
				startActivity(intent);
	    	}
	    	return super.onOptionsItemSelected(item);
	    }
	
	    /**
	     * The View parameter matches the signature Android requires for click handlers named in a
	     * layout. The view itself is not read.
	     */
	    public void next(View v){

	    	Intent intent = new Intent(this,IndexNumber.class);
			startActivity(intent);		
	    	
	    }
	
}
