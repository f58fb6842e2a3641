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
 * Definition of functionalities for the interface of the ratio comparison graphic
 *
 */
public class GraphicCompare extends Activity {
    /**
     * The views are looked up again on every drawing call in pintar rather than once in onCreate.
     */
    private EditText mDividend;
    private EditText mDivisor;
    private EditText mDividend2;
    private EditText mDivisor2;
    private double dividend2;
    private double divisor2;
    private TextView mMenssage;
    private TextView mDescription;
    /**
     * next_counter is never changed in this class, so the axis scale is recomputed on every
     * drawing.
     */
    private int next_counter = 1;
    private int fx = 1;
    private int fy = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with GraphicEquivalent; the description text set below is what tells
        // the two screens apart.
        setContentView(R.layout.graphic_equivalent);
        mDescription = (TextView)findViewById(R.id.description);
        mDescription.setText(getString(R.string.graphic_compare));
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

        alerta.setMessage(getString(R.string.instructions_graphic_compare));
        alerta.show();
    }

    /**
     * Each id is tested on its own, and the item is always passed on to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            help();
        }
        if (id == R.id.action_index) {
            Intent myIntent = new Intent(GraphicCompare.this, Index.class);
            GraphicCompare.this.startActivity(myIntent);
        }
        if (id == R.id.action_standards) {
            Intent myIntent = new Intent(GraphicCompare.this, Standard.class);
            GraphicCompare.this.startActivity(myIntent);
        }
        if (id == R.id.action_instructions) {
            Intent myIntent = new Intent(GraphicCompare.this, Credits.class);
            GraphicCompare.this.startActivity(myIntent);
        }
        if (id == R.id.action_assessment) {
            Intent myIntent = new Intent(GraphicCompare.this, Assessment.class);
            GraphicCompare.this.startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws both pairs into a new bitmap on each call; the View argument is not used. Empty or
     * rejected input shows sms_introduce and leaves the previous image in place.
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
        // For example, 500 gives a 666 x 500 bitmap, because integer division drops the fraction.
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
            // Ticks fall every size_y/10 pixels, e.g. 50 for 500. The step is never zero because
            // size is at least 300. One tick equals 10^(fx-1) units, which matches the axis label.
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
            // parseFloat throws on empty or non-numeric text, and the catch turns that into the
            // sms_introduce message.
            float i_dividend = Float.parseFloat(s_dividend);
            float i_divisor = Float.parseFloat(s_divisor);
            float i_dividend2 = Float.parseFloat(s_dividend2);
            float i_divisor2 = Float.parseFloat(s_divisor2);

           // Exception if any value is zero or negative
            if(i_dividend <= 0.00000001 || i_divisor<=0.00000001|| i_dividend2 <= 0.00000001 || i_divisor2<=0.00000001){
                // The 0.00000001 bound rejects zero and negative values, because log10 below needs
                // positive input.
                throw new Exception();
            }
            mMenssage.setText("");


            // Optimal scale calculation
            if(next_counter>0){

             // This is the digit count of the larger value, so 10^fy is the top of the axis. For
             // example, 350 gives log10 2.54, truncated to 2, so fy is 3 and the axis top is 1000.
             // The cast truncates toward zero, so 0.5 gives fy 1.
             fy = (int) Math.log10(Math.max(i_dividend, i_dividend2)) + 1;
             fx = (int) Math.log10(Math.max(i_divisor, i_divisor2)) + 1;
            }


            // Full scale 10^fx maps to size_y pixels; divisor 35 with fx 2 and size_y 500 gives x
            // 175. Y is flipped below because the canvas origin is at the top left.
            float x= (float) (size_y*i_divisor/Math.pow(10,fx) );
            // we defined that the height over the graph is the same as the ax width
            float y= (float)(size_y - size_y*i_dividend/Math.pow(10,fy));

            float x2= (float) (size_y*i_divisor2/Math.pow(10,fx) );
            // we defined that the height over the graph is the same as the ax width
            float y2= (float)(size_y - size_y*i_dividend2/Math.pow(10,fy));

            if(x>size_y*13/10){
                mMenssage.setText(getString(R.string.x_lower)+ " "+1.4*Math.pow(10,fx));
            }
            // When both checks hold, this message replaces the one above.
            if(y<0) {
                mMenssage.setText(getString(R.string.y_lower)+" "+1*Math.pow(10,fy));
            }

            mCanvas.drawCircle(x, y, 3, pincel);
            mCanvas.drawCircle(x2, y2, 3, pincel);


            // We need to calculate the second point
            divisor2=4*Math.pow(10,fx)/3;
            // divisor2 is 4/3 of the axis scale, which is the right edge in data units because
            // size_x is 4/3 of size_y. dividend2 keeps the second pair's ratio at that edge, so
            // the line spans the full width. For example, fx 2 gives 133.3, and the pair 20/10
            // gives 266.7.
            dividend2=i_dividend2*divisor2/i_divisor2;

            // What if the second point is not in the visible graph? Instead of adjusting the scale we continue to visualize equivalent ratios.
            if((float)(size_y - dividend2*size_y/Math.pow(10,fy)) < 0 ) {
                // The line would leave through the top, so it ends at the top edge 10^fy instead,
                // with the divisor that keeps the same ratio.
                dividend2 = Math.pow(10, fy);
                divisor2 = i_divisor2 * dividend2 / i_dividend2;
            }
            float new_y= (float)(size_y - dividend2*size_y/Math.pow(10,fy) );
            // we defined that the height over the graph is the same as the ax width
            float new_x= (float)(divisor2*size_y/Math.pow(10,fx));

            pincel.setColor(Color.BLACK);
            pincel.setStrokeWidth(size_x/200);
            // The line starts at the bottom left corner, which is the origin.
            mCanvas.drawLine(0, size_y, new_x, new_y, pincel);
            // we write the scale of the axes
            if (next_counter>0){
            pincel.setStrokeWidth(1);
            pincel.setTextSize(size_y/20);
            // The label gives units per tick, e.g. "x10" for fx 2. Its x position moves left by
            // one text height per character after the x so it stays inside the bitmap.
            String unity = "x"+BigDecimal.ONE.scaleByPowerOfTen(fx-1).toPlainString();
            mCanvas.drawText(unity, size_x-(unity.length()-1) * size_y/20, size_y - size_y/20, pincel);
                mCanvas.drawText("x"+BigDecimal.ONE.scaleByPowerOfTen(fy-1).toPlainString(), size_y/20, size_y/20, pincel);}
            // we assign the draw to the image
            ImageView mView = (ImageView) findViewById(R.id.imageView);
            mView.setImageBitmap(mBitmap);
        }catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));} /** in case there is no data **/

    }

    public void next(View v){
        Intent myIntent = new Intent(getApplicationContext(),Rate.class);
        startActivity(myIntent);
    }
}
