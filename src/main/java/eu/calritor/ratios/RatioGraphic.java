/*
 * Plots one ratio as a point on drawn axes. pintar builds a bitmap sized by screen class, draws
 * axes and tick dots, parses dividend and divisor, marks the point and puts the bitmap in the
 * image view. next_counter links the steps: at 0 both axes span 0 to 10, after the first next each
 * axis is rescaled to the power of ten above its value and labelled, and a later next opens
 * Equivalent. The fragment is added only on a fresh start, so a restore does not add a second one.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

public class RatioGraphic extends Activity {

    private EditText mDividend;
    private EditText mDivisor;
    private TextView mMenssage;
    private TextView mDescription;
    /**
     * 0 means fixed axes; any value above 0 turns on rescaling and axis labels in pintar.
     */
    private int next_counter = 0;
    /**
     * Powers of ten for the x (divisor) and y (dividend) axes: each spans 0 to 10^f over h_graphic
     * pixels, so 1 means 0 to 10.
     */
    private int fx = 1;
    private int fy = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graphic);

        // Introduce the fragment
        if (savedInstanceState == null) {
            Otro frag = new Otro();
            FragmentManager manager = getFragmentManager();
            FragmentTransaction fttrans = manager.beginTransaction();
            fttrans.add(R.id.milayout, frag, "otro");
            fttrans.commit();
        }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

    public void help() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_ratiographic));
        alert.show();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

        if (id == R.id.action_settings) {
            this.help(); // show the instructions
        }
        if (id == R.id.action_index) {
            // back to index acivity
            Intent intent = new Intent(this , Index.class );
            startActivity(intent);
        }
        if (id == R.id.action_standards) {
            // back to standards acivity
            Intent intent = new Intent(this , Standard.class );
            startActivity(intent);
        }
        if (id == R.id.action_instructions) {
            // go to credits activity
            Intent intent = new Intent(this , Credits.class );
            startActivity(intent);
        }
        if (id == R.id.action_assessment) {
            // go to assessment activity
            Intent intent = new Intent(this , Assessment.class );
            startActivity(intent);
        }

		return super.onOptionsItemSelected(item);
	}

    public void pintar (View v) {


        // this the measures of the graphic
        int h_graphic;
        int w_graphic;

        // to see what kind of screen
        int screen_size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // measures depending on the screen

        switch (screen_size) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: // Ok for phones
                h_graphic=500;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                h_graphic=700;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                h_graphic=1500;
                break;
            default:
                h_graphic=300;
        }


        // 4:3 width with integer division, so h 500 gives w 666.
        w_graphic = 4*h_graphic/3;


        // Here the instance of the bitmap and the canvas
        Bitmap mBitmap = Bitmap.createBitmap(w_graphic, h_graphic,Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(0xffddff00);

        Paint pincel = new Paint();
        pincel.setColor(Color.BLUE);
        pincel.setStrokeWidth(w_graphic/100);
        pincel.setStyle(Paint.Style.STROKE);
        mCanvas.drawLine(2, h_graphic-2, w_graphic, h_graphic-2, pincel);
        mCanvas.drawLine(2, 0, 2, h_graphic, pincel);

        // Tick dots every tenth of the height on both axes, e.g. every 50 px at h 500, so the
        // wider x axis runs past its 10 mark.
        for (int x = 0; x<w_graphic; x+= h_graphic/10 ){
            mCanvas.drawPoint(x, h_graphic-4, pincel);
        }

        for (int y = 0; y<h_graphic; y+= h_graphic/10){
            mCanvas.drawPoint(4, y, pincel);
        }

        // Gettting proportion of the ratios

        try {

                mDividend  = (EditText)findViewById(R.id.dividend);
                mDivisor   = (EditText)findViewById(R.id.divisor);
                mMenssage  = (TextView)findViewById(R.id.menssage);
                String s_dividend  = mDividend.getText().toString();
                String s_divisor  = mDivisor.getText().toString();

                float i_dividend = Float.parseFloat(s_dividend);
                float i_divisor = Float.parseFloat(s_divisor);

                // A zero value goes to the catch and gets the same prompt as unreadable input.
                if (i_dividend == 0 || i_divisor == 0){
                    throw new Exception();
                } else {
                    mMenssage.setText("");
                    // The scale of 10 to analyze the number to represent

                    if (next_counter > 0) {
                        // The int cast truncates toward zero: 250 gives log 2.39 and f 3 (axis to
                        // 1000), 0.5 gives f 1, and 0.05 gives f 0.
                        fy= (int)Math.log10(i_dividend) + 1;
                        fx= (int)Math.log10(i_divisor) + 1;
                    }

                    // Value over 10^f, scaled to h pixels: at h 500 and f 1, divisor 5 gives x
                    // 250, and dividend 7 gives y 500-350=150, counted down from the top.
                    float x = (float)(h_graphic*i_divisor/Math.pow(10, fx));
                    float y = (float)(h_graphic-h_graphic*i_dividend/Math.pow(10,fy));
                    // Above 13/10 of h (650 px at h 500) a warning is shown, but the point is
                    // still drawn.
                    if (x>h_graphic*13/10) {
                        mMenssage.setText("x must be lower than "+1.4*Math.pow(10,fx));
                    }
                    // y goes negative once the dividend exceeds 10^fy, above the top edge.
                    if (y<0){
                        mMenssage.setText("y must be lower or equal to "+1*Math.pow(10,fy));
                    }


                    mCanvas.drawCircle(x,y,3, pincel);

                    // scale of the two axes
                    if (next_counter > 0) {
                        pincel.setStrokeWidth(1);
                        pincel.setTextSize(h_graphic / 20);
                        // Labels one tenth of the axis: fx 3 gives 1E+2, printed plainly as x100;
                        // fx 0 gives x0.1.
                        String unity = "x" + BigDecimal.ONE.scaleByPowerOfTen(fx - 1).toPlainString();
                        // Shifted left by label length: x100 at h 500 starts at 666-3*25=591, 25
                        // px above the bottom.
                        mCanvas.drawText(unity, w_graphic - (unity.length() - 1) * h_graphic / 20, h_graphic - h_graphic / 20, pincel);
                        mCanvas.drawText("x" + BigDecimal.ONE.scaleByPowerOfTen(fy - 1).toPlainString(), h_graphic / 20, h_graphic / 20, pincel);
                    }
                }

                // Presentar en la vista
                ImageView mView = (ImageView)findViewById(R.id.imageView);
                mView.setImageBitmap(mBitmap);



        } catch (Exception e) {
            // Reached for zero or unparseable input or any other failure in the try; the image
            // view keeps its earlier picture.
            mMenssage.setText(getString(R.string.sms_introduce));
        }

    }
    /**
     * The first call sets the scaled-axis title and raises next_counter to 1, and a later call
     * opens Equivalent. mMenssage is assigned only in pintar, so if pintar has not run, setText
     * throws and the catch adds an extra step.
     */
    public void next(View v){

        if (next_counter == 0){
           try {
               // put the new title
               mDescription  = (TextView)findViewById(R.id.description);
               mDescription.setText(getString(R.string.scaled_axis));
               mMenssage.setText("");
           } catch(Exception e) {
               next_counter++;
           }

        } else {
           // go to the next activity
            Intent intent = new Intent (getApplicationContext(), Equivalent.class);
            startActivity(intent);
        }
        next_counter++;
    }
}
