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

/**
 * Screen that shows a fixed slope picture with its description text; it takes no input and only
 * leads on through next() or the menu.
 */
public class Equation extends Activity {
	private ImageView mImage;
	private TextView mEquivalent;
	private int next_counter = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_scale);
		
		mImage = (ImageView) findViewById(R.id.balloon);
		mEquivalent = (TextView) findViewById(R.id.equivalent);
		
        mImage.setImageResource(R.drawable.slope);
        mEquivalent.setText(getString(R.string.equation_description));		
        
	}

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
    alert.setMessage(getString(R.string.instructions_probability));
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
		// Separate ifs rather than else-if; an item id matches at most one branch, and the click
		// is still passed to the superclass, whose result is returned.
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
			// Goes to Credits, the same screen as the instructions menu item.
			Intent intent= new Intent(this, Credits.class);
			startActivity(intent);}
	
}
