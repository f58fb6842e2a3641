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

/**
 * Definition of functionalities for the interface of the equivalent ratios graphic
 *
 */
public class GraphicEquivalent extends Activity {
    /**
     * This screen plots two pairs as points on shared axes; unlike GraphicCompare, no line is
     * drawn.
     */
    private EditText mDividend;
    private EditText mDivisor;
    private EditText mDividend2;
    private EditText mDivisor2;
    private TextView mMenssage;
    private TextView mDescription;
    /**
     * next_counter is never changed in this class, so the scale is recomputed on every drawing.
     */
    private int next_counter = 1;
    private int fx = 1;
    private int fy = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as GraphicCompare, but the description view is left untouched here.
        setContentView(R.layout.graphic_equivalent);
        // Declaration of a fragment to implement the banner view
        if (savedInstanceState == null) {
            Otro frag=new Otro();
            //open the fragment
            FragmentManager fragmentManager = getFragmentManager();
            //start fragment
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add the fragment to the layout
            fragmentTransaction.add(R.id.milayout, frag,"otro");
            //open the fragment
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void help() {
        // Message
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);

        alerta.setMessage(getString(R.string.instructions_graphic_equivalent));
        alerta.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            help();
        }
        if (id == R.id.action_index) {
            Intent myIntent = new Intent(GraphicEquivalent.this, Index.class);
            GraphicEquivalent.this.startActivity(myIntent);
        }
        if (id == R.id.action_standards) {
            Intent myIntent = new Intent(GraphicEquivalent.this, Standard.class);
            GraphicEquivalent.this.startActivity(myIntent);
        }
        if (id == R.id.action_instructions) {
            Intent myIntent = new Intent(GraphicEquivalent.this, Credits.class);
            GraphicEquivalent.this.startActivity(myIntent);
        }
        if (id == R.id.action_assessment) {
            Intent myIntent = new Intent(GraphicEquivalent.this, Assessment.class);
            GraphicEquivalent.this.startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws into a new bitmap on each call; the View argument is not used. Empty or rejected input
     * shows sms_introduce and keeps the previous image.
     */
    public void pintar(View v){
        // Checking for the screen size
        int size;
        int screenLayout = getResources().getConfiguration().screenLayout;
        // Keeps only the size bucket bits of screenLayout.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size=300;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size=500;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size=700;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size=1500;
                break;
            default:
                size=300;
        }

        int size_x;
        int size_y=size;
        // For example, 300 gives a 400 x 300 bitmap.
        size_x=size_y*4/3;
        Bitmap mBitmap = Bitmap.createBitmap(size_x, size_y, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(0xFFDDFF00);
        final Paint pincel = new Paint();
        pincel.setColor(Color.BLUE);
        pincel.setStrokeWidth(size_x/100);
        pincel.setStyle(Paint.Style.STROKE);
        // Axle lines
        mCanvas.drawLine(2, size_y - 2, size_x , size_y -2, pincel);// eje x
        mCanvas.drawLine(2, 0, 2, size_y , pincel);// eje y
        // points
        for(int i=0;i<size_x;i+=size_y/10){
            // Ticks are size_y/10 pixels apart, e.g. 30 for 300, and each one stands for 10^(fx-1)
            // units.
            mCanvas.drawPoint(i, size_y-4, pincel);
            }
        for(int i=0;i<size_y;i+=size_y/10){
            mCanvas.drawPoint(4, i, pincel);
        }

        try {

            mDividend = (EditText)findViewById(R.id.dividend);
            mDivisor = (EditText)findViewById(R.id.divisor);
            mDividend2 = (EditText)findViewById(R.id.dividend2);
            mDivisor2 = (EditText)findViewById(R.id.divisor2);
            mMenssage = (TextView)findViewById(R.id.menssage);
            //Checking
            String s_dividend = mDividend.getText().toString();
            String s_divisor = mDivisor.getText().toString();
            String s_dividend2 = mDividend2.getText().toString();
            String s_divisor2 = mDivisor2.getText().toString();
            // Empty or non-numeric text throws here and ends in the catch.
            float i_dividend = Float.parseFloat(s_dividend);
            float i_divisor = Float.parseFloat(s_divisor);
            float i_dividend2 = Float.parseFloat(s_dividend2);
            float i_divisor2 = Float.parseFloat(s_divisor2);

           // Exception if any value is zero or negative
            if(i_dividend <= 0.00000001 || i_divisor<=0.00000001|| i_dividend2 <= 0.00000001 || i_divisor2<=0.00000001){
                // Zero or negative values are refused, because log10 below needs positive input.
                throw new Exception();
            }
            mMenssage.setText("");


            // Optimal scale calculation
            if(next_counter>0){
             // 10^fy is the smallest power of ten above the larger dividend, e.g. 72 gives fy 2
             // and an axis top of 100.
             fy = (int) Math.log10(Math.max(i_dividend, i_dividend2)) + 1;
             fx = (int) Math.log10(Math.max(i_divisor, i_divisor2)) + 1;
            }


            // 10^fx units span size_y pixels, so divisor 40 with fx 2 and size_y 300 gives x 120.
            float x= (float) (size_y*i_divisor/Math.pow(10,fx) );
            // we defined that the height over the graph is the same as the ax width
            float y= (float)(size_y - size_y*i_dividend/Math.pow(10,fy));

            float x2= (float) (size_y*i_divisor2/Math.pow(10,fx) );
            // we defined that the height over the graph is the same as the ax width
            float y2= (float)(size_y - size_y*i_dividend2/Math.pow(10,fy));


            if(x>size_y*13/10){
                mMenssage.setText(getString(R.string.x_lower)+ " "+1.4*Math.pow(10,fx));
            }
            // If both checks hold, this message wins.
            if(y<0) {
                mMenssage.setText(getString(R.string.y_lower)+" "+1*Math.pow(10,fy));
            }
            mCanvas.drawCircle(x, y, 3, pincel);
            mCanvas.drawCircle(x2, y2, 3, pincel);

            // we write the scale of the axes
            if (next_counter>0){
            pincel.setStrokeWidth(1);
            pincel.setTextSize(size_y/20);
            // "x10" for fx 2 means 10 units per tick. The label is shifted left by one text height
            // per character after the x to fit.
            String unity = "x"+BigDecimal.ONE.scaleByPowerOfTen(fx-1).toPlainString();
            mCanvas.drawText(unity, size_x-(unity.length()-1) * size_y/20, size_y - size_y/20, pincel);
            mCanvas.drawText("x"+BigDecimal.ONE.scaleByPowerOfTen(fy-1).toPlainString(), size_y/20, size_y/20, pincel);}
            // we assign the draw to the image
            ImageView mView = (ImageView) findViewById(R.id.imageView);
            mView.setImageBitmap(mBitmap);
        }catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));} /** in case there is no data **/

    }

    public void next(View v){
        Intent myIntent = new Intent(getApplicationContext(),Graphic.class);
        startActivity(myIntent);

    }
}
