/*
 * Runs a ten-question quiz that shows a random rate with even terms and expects it typed back in
 * lowest terms as dividend and divisor. calculate parses both fields, and ratio_integer scales
 * decimals up by tens until both are whole. The values are then rounded to ints and checked to be
 * positive, and ratio_simplify divides out every common factor before the answer is compared with
 * the shown rate. Wrong answers are shown the generated rate reduced by the same routine. Score
 * and count survive in the activity's private preferences through onPause, and next saves the
 * score to score_p3.txt, zeroes the tally and opens ProblemsR3Bis.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

/**
 *
 * Test - RATE SIMPLIFICATION
 *
 */
public class ProblemsR3 extends Activity implements OnTouchListener  {

    private TextView mMenssage;
    private TextView mRatio;
    private TextView mScore;
    private TextView mEquivalent;
    private EditText mDividend;
    private EditText mDivisor;
    private Button mButton;
    private ImageView mImage;
    private int next_counter = 0;                    //Rates answered
    private int score = 0;                          //score RATIO
    /**
     * rate is the shown dividend and time_fly the shown divisor; random_rate keeps both even.
     */
    private int rate, time_fly;
    /**
     * Multiplied by 10 on each ratio_integer pass and divided by each common factor ratio_simplify
     * removes; it is set to 1 only here, so it accumulates across questions.
     */
    private double factor = 1;
    private int score_p3;

    private Random random = new Random();

