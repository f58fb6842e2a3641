/*
 * Asks one numeric question and checks the typed answer on a screen built from the rate layout,
 * with its own image, description and percent sign. check_answer parses the field and replies with
 * praise, a hint, or a prompt to enter a number. The next handler moves on to ProblemsR6, the row
 * after Percentage in the index.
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
import android.widget.ImageView;
import android.widget.TextView;

public class Percentage extends Activity {


    private int next_counter = 0;
    private EditText mDividend;
    private TextView mMenssage;
    private ImageView mImage;
    private TextView mEquivalent;
    private TextView mSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rate layout is reused here; its ratio_sign label is given the percent string below.
        setContentView(R.layout.rate);

        //componentes de la interfaz
        mEquivalent = (TextView) findViewById(R.id.equivalent);
        mDividend = (EditText) findViewById(R.id.dividend);
        mMenssage = (TextView) findViewById(R.id.menssage);
        mSign = (TextView) findViewById(R.id.ratio_sign);
        mImage = (ImageView) findViewById(R.id.balloon);

        // These three setters fill the reused layout and must follow setContentView so the views
        // found above exist.
        mImage.setImageResource(R.drawable.students);
        mEquivalent.setText(getString(R.string.percentage_description));
        mSign.setText(getString(R.string.percent));



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_percentage));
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
     * Public with one View parameter so a layout's onClick attribute can call it.
     */
    public void next(View v){
        Intent problemsR6 = new Intent(this, ProblemsR6.class);
        startActivity(problemsR6);

    }

    /**
     * The check runs only while next_counter is below 2; otherwise the tap does nothing.
     */
    public void check_answer (View v) {
        if (next_counter<2){
            String s_dividend=mDividend.getText().toString();
            try {
                // Text that does not parse as a number makes parseDouble throw, and the catch
                // answers with the introduce_quantity prompt.
                double dividend = Double.parseDouble(s_dividend);

                // Accepts anything from 19.9999999999 to 20.000000001, so float noise around 20
                // still counts; for example 20 or 20.0 gets the well message, and 25 gets the
                // wrong message followed by both feedback strings.
                if ( (dividend <= 20.000000001) && (dividend >= 19.9999999999) )
                {mMenssage.setText(getString(R.string.well));}
                else {mMenssage.setText(getString(R.string.wrong) + " "  + getString(R.string.feedback_answer) + " " +
                        getString(R.string.feedback_percentage));}
            }

            catch (Exception e) {
                //mensaje de error
                mMenssage.setText(getString(R.string.introduce_quantity));
            }
        }
    }
}
