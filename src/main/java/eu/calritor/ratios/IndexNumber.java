/*
 * Shows one explanation screen, an image with a description text, and moves on to the equation
 * lesson from its next handler. It fills the shared map_scale layout in onCreate and carries the
 * same options menu as the other lesson screens.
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

public class IndexNumber extends Activity {

    private ImageView mImage;
    private TextView mEquivalent;
    private int next_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map_scale layout is shared with MapScale, ManProportions and PiNumber; each looks up
        // the same balloon and equivalent views and puts its own content into them.
        setContentView(R.layout.map_scale);
        //componentes de la interfaz

        mImage = (ImageView) findViewById(R.id.balloon);
        mEquivalent = (TextView) findViewById(R.id.equivalent);

        // Must come after setContentView, since findViewById finds nothing until the layout has
        // been inflated.
        mImage.setImageResource(R.drawable.nyse);
        mEquivalent.setText(getString(R.string.index_description));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Shows the instructions_probability message in a dialog with no buttons set.
     */
    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_probability));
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
     * Public with a single View parameter, the shape a layout's onClick attribute needs; Equation
     * is the row right after IndexNumber in the index, so this button follows the list order.
     */
    public void next(View v){
        Intent equation = new Intent(this, Equation.class);
        startActivity(equation);
    }
}
