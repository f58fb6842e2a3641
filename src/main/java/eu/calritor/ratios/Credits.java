package eu.calritor.ratios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the image credits text using the stardards layout. Its instructions menu item leads to
 * Credits itself, which starts another copy of this screen.
 */
public class Credits extends Activity {

	private TextView mText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stardards);
		
		mText= (TextView) findViewById(R.id.textView);
		
		mText.setText(getString(R.string.credits_images));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {

			// Settings is consumed here without any action, so it never reaches the superclass.
			return true;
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

	

}