    //INPUTS
    double dividend, divisor;
    private String s_dividend, s_divisor;
    /**
     * Rounded working copies of the input, and later of the generated rate, which ratio_simplify
     * reduces in place.
     */
    int i_dividend, i_divisor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_lowest);

        mDividend = (EditText) findViewById(R.id.dividend);
        mDivisor = (EditText) findViewById(R.id.divisor);
        mMenssage = (TextView) findViewById(R.id.menssage);
        mEquivalent = (TextView) findViewById(R.id.equivalent);
        mRatio = (TextView) findViewById(R.id.ratio);
        mScore = (TextView) findViewById(R.id.score);
        mImage = (ImageView) findViewById(R.id.f14);
        mImage.setImageResource(R.drawable.basketball);
        mEquivalent.setText(getString(R.string.jordan));
        mButton = (Button) findViewById(R.id.button1);

        //Params
        random_rate();                                         //Random calculation
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);      //settings
        score = datos.getInt("score", 0);
        next_counter = datos.getInt("next_counter", 0);                //value chosen or default(like if)

        mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);

        // Touching either input on finger-down clears the feedback; returning false keeps normal
        // EditText handling.
        mDividend.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clean(view);
                }
                return false;
            }
        });

        // Same clearing for the divisor field.
        mDivisor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clean(view);
                }
                return false;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void help() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // 2. Get the instructions from the XML
        alert.setMessage(getString(R.string.instructions_R3));

        // 3. Show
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

    public void random_rate(){
        // nextInt(21) gives 0 to 20 and nextInt(18) gives 0 to 17; doubling makes both terms even,
        // so the shown rate always shares the factor 2 and is never already in lowest terms.
        rate = (random.nextInt(21)+15)*2;                          // even, 30 - 70
        time_fly = (random.nextInt(18)+5)*2;                        // even, 10 - 44
        mRatio.setText(rate + "/" + time_fly);
    }

    public void next(final View view){
        score_p3 = score;
        // SAVE DATA
        String fname = "score_p3.txt";
        // Writes the score as text into score_p3.txt, replacing earlier content; a failed write
        // only shows a toast.
        try (FileOutputStream fos = openFileOutput(fname, Context.MODE_PRIVATE)){
            fos.write((score_p3 + "").getBytes());
        }catch(Exception e){
            Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
        }
        // THEN RESTART AND GO TO THE NEXT TEST
        score=0;
        next_counter=0 ;
        // Zeroing before startActivity lets onPause save 0/0 as ProblemsR3Bis comes forward, so
        // returning here starts a fresh quiz.
        Intent intent = new Intent(this, ProblemsR3Bis.class);
        startActivity(intent);
    }

    public void calculate(final View view){
        // Grades only while fewer than ten have been answered; unparseable text, or terms that
        // round to zero or below, land in the catch with next_counter unchanged.
        if(next_counter<10) {
            s_dividend = mDividend.getText().toString();
            s_divisor = mDivisor.getText().toString();
            try {
                dividend = Double.parseDouble(s_dividend);
                divisor = Double.parseDouble(s_divisor);
                // Scaling must come before rounding; otherwise Math.rint would turn 2.5 into 2
                // instead of the pair becoming 25 over a divisor also multiplied by ten.
                ratio_integer();
                i_dividend = (int) Math.rint(dividend);
                i_divisor = (int) Math.rint(divisor);
                // Checked after scaling and rounding, so 0.4 over 1 becomes 4/10 and passes, while
                // a term of 0 or below fails.
                if (i_dividend <= 0 + 0.00000001 || i_divisor <= 0 + 0.00000001) {                  //no value
                    throw new Exception();
                }
                // Reduces the input so its value can be compared with the generated rate however
                // it was written.
                ratio_simplify();
                // right only if equal to the rate and already in lowest terms
                if(1.0 * i_dividend / i_divisor == 1.0 * rate / time_fly && ((int) Math.rint(dividend)) == i_dividend){
                    // For a shown 60/24, typing 5 and 2 is right because nothing reduces and 5
                    // equals the rounded scaled dividend. Typing 10 and 4 reduces to 5/2 with the
                    // same value, but 5 differs from 10, so it is marked wrong.
                    mMenssage.setText(getString(R.string.well));
                    view.setBackgroundColor(Color.parseColor("#B7FF8A"));
                    score++;
                }
                else{
                    // The feedback shows the generated rate in lowest terms.
                    i_dividend = rate;
                    i_divisor = time_fly;
                    ratio_simplify();
                    // With the generated terms loaded, the same reduction produces the feedback,
                    // so 60/24 is shown as 5/2.
                    mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " + i_dividend + "/" + i_divisor);
                    view.setBackgroundColor(Color.parseColor("#FF6969"));
                }
                // PASS TO THE NEXT RATE
                next_counter++;
                mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);
                // A new rate is drawn after every graded answer; at the tenth, test_over replaces
                // the feedback.
                random_rate();
                if (next_counter >= 10) {
                    mMenssage.setText(getString(R.string.test_over));
                }
                //INTRODUCE NUMBERS
            } catch (Exception p) {
                mMenssage.setText(getString(R.string.sms_introduce));
            }
        }else{
            // After ten answers, each further press only repeats the end message.
            mMenssage.setText(getString(R.string.test_over));
        }

    }

    /**
     * Recurses once per decimal place and changes the dividend and divisor fields in place, so
     * afterwards they no longer hold the typed values.
     */
    public void ratio_integer(){
        // x is whole when it lies within 1e-9 of an integer, which absorbs binary residue such as
        // 0.07*100 = 7.000000000000001. Each pass multiplies both terms by ten, so 2.5/1 needs one
        // pass and 3.25/1 needs two.
        if(Math.abs(dividend - Math.rint(dividend)) > 1e-9 || Math.abs(divisor - Math.rint(divisor)) > 1e-9){ //scale up until both are whole numbers
            // Both terms are multiplied by the same ten, so the quotient is unchanged: 2.5/1
            // becomes 25/10.
            dividend = 10 * dividend;
            divisor = 10 * divisor;
            factor = factor * 10;
            ratio_integer(); //Call again
        }
    }

    /**
     * Trial division from 2: on finding a common divisor it divides both terms and recurses, which
     * restarts from 2 on the smaller values, so 60/24 goes to 30/12, 15/6 and then 5/2. Once the
     * inner call returns, the terms are coprime, so the outer loop's remaining checks change
     * nothing; it expects positive terms, which calculate ensures.
     */
    public void ratio_simplify(){
        int larger = Math.max(i_dividend,i_divisor);
        for(int i = 2; i <= larger; i++){
            if(i_dividend % i ==0 && i_divisor % i == 0){
                i_dividend = i_dividend / i;
                i_divisor = i_divisor / i;
                factor = factor / i;
                ratio_simplify();
            }
        }
    }

    @Override
    protected void onPause() {                          //before dying
        // Stores score, next_counter and score_p3 with commit; onCreate reads back only score and
        // next_counter.
        super.onPause();
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datos.edit();      //edit preferences
        editor.putInt("score", score);
        editor.putInt("next_counter", next_counter);
        editor.putInt("score_p3", score_p3);
        editor.commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returns the check button to grey, removing the red or green mark of the last answer.
     */
    public void clean(final View view){                   //clean the MENSSAGES
        mMenssage.setText("");
        mButton.setBackgroundColor(Color.parseColor("#cccccc"));
    }
}
