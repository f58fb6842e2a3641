/*
 * Shows the explanation screen that the index opens at position 28, with a next handler that leads
 * to ProblemsR10, the row after it. Unlike the other screens on the map_scale layout, onCreate
 * puts no content into the image and text views it looks up, so both show whatever the layout
 * itself defines.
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

public class MapScale extends Activity {

    private ImageView mImage;
    private TextView mEquivalent;
    private int next_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_scale);
        //componentes de la interfaz

        mImage = (ImageView) findViewById(R.id.balloon);
        // Both views are looked up but left unchanged here, unlike the other screens that share
        // this layout.
        mEquivalent = (TextView) findViewById(R.id.equivalent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Shows the instructions_scale message in a dialog; ManProportions and PiNumber show this same
     * message.
     */
    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_scale));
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
            Intent index = new Intent(this, Index.class);
            startActivity(index);
        }
        if (id == R.id.action_standards) {
            Intent standard = new Intent(this, Standard.class);
            startActivity(standard);
        }
        if (id == R.id.action_instructions) {
            Intent credits = new Intent(this,Credits.class);
            startActivity(credits);
        }
        if (id == R.id.action_assessment){
            Intent assessment = new Intent(this, Assessment.class);
            startActivity(assessment);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public with a single View parameter so a layout's onClick attribute can call it; opens the
     * problem set listed right after this screen in the index.
     */
    public void next(View v)
    {
        Intent problemsR10 = new Intent(this, ProblemsR10.class);
        startActivity(problemsR10);
    }

}
