/*
 * Turns two entered numbers into a ratio and draws it on a bitmap graph as one point at divisor
 * 50, plus a line from the origin through the equivalent ratios. onCreate looks up the input and
 * message views once and puts a move listener on the banner container. pintar rebuilds the whole
 * bitmap on each call, rescales both axes to powers of ten, and installs a touch listener on the
 * image. The fields fx and fy are set in pintar and read later by that listener to turn a touch
 * into a ratio.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Definition of functionalities for the interface of the percentage graphic
 *
 */
public class GraphicPercentage extends Activity implements View.OnTouchListener {
    private EditText mDividend;
    private EditText mDivisor;
    private TextView mMenssage;
    /**
     * Never changed in this class, so the guarded scale and label steps run on every call to
     * pintar.
     */
    private int next_counter = 1;
    private float ratio;
    /**
     * Power-of-ten exponents: the full bitmap height stands for 10^fx units across and 10^fy units
     * up, so each of the ten ticks is worth 10^(fx-1) or 10^(fy-1).
     */
    private int fx = 1;
    private int fy = 1;
    /**
     * End point of the drawn line in data units, kept between the steps of pintar.
     */
    private double dividend2;
    private double divisor2;
    /**
     * Last touched abscissa in data units, written by the image touch listener.
     */
    private int graph_x;
    private int graph_y;
    private View mGraph;
    private ImageView mView;
    private TextView mDescription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_set);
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
        // Looked up only here, so pintar depends on onCreate having run first.
        mDividend = (EditText)findViewById(R.id.dividend);
        mDivisor = (EditText)findViewById(R.id.divisor);
        mMenssage = (TextView)findViewById(R.id.menssage);
        mDescription = (TextView) findViewById(R.id.description);
        mMenssage.setText(getString(R.string.touch));
        mDescription.setText(getString(R.string.graphic_percentage));
        mGraph=findViewById(R.id.milayout);
        // The listener sits on the fragment container and overwrites the message with raw screen
        // coordinates while the finger moves, not with graph units.
        mGraph.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    mMenssage.setText(String.valueOf(event.getRawX()) + "," + String.valueOf(event.getRawY()));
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
        // Message
        AlertDialog.Builder alerta = new AlertDialog.Builder(this);

        alerta.setMessage(getString(R.string.instructions_graphic_percentage));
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
            Intent myIntent = new Intent(GraphicPercentage.this, Index.class);
            GraphicPercentage.this.startActivity(myIntent);
        }
        if (id == R.id.action_standards) {
            Intent myIntent = new Intent(GraphicPercentage.this, Standard.class);
            GraphicPercentage.this.startActivity(myIntent);
        }
        if (id == R.id.action_instructions) {
            Intent myIntent = new Intent(GraphicPercentage.this, Credits.class);
            GraphicPercentage.this.startActivity(myIntent);
        }
        if (id == R.id.action_assessment) {
            Intent myIntent = new Intent(GraphicPercentage.this, Assessment.class);
            GraphicPercentage.this.startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    public void pintar(View v){
        // Checking for the screen size
        int size;
        int screenLayout = getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // The screen size bucket picks the bitmap height; unknown buckets fall back to the small
        // size.
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size=350;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size=600;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size=800;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size=1500;
                break;
            default:
                size=350;
        }

        int size_x;
        int size_y=size;
        // Width is 4/3 of height, e.g. 600 gives 800, so the x axis runs past ten ticks.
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
            mCanvas.drawPoint(i, size_y-4, pincel);
        }
        for(int i=0;i<size_y;i+=size_y/10){
            mCanvas.drawPoint(4, i, pincel);
        }

        try {


            //Checking
            String s_dividend_p = mDividend.getText().toString();
            String s_divisor_p = mDivisor.getText().toString();
            // Empty or non-numeric text throws NumberFormatException here, which the catch turns
            // into the input prompt.
            float i_dividend_p = Float.parseFloat(s_dividend_p);
            float i_divisor_p = Float.parseFloat(s_divisor_p);
            // Float division by zero gives infinity or NaN instead of throwing, so the check below
            // catches it; e.g. 3/4 gives 0.75.
            ratio=i_dividend_p/i_divisor_p;
            // The plotted point always uses divisor 50, so its dividend is 50*ratio, e.g. 37.5.
            float i_divisor=50;
            float i_dividend=i_divisor*ratio;


            // Exception if the ratio is not a positive finite number
            if(i_dividend <= 0.00000001 || Float.isInfinite(i_dividend) || Float.isNaN(i_dividend)){
                throw new Exception();
            }
            mMenssage.setText(getString(R.string.touch));

            // Optimal scale calculation
            if(next_counter>0){

                // Truncating log10 and adding one gives the digit count for values of at least 1:
                // 37.5 gives fy 2, an axis up to 100. Below 1 the cast rounds toward zero, so 0.5
                // gives fy 1. fx is always 2 because the divisor is fixed at 50.
                fy= (int) Math.log10(i_dividend) + 1;
                fx= (int) Math.log10(i_divisor) + 1;
            }
            // With height 600 and fx 2, x = 600*50/100 = 300; with 37.5 and fy 2, y = 600 - 225 =
            // 375.
            float x = (float)(size_y*i_divisor/ Math.pow(10, fx));
            // we defined that the height over the graph is the same as the ax width
            float y = (float) (size_y - size_y*i_dividend/ Math.pow(10, fy));
            if(x>size_y*13/10){
                mMenssage.setText(getString(R.string.x_lower)+ " "+1.4*Math.pow(10,fx));
            }
            // If both warnings apply, this one wins because it is set last.
            if(y<0) {
                mMenssage.setText(getString(R.string.y_lower)+" "+1*Math.pow(10,fy));
            }
            mCanvas.drawCircle(x, y, 3, pincel);

            // We need to calculate the second point
            divisor2=4*Math.pow(10,fx)/3;
            dividend2=i_dividend*divisor2/i_divisor;

            // What if the second point is not in the visible graph? Instead of adjusting the scale we continue to visualize equivalent ratios.
            if((float)(size_y - dividend2*size_y/Math.pow(10,fy)) < 0 ) {
                // For ratio 1 the dividend would be 133.33, above the top, so the line ends at the
                // top edge instead: dividend 100, divisor 100, new_x 600.
                dividend2 = Math.pow(10, fy);
                divisor2 = i_divisor * dividend2 / i_dividend;
            }
            float new_y= (float)(size_y - dividend2*size_y/Math.pow(10,fy) );
            // we defined that the height over the graph is the same as the ax width
            float new_x= (float)(divisor2*size_y/Math.pow(10,fx));

            pincel.setColor(Color.BLACK);
            pincel.setStrokeWidth(size_x/200);
            // Runs from the bottom-left origin to the end point; it passes through the plotted
            // point because both share the same ratio.
            mCanvas.drawLine(0, size_y, new_x, new_y, pincel);
            // we write the scale of the axes
            if (next_counter>0){
                pincel.setStrokeWidth(1);
                pincel.setTextSize(size_y/20);
                // Text size is size_y/20, e.g. 30, and the label moves left by fx text heights: fx
                // 2 draws "x10" at 800 - 60 = 740.
                mCanvas.drawText("x"+(int) Math.pow(10, fx-1), size_x-fx * size_y/20, size_y - size_y/20, pincel);
                // toPlainString keeps the label free of exponent notation; fy 1 gives "x1".
                mCanvas.drawText("x"+BigDecimal.ONE.scaleByPowerOfTen(fy-1).toPlainString(), size_y/20, size_y/20, pincel);}
            // we assign the draw to the image
            mView = (ImageView) findViewById(R.id.imageView);
            mView.setImageBitmap(mBitmap);
            // touching the graph shows the equivalent ratio at that abscissa
            mView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN ) {
                                // Converts the touch pixel to data units and truncates: 300 px *
                                // 100 / 600 = 50, shown with ratio 0.75 as "37.5 / 50".
                                graph_x=(int) ((event.getX()*Math.pow(10, fx)/size_y));
                                mMenssage.setText(getString(R.string.touch)+" "+ graph_x*i_dividend/i_divisor+" / "+graph_x+"\n");
                            }

                            // The event is not consumed; each pintar call replaces this listener,
                            // so it uses that call's inputs.
                            return false;
                        }
                    });

        }catch (Exception e){mMenssage.setText(getString(R.string.sms_introduce));} /** in case there is no data **/

    }

    /**
     * Does nothing and always returns false; the touch behaviour lives in the anonymous listeners
     * above.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Opens the Table screen; its View parameter is not read.
     */
    public void next(View v){
        Intent myIntent = new Intent(getApplicationContext(),Table.class);
        startActivity(myIntent);
    }
}
