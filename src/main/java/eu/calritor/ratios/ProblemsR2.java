/*
 * Runs a ten-question yes/no quiz asking whether two rates are equivalent, showing one as n/500
 * and the other as 2m/1000 so that they match exactly when n equals m. prepareRatios draws and
 * displays each pair. check_answer and check_answer_no set equivalent to true or false and pass to
 * add_score, which grades the choice, advances next_counter and draws the next pair. Score and
 * count are kept in the activity's private preferences through onPause and read back in onCreate.
 * next writes the score to score_p2.txt, zeroes the tally and opens GraphicEquivalent.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Random;

/**
 *
 * Test - EQUIVALENT RATIOS
 *
 */
public class ProblemsR2 extends Activity implements OnTouchListener {

    /**
     * Set by check_answer or check_answer_no just before add_score reads it, so it holds the
     * choice being graded.
     */
    private boolean equivalent;                 // Yes or NO
    private TextView mDescription;
    private TextView mMenssage;
    private TextView mScore;
    private Button mButton;
    private Button mButton1;
    /**
     * Counts graded answers up to 10; persisted under the key next_counter.
     */
    private int next_counter = 0;              // Rates answered

    // Ratios to compare
    private double ratio1;
    private double ratio2;

    private int score = 0;                        // Correct answers
    /**
     * A draw from 0 to 99 whose only use is to pick whether ratio2 is drawn again or copied from
     * ratio1.
     */
    private int equivalentRatio;
    private int score_p2;
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_equivalent);
        mDescription = (TextView) findViewById(R.id.descripcion_add);
        mMenssage = (TextView) findViewById(R.id.menssage);
        prepareRatios();

        //LOAD SCORE
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);      //settings
        score = datos.getInt("score", 0);
        next_counter = datos.getInt("next_counter", 0);                //value chosen or default(like if)

        //SHOW SCORE
        mScore = (TextView) findViewById(R.id.score);
        mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);


        mButton = (Button) findViewById(R.id.button);
        mButton1 = (Button) findViewById(R.id.button1);

        // Finger-down on either answer button clears the previous feedback before the click is
        // handled; returning false lets the click still fire.
        mButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    clean(view);
                }
                return false;
            }
        });

        // Same clearing for the second answer button.
        mButton1.setOnTouchListener(new OnTouchListener() {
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
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instruction_R2));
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

    // CREATE TWO RATIOS, THE SAME ONE HALF OF THE TIME, AND WRITE THEM
    public void prepareRatios(){
        // Below 50, ratio2 is drawn independently and still equals ratio1 one time in six, so
        // pairs are equivalent with probability 1/2 + 1/2 * 1/6 = 7/12.
        equivalentRatio = random.nextInt(100);
        ratio1 = random.nextInt(6)+14;                                          // 14 - 19
        if (equivalentRatio < 50){
            ratio2 = random.nextInt(6)+14;
        }else{
            ratio2 = ratio1;
        }
        // The second term is shown with both numbers doubled: ratio1 16 and ratio2 16 display
        // 16/500 and 32/1000, which are equivalent, while ratio2 18 displays 36/1000, which is
        // not.
        mDescription.setText((int)ratio1 + "/500\n" + (int)(2*ratio2) + "/1000\n" + getString(R.string.equivalent_are));
    }

    public void check_answer(final View view){
        equivalent = true;
        add_score(view);                                                        //YES or NO
    }

    public void check_answer_no(final View view){                                //YES or NO
        equivalent = false;
        add_score(view);
    }

    public void add_score(final View view){                                    //cuando se recibe
        if(next_counter<10) {
            // Right when the stored choice matches whether the two draws are equal; comparing
            // doubles with == is exact here because both hold whole numbers from nextInt.
            if ((equivalent && ratio1 == ratio2) || (!equivalent && ratio1 != ratio2)) {
                mMenssage.setText(getString(R.string.well));                    //Good  REPORT
                view.setBackgroundColor(Color.parseColor("#B7FF8A"));
                score++;                                                        // +1 TO SCORE
            } else {
                mMenssage.setText(getString(R.string.wrong));                //NOT good REPORT
                view.setBackgroundColor(Color.parseColor("#FF6969"));
            }
            // PASS TO THE NEXT RATE
            next_counter++;
            mScore = (TextView) findViewById(R.id.score);
            mScore.setText(getString(R.string.score_only) + " " + score + "/" + next_counter);
            // A new pair is drawn after every graded answer; from the tenth answer on, test_over
            // replaces the feedback.
            prepareRatios();
            if (next_counter >= 10) {
                mMenssage.setText(getString(R.string.test_over));             //FINISH
            }
        }else{
            // After ten answers, each further press only repeats the end message and changes no
            // score.
            mMenssage.setText(getString(R.string.test_over));                //OR FINISH AGAIN
        }
    }

    //next action button
    public void next(final View view){
        // Writes the score as text into score_p2.txt, replacing earlier content; a failed write
        // only shows a toast and the screen change still happens.
        score_p2 = score;
        // SAVE DATA
        String fname = "score_p2.txt";
        try (FileOutputStream fos = openFileOutput(fname, Context.MODE_PRIVATE)){
            fos.write((score_p2 + "").getBytes());
        }catch(Exception e){
            Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
        }
        // THEN RESTART AND GRAPHIC
        score=0;
        next_counter=0 ;
        // Zeroing before startActivity means onPause, which runs as GraphicEquivalent comes
        // forward, saves 0/0, so returning here starts a fresh quiz.
        Intent intent = new Intent(this, GraphicEquivalent.class);
        startActivity(intent);
    }



    @Override
    protected void onPause() {                          //before dying
        // Stores score, next_counter and score_p2 synchronously with commit; onCreate reads back
        // only the first two.
        super.onPause();
        SharedPreferences datos = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = datos.edit();      //edit preferences
        editor.putInt("score", score);
        editor.putInt("next_counter", next_counter);
        editor.putInt("score_p2", score_p2);
        editor.commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returns both answer buttons to grey so the red or green mark from the last answer
     * disappears.
     */
    public void clean(final View view){                   //clean the MENSSAGES
        mMenssage.setText("");
        mButton.setBackgroundColor(Color.parseColor("#cccccc"));
        mButton1.setBackgroundColor(Color.parseColor("#cccccc"));
    }
}
