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
 * Same drawing as GraphLower, but without the touch readout of equivalent ratios.
 */
public class Graphic extends Activity {
	private EditText mDividend;
	private EditText mDivisor;
	private TextView mMenssage;
	private TextView mDescription;
	private int fx=1;
	private int fy=1;
	private double divisor2;
	private double dividend2;
	private int next_counter = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graphic_set);
	    // The fragment goes into R.id.milayout under the tag "otro".
	    if (savedInstanceState == null) {
		    Otro frag = new Otro();
	        FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			    transaction.add(R.id.milayout, frag, "otro");
			    transaction.commit();
	    }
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
    alert.setMessage(getString(R.string.instructions_graphic__set));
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
	 * description: draw in a bitmap the axes, the typed ratio as a point and its line from the origin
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
        // Integer arithmetic: 800 gives 1066, 350 gives 466.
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
		// Tick step is height/10, at least 35 px, so the loops always advance.
		for (int i = 0; i < width; i = i + height/10) {
			mCanvas.drawPoint(i, height - 4, pincel);
		} //x
		for (int i = 0; i < height; i = i + height/10) {
			mCanvas.drawPoint(4, i, pincel);
		} //y
				
		try { // if we have to calculate some mathematical operation with the data typed by the user
        // The views are looked up here, before parsing, so mMenssage is already set when a parse
        // failure reaches the catch.
        mDividend = (EditText) findViewById(R.id.dividend);
        mDivisor = (EditText) findViewById(R.id.divisor);
        mMenssage = (TextView) findViewById(R.id.menssage);
        
        String s_dividend = mDividend.getText().toString();
        String s_divisor = mDivisor.getText().toString();
        float i_dividend = Float.parseFloat(s_dividend);
        float i_divisor = Float.parseFloat(s_divisor);
        // Zero, negative, empty or non-numeric input ends in the catch with the sms_introduce
        // message.
        if (i_dividend > 0.00000001 && i_divisor > 0.00000001) {
        	mMenssage.setText("");
        	// we try not to exceed the graph limits with the first click
        	if (next_counter>0) {
        		// The scale is 1 plus the truncated log10. For example, 38 gives fy = 2 and 1000
        		// gives fx = 4.
        		fy = 1 + (int) Math.log10(i_dividend);
        		fx = 1 + (int) Math.log10(i_divisor);}
        	// Canvas y grows downward. With height 600: divisor 1000 and fx = 4 give x = 60, and
        	// dividend 38 and fy = 2 give y = 372.
        	float x = (float) (height * i_divisor / Math.pow(10,fx)); 
        	float y = (float) (height - height * i_dividend / Math.pow(10,fy));
        	if (x > 13 * height / 10) {mMenssage.setText(getString(R.string.x_lower) + " " + 1.4 * Math.pow(10,fx));} // the point is out of the x range
        	if (y < 0) {mMenssage.setText(getString(R.string.y_lower) + " " + 1 * Math.pow(10,fy));
        		} // the point is out of the y range
        	mCanvas.drawCircle(x, 
                    y, 3, pincel);
        	// 4/3 of the x scale maps to x = width, so the line reaches the right edge.
        	divisor2 = (4 * Math.pow(10,fx) / 3); // the line ends at the right edge of the graph
        	dividend2 = i_dividend * divisor2 / i_divisor;
        	float new_y = (float) (height - dividend2 * height / Math.pow(10,fy));
        	// The line would leave through the top, so it ends at the top edge instead, keeping
        	// the typed ratio.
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
			// The labels read "x" plus 10^(scale-1); fy = 2 gives "x10".
			String unity = "x" + BigDecimal.ONE.scaleByPowerOfTen(fx-1).toPlainString();
			mCanvas.drawText(unity, width - (unity.length()-1)*height/20, height-height/20, pincel);
			mCanvas.drawText("x" + BigDecimal.ONE.scaleByPowerOfTen(fy-1).toPlainString(), height/20, height/20, pincel);}
        ImageView mView = (ImageView) findViewById(R.id.imageView);
        mView.setImageBitmap(mBitmap);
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
		Intent intent= new Intent(getApplicationContext(), Lowest.class);
		startActivity(intent);
		}
}
