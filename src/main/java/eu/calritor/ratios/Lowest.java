/*
 * Reduces a ratio typed as two numbers, possibly decimals, to its simplest whole-number form and
 * reports the single factor that turns the entry into it. calculate parses both fields into shared
 * fields, ratio_integer scales them by tens until both are whole, and ratio_simplify divides out
 * common divisors. factor tracks the net multiplier through both steps, so the helpers must run in
 * that order with factor reset first.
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

import java.text.DecimalFormat;

public class Lowest extends Activity {

    private int next_counter = 0;
    private EditText mDividend;
    private EditText mDivisor;
    private TextView mMenssage;

    /**
     * Shared working values: calculate sets the doubles, ratio_integer rewrites them, and the int
     * copies are what ratio_simplify reduces and the message prints.
     */
    double dividend;
    double divisor;
    int i_dividend;
    int i_divisor;
    /**
     * Net multiplier from the entered ratio to the result: multiplied by 10 for each decimal shift
     * and divided by each common divisor removed.
     */
    private double factor = 1.0;
    private String output;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lowest);
        // componentes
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

    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_lowest));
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


    public void next(View v){
        Intent problemsR3 = new Intent(this, ProblemsR3.class);
        startActivity(problemsR3);
    }
    /**
     * Recurses until both values lie within 1e-9 of a whole number; the tolerance absorbs binary
     * rounding such as 0.3 × 10 giving 3.0000000000000004. Example: 1.5 and 2 become 15 and 20
     * with factor 10.
     */
    public void ratio_integer (){
        if ( (Math.abs(dividend - Math.rint(dividend)) > 1e-9) || (Math.abs(divisor - Math.rint(divisor)) > 1e-9) )
        {
            dividend = dividend * 10;
            divisor = divisor * 10;
            factor = factor * 10;
            ratio_integer();
        }
    }
    /**
     * Each time it finds a common divisor it divides both values, updates factor and restarts
     * through recursion, so a repeated factor is removed step by step (8/12 goes to 4/6, then
     * 2/3). From 15/20 with factor 10, 5 divides both, giving 3/4 and factor 2. If both are
     * negative, larger is below 2 and nothing is reduced.
     */
    public  void ratio_simplify () {
        int larger = Math.max(i_dividend, i_divisor);
        for (int i = 2; i <= larger; i++) {
            if ((i_dividend % i == 0) && (i_divisor % i == 0)) {
                i_dividend = i_dividend / i;
                i_divisor = i_divisor / i;
                factor = factor / i;
                ratio_simplify();
            }
        }
    }

    public void calculate (View v){

        String s_dividend=mDividend.getText().toString();
        String s_divisor=mDivisor.getText().toString();

        //control de errores
        try{
            dividend = Double.parseDouble(s_dividend);
            divisor = Double.parseDouble(s_divisor);
            // Reset here so that each calculation starts from 1, even after a refused entry.
            factor=1;
            ratio_integer();
            // rint before the cast removes the small drift left by the ×10 steps; a value beyond
            // the int range is clamped to the int limit by the cast.
            i_dividend = (int) Math.rint(dividend);
            i_divisor = (int) Math.rint(divisor);

            // A zero term cannot be simplified, so it is sent to the catch block just like text
            // that fails to parse.
            if ( (i_dividend==0) || (i_divisor==0) ) {
                throw new Exception();
            }
            ratio_simplify();
            // factor above 1 means the entry was scaled up (1.5/2 gives 3/4, multiply by 2);
            // otherwise it was reduced (6/8 gives 3/4 with factor 0.5, shown as divide by 2), and
            // an entry already in simplest whole form reads divide by 1.
            if (factor > 1){
                output = getString(R.string.multiply) + " " +  new DecimalFormat("0.##").format(factor);
            }
            else output = getString(R.string.divide) + " " +  new DecimalFormat("0.##").format(1/factor);
            mMenssage.setText(output + " " + getString(R.string.simplest) + " " + i_dividend + "/" + i_divisor);
        }

        catch (Exception e) {
            //mensaje de error
            if (next_counter > 1)
                next(v);
            else mMenssage.setText(getString(R.string.sms_introduce));

        }
    }
}
