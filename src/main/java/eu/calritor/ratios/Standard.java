package eu.calritor.ratios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Screen showing the standards layout with the shared navigation menu. It holds no state.
 */
public class Standard extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.stardards);
		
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

		//Open settings
		if (id == R.id.action_settings) {
			// The settings item is consumed here and does nothing on this screen.
			return true;
		}
		
		//Back to index
        if(id == R.id.action_index){                
            Intent intent = new Intent(Standard.this, Index.class);
            startActivity(intent);
        }
        
        //Go to standards
        if(id == R.id.action_standards){                
            // This starts a new instance even when this screen is already showing, so another copy
            // goes on the back stack.
            Intent intent = new Intent(Standard.this, Standard.class);
            startActivity(intent);
        }
        
        //Go to instructions
        if(id == R.id.action_instructions){                
            Intent intent = new Intent(Standard.this, Credits.class);
            startActivity(intent);
        }
        
        //Go to assessment
        if(id == R.id.action_assessment){                
            Intent intent = new Intent(Standard.this, Assessment.class);
            startActivity(intent);
        }


		// The navigation items also fall through to here, so their return value comes from the
		// superclass.
		return super.onOptionsItemSelected(item);
	}
}
