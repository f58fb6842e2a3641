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
 * Touches are handled by the anonymous listeners below; this class's own onTouch returns false.
 */
public class GraphLower extends Activity implements View.OnTouchListener{
	private EditText mDividend;
	private EditText mDivisor;
	private TextView mMenssage;
	private TextView mDescription;
	private View mGraph;
	private int graph_x;
	private int graph_y;
	private int fx=1;
	private int fy=1;
	private double divisor2;
	private double dividend2;
	private ImageView mView;
	private int next_counter = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graphic_set);
		// The fragment goes into R.id.milayout under the tag "otro", the same container that gets
		// the drag listener below.
		if (savedInstanceState == null) {
			Otro frag = new Otro();
	        FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
		    transaction.add(R.id.milayout, frag, "otro");
		    transaction.commit();
		}
	    
	    mDividend = (EditText) findViewById(R.id.dividend);
        mDivisor = (EditText) findViewById(R.id.divisor);
        mMenssage = (TextView) findViewById(R.id.menssage);
        mDescription = (TextView) findViewById(R.id.description);
        mMenssage.setText(getString(R.string.touch));
	    mDescription.setText(getString(R.string.look_for_lowest));
	    mGraph = findViewById(R.id.milayout); 
 	    // While dragging, raw screen coordinates are shown. Returning false leaves the event
 	    // unconsumed.
 	    mGraph.setOnTouchListener(new View.OnTouchListener() {
	 	    @Override
	 	    public boolean onTouch(View v, MotionEvent event) {
	 	    	if (event.getAction() == MotionEvent.ACTION_MOVE) {
	  	    		mMenssage.setText(event.getRawX() + "," + event.getRawY());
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
	* 
	* help
	* void (no arguments) 
	* description: open a dialog with help information which is selected from resources
	*/
	
public void help (){
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setMessage(getString(R.string.instructions_graph_lower));
    alert.show();}
	
	/**
	 * 
	 * onOptionsItemSelected
	 * boolean with the selected action in the argument
	 * description: process what happen when any action is clicked
	 * @param item, reference to the clicked object
	 */
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			this.help();
		}
		if (id == R.id.action_index) {
			Intent intent= new Intent(this, Index.class);
			startActivity(intent);
		}
		if (id == R.id.action_standards) {
			Intent intent= new Intent(this, Standard.class);
			startActivity(intent);
		}
		if (id == R.id.action_instructions) {
			Intent intent= new Intent(this, Credits.class);
			startActivity(intent);
		}
		if (id == R.id.action_assessment) {
			Intent intent= new Intent(this, Assessment.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	

	/**
	 * 
	 * pintar
	 * void with one argument
	 * description: draw in a bitmap the axes, the typed ratio as a point and its line from the origin;
	 * touching the bitmap shows the equivalent ratio at that x
	 * @param v, reference to button
	 */

	public void pintar (View v){
        // Get the screen size class
        int layout_size = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK);
        int width, height;
        // Height is chosen by screen size class: normal 600, large 800, xlarge 1500, anything else
        // 350.
        switch(layout_size) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                height=600;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                height=800;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                height=1500;
                break;
            default:
                height=350;
        }
        // Integer arithmetic: 600 gives 800, 350 gives 466.
        width = 4 * height / 3; // width is always longer
        
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	Canvas mCanvas = new Canvas(mBitmap);
    	mCanvas.drawColor(0xFFDDFF00); 

    	Paint pincel=new Paint();
    	pincel.setColor(Color.BLUE);
    	pincel.setStrokeWidth(width/100);
    	pincel.setStyle(Paint.Style.STROKE);
		mCanvas.drawLine(2, height-2, width, height-2, pincel); // x axis
		mCanvas.drawLine(2, 0, 2, height, pincel); // y axis
		// Tick step is height/10, at least 35 px for the smallest height, so the loops always
		// advance.
		for (int i = 0; i < width; i = i + height/10) {
			mCanvas.drawPoint(i, height - 4, pincel);
		} //x
		for (int i = 0; i < height; i = i + height/10) {
			mCanvas.drawPoint(4, i, pincel);
		} //y
				
		try { // if we have to calculate some mathematical operation with the data typed by the user
        String s_dividend = mDividend.getText().toString();
        String s_divisor = mDivisor.getText().toString();
        float i_dividend = Float.parseFloat(s_dividend);
        float i_divisor = Float.parseFloat(s_divisor);
        // Zero or negative values are rejected. Empty or non-numeric text makes parseFloat throw.
        // Both cases end in the catch with the sms_introduce message.
        if (i_dividend > 0.00000001 && i_divisor > 0.00000001) {
        	mMenssage.setText(getString(R.string.touch));
        	// we try not to exceed the graph limits with the first click
        	if (next_counter>0) {
        		// The scale is 1 plus the truncated log10. For example, 19 gives fy = 2 (scale
        		// 100) and 500 gives fx = 3 (scale 1000). For values of 1 or more, the value
        		// divided by its scale lies in [0.1, 1).
        		fy = 1 + (int) Math.log10(i_dividend);
        		fx = 1 + (int) Math.log10(i_divisor);}
        	// Canvas y grows downward, so y is measured from the bottom. With height 600: divisor
        	// 500 gives x = 300, and dividend 19 gives y = 600 - 114 = 486.
        	float x = (float) (height * i_divisor / Math.pow(10,fx)); 
        	float y = (float) (height - height * i_dividend / Math.pow(10,fy));
        	if (x > 13 * height / 10) {mMenssage.setText(getString(R.string.x_lower) + " " + 1.4 * Math.pow(10,fx));} // the point is out of the x range
        	if (y < 0) {mMenssage.setText(getString(R.string.y_lower) + " " + 1 * Math.pow(10,fy));
        		} // the point is out of the y range
        	mCanvas.drawCircle(x, 
                    y, 3, pincel);
        	// 4/3 of the x scale maps to x = width. With fx = 3 that is 1333.3.
        	divisor2 = (4 * Math.pow(10,fx) / 3); // the line ends at the right edge of the graph
        	// Keeps the typed ratio. With 19/500: 19 × 1333.3 / 500 = 50.7, so new_y = 600 - 304 =
        	// 296.
        	dividend2 = i_dividend * divisor2 / i_divisor;
        	float new_y = (float) (height - dividend2 * height / Math.pow(10,fy));
        	// The line would leave through the top, so it ends at the top edge instead: dividend2
        	// is the full y scale and divisor2 keeps the ratio.
        	if (new_y < 0) // Trascendió dimensiones iniciales
        		{
        		dividend2 = (Math.pow(10,fy));
    			divisor2 = (i_divisor * dividend2 / i_dividend);
    			new_y=0;
        		}
        	float new_x = (float) (divisor2 * height / Math.pow(10,fx));
        	pincel.setColor(Color.BLACK);
        	pincel.setStrokeWidth(width / 200);
        	mCanvas.drawLine(0, height, new_x, new_y, pincel);
        	if (next_counter>0) {pincel.setStrokeWidth(1);pincel.setTextSize(height/20);
			// The labels read "x" plus 10^(scale-1); fx = 3 gives "x100". Each character after
			// the x shifts the x label height/20 further left.
			String unity = "x" + BigDecimal.ONE.scaleByPowerOfTen(fx-1).toPlainString();
			mCanvas.drawText(unity, width - (unity.length()-1)*height/20, height-height/20, pincel);
			mCanvas.drawText("x" + BigDecimal.ONE.scaleByPowerOfTen(fy-1).toPlainString(), height/20, height/20, pincel);}
        mView = (ImageView) findViewById(R.id.imageView);
        mView.setImageBitmap(mBitmap);
        // A new listener replaces the old one on every draw and uses that draw's scales and typed
        // values.
        mView.setOnTouchListener(new View.OnTouchListener() {
    	    @Override
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	    		// Converts the touched pixel back to divisor units and truncates it to int.
    	    		// With height 600 and fx = 3, a touch at 300 gives 500 and shows 19.0 / 500.
    	    		graph_x = (int) (event.getX() * Math.pow(10,fx) / height);
        	    	mMenssage.setText(graph_x * i_dividend / i_divisor + " / " + graph_x);
    	    	}
    	    	return false;
    	    }});
        }
        else {throw new Exception();}
			}
		catch (Exception e)
		{mMenssage.setText(getString(R.string.sms_introduce));}
		}

	/**
	 * 
	 * next
	 * void with one argument
	 * description: open the next activity
	 * @param v, reference to button
	 */
	
	public void next (View v){
		Intent intent= new Intent(getApplicationContext(), Compare.class);
		startActivity(intent);
		}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
