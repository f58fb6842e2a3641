/*
 * Runs a ten-question quiz in which each question shows a random whole number from 27 to 33 and
 * accepts six times that number typed into the input field. onCreate draws the first number and
 * restores the running score and answer count from the activity's private preferences. calculate
 * grades one answer and draws the next number, and onPause writes score and count back so the quiz
 * resumes where it stopped. next writes the score to the private file score_p12.txt, zeroes the
 * tally and opens the Probability screen.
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
 * Rate test - the answer is six times the given rate
 *
 */
public class ProblemsR12 extends Activity implements OnTouchListener   {

    private TextView mMenssage;
    private TextView mRateUnit;
    private TextView mRatio;
    private TextView mScore;
    private TextView mEquivalent;
    private EditText mDividend;
    private Button mButton;
    private ImageView mImage;
    /**
     * Goes from 0 to 10; calculate stops grading once it reaches 10, and it is shown as the
     * denominator of score/counter.
     */
    private int counter = 0;                      // Rates answered
    private int score = 0;                        // Correct answers
    /**
     * Holds a whole number from 27 to 33 kept as a double; the expected answer is rate * 6, so 30
     * expects 180.
     */
    private double rate;
    /**
     * Copy of score taken in next, written to score_p12.txt and to the preferences in onPause.
     */
    private int score_p12;
    private Random random = new Random();

    //INPUTS
    double dividend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_rate);

        // References
        mDividend = (EditText) findViewById(R.id.dividend);
        mMenssage = (TextView) findViewById(R.id.menssage);
        mRateUnit = (TextView) findViewById(R.id.ratio_sign);
        mRatio = (TextView) findViewById(R.id.ratio);
        mScore = (TextView) findViewById(R.id.score);
        mButton = (Button) findViewById(R.id.button1);
        mEquivalent = (TextView) findViewById(R.id.equivalent);
        mImage = (ImageView) findViewById(R.id.f14);
        mImage.setImageResource(R.drawable.jan_victors_diogenes);

        //Params
        random_rate();                                         //Random calculation
        // Loaded after random_rate, so the question is new on every create while the tally carries
        // over; both keys default to 0 on first run.
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);
        score = datos.getInt("score", 0);
        counter = datos.getInt("counter", 0);
        mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
        mRateUnit.setText("cm");

        // On finger-down on the input, the old feedback is cleared; returning false leaves the
        // EditText to handle the touch normally.
        mDividend.setOnTouchListener(new OnTouchListener() {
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

    /**
     * Shows the instructions text in a dialog with no buttons set.
     */
    public void help() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_R7));
        alert.show();
    }

    /**
     * Each recognised id opens help or starts the matching screen; every path still returns the
     * superclass result.
     */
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

    public void random_rate() {
        // nextInt(7) yields 0 to 6, so rate ranges from 27 to 33; the prompt shows it cast to int.
        rate = random.nextInt(7) + 27;
            mEquivalent.setText(getString(R.string.diogenes) + " " + (int)rate + " " + getString(R.string.diogenes_question));
    }

    /**
     * Writes the score as decimal text, for example "7", replacing earlier content of
     * score_p12.txt; a failed write only shows a toast, and the move to the next screen still
     * happens.
     */
    public void next(final View view) {
        score_p12 = score;

        // SAVE DATA
        String fname = "score_p12.txt";
        try (FileOutputStream fos = openFileOutput(fname, Context.MODE_PRIVATE)) {
            fos.write((score_p12 + "").getBytes());
        } catch (Exception e) {
            Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
        }
        // THEN RESTART AND GO TO THE NEXT TEST
        score = 0;
        counter = 0;
        // The tally is zeroed before the new screen starts, so onPause, which runs as Probability
        // comes to the front, stores 0/0 and a return here starts a fresh quiz.
        Intent intent = new Intent(this, Probability.class);
        startActivity(intent);
    }

    /**
     * Grades the typed answer only while fewer than ten have been answered; input that cannot be
     * parsed or is not positive lands in the catch, shows sms_introduce and leaves counter
     * unchanged.
     */
    public void calculate(final View view) {
        if(counter<10) {
            String s_dividend = mDividend.getText().toString();
            try {
                dividend = Double.parseDouble(s_dividend);
                // Empty or non-numeric text already throws in parseDouble; zero and negative
                // values are thrown here so both reach the same message.
                if (dividend <= 0 + 0.00000001) {                                                 //no value
                    throw new Exception();
                }
                else if(dividend <= rate * 6 + 0.0000001 && dividend >= rate*6-0.0000001){
                    // Accepted when within 1e-7 of rate * 6, so for rate 31 both 186 and 186.0
                    // count as right.
                    mMenssage.setText(getString(R.string.well));
                    view.setBackgroundColor(Color.parseColor("#B7FF8A"));
                    score++;
                }
                else{
                    // The expected value is shown truncated to int, which is exact because rate is
                    // whole.
                    mMenssage.setText(getString(R.string.wrong) + " " + getString(R.string.feedback_answer) + " " +
                            (int)(rate*6));
                    view.setBackgroundColor(Color.parseColor("#FF6969"));
                }
                // PASS TO THE NEXT RATE
                counter++;
                // A new number is drawn after every graded answer, right or wrong; at the tenth
                // answer test_over replaces the feedback text.
                mScore.setText(getString(R.string.score_only) + " " + score + "/" + counter);
                random_rate();
                if (counter == 10) {
                    mMenssage.setText(getString(R.string.test_over));
                }
            //INTRODUCE NUMBERS
            } catch (Exception p) {
                mMenssage.setText(getString(R.string.sms_introduce));
            }
        }else{
            // Once ten answers are in, each press only repeats the end message.
            mMenssage.setText(getString(R.string.test_over));
        }

    }

    @Override
    protected void onPause() {                          //before dying
        // Saves score, counter and score_p12 with commit, which writes synchronously; onCreate
        // reads back only score and counter.
        super.onPause();
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datos.edit();      //edit preferences
        editor.putInt("score", score);
        editor.putInt("counter", counter);
        editor.putInt("score_p12", score_p12);
        editor.commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Resets the message and returns the check button to grey after its red or green feedback.
     */
    public void clean(final View view){                   //clean the MENSSAGES
        mMenssage.setText("");
        mButton.setBackgroundColor(Color.parseColor("#cccccc"));
    }


}
