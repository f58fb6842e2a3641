/*
 * Shows one explanation screen: onCreate fills the shared map_scale layout with the pi_number
 * image and the pi_number text, and the next handler moves on to the matching problem set. The
 * options menu and help dialog work as on the other lesson screens.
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

public class PiNumber extends Activity {

    private ImageView mImage;
    private TextView mEquivalent;
    private int next_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as MapScale, ManProportions and IndexNumber; only the image and text set
        // below differ.
        setContentView(R.layout.map_scale);
        //componentes de la interfaz

        mImage = (ImageView) findViewById(R.id.balloon);
        mEquivalent = (TextView) findViewById(R.id.equivalent);

        // Must come after setContentView, since the views looked up above exist only once the
        // layout is inflated.
        mImage.setImageResource(R.drawable.pi_number);
        mEquivalent.setText(getString(R.string.pi_number));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Uses the instructions_scale message, the same one MapScale and ManProportions show.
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
     * Public with one View parameter so a layout's onClick attribute can call it; ProblemsR11 is
     * at position 31 in the index, directly after this screen at 30, so the button follows the
     * list order.
     */
    public void next(View v)
    {
        Intent problemsR11 = new Intent(this, ProblemsR11.class);
        startActivity(problemsR11);

    }

}
