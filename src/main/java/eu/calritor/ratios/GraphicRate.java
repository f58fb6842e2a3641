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
 * Activity that draws the entered ratio as a line through the origin and shows, on touch, the
 * matching dividend for a whole-number divisor.
 */
public class GraphicRate extends Activity implements View.OnTouchListener {
	private EditText mDividend, mDivisor;
	private TextView mMenssage, mDescription;
	private View mGraph;
	private ImageView mView;
	private int next_counter = 1, fx = 1, fy = 1;
	private int graph_y, graph_x;
	private double dividend2, divisor2;

	@Override
	// Initialization of the activity
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graphic_set);

		// Initialization of the fragment
		if (savedInstanceState == null) {
			Otro frag = new Otro();
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// Adds the fragment to R.id.milayout, the view that also receives the move listener.
			transaction.add(R.id.milayout, frag, "otro");
			transaction.commit();
		}

		// getting the elements of the layout
		mDividend = (EditText) findViewById(R.id.dividend);
		mDivisor = (EditText) findViewById(R.id.divisor);
		mMenssage = (TextView) findViewById(R.id.menssage);
		mDescription = (TextView) findViewById(R.id.description);
		mMenssage.setText(getString(R.string.touch));
		mDescription.setText(getString(R.string.look_for_rate));

		mGraph = findViewById(R.id.milayout);
		mGraph.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Moves only, as raw screen coordinates; returning false lets the event continue
				// to other handlers.
				if (event.getAction() == MotionEvent.ACTION_MOVE)

					mMenssage.setText(event.getRawX() + "," + event.getRawY());

				return false;
			}
		});

	}

	// Setting the menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// setting the helper
	public void help() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(getString(R.string.instructions_graphic_rate));
		alert.show();
	}

	// setting the options of the menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// when you choosed help
		if (id == R.id.action_settings) {
			this.help();
		}

		// when you choosed index
		if (id == R.id.action_index) {
			Intent intent = new Intent(this, Index.class);
			startActivity(intent);
		}

		// when you choosed standards
		if (id == R.id.action_standards) {
			Intent intent = new Intent(this, Standard.class);
			startActivity(intent);
		}

		// when you choosed instructions
		if (id == R.id.action_instructions) {
			Intent intent = new Intent(this, Credits.class);
			startActivity(intent);
		}

		// when you choosed assessment
		if (id == R.id.action_assessment) {
			Intent intent = new Intent(this, Assessment.class);
			startActivity(intent);
		}

		// No branch returns early, so the superclass result is always what is returned.
		return super.onOptionsItemSelected(item);
	}

	// generating the graphic

	public void pintar(View v) {
		// A fresh bitmap is built on every call, and the image and its touch listener are
		// replaced; bad or non-positive input lands in the catch.
		int length_x, length_y, epsilon;
		Paint pincel = new Paint(); // creating the pen
		int screen_size = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		// choosing the length
		switch (screen_size) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			length_y = 350;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			length_y = 600;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			length_y = 800;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			length_y = 1500;
			break;
		default:
			length_y = 350;
			break;
		}
		// Integer maths: height 800 gives 1066 wide and a thickness of 10.
		length_x = length_y * 4 / 3; // setting the length of the x-axis
		epsilon = length_x / 100; // the thickness of the lines

		// drawing the axis
		Bitmap mBitmap = Bitmap.createBitmap(length_x, length_y,
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		mCanvas.drawColor(0xFFDDFF00);
		pincel.setColor(Color.BLUE);
		pincel.setStrokeWidth(epsilon);
		pincel.setStyle(Paint.Style.STROKE);

		// The 2 px inset keeps part of the centred stroke inside the bitmap.
		mCanvas.drawLine(2, length_y - 2, length_x, length_y - 2, pincel);
		mCanvas.drawLine(2, 0, 2, length_y, pincel);

		// drawing the dots of the axis
		for (int i = 0; i < length_x; i = i + length_y / 10)
			mCanvas.drawPoint(i, length_y - 4, pincel);

		// Tick spacing is length_y/10 on both axes, 80 px at height 800; each tick marks a tenth
		// of the axis scale.
		for (int i = 0; i < length_y; i = i + length_y / 10)
			mCanvas.drawPoint(4, i, pincel);

		try {
			// getting the data
			String s_dividend = mDividend.getText().toString();
			String s_divisor = mDivisor.getText().toString();
			float i_dividend = Float.parseFloat(s_dividend);
			float i_divisor = Float.parseFloat(s_divisor);
			// Only values above 0.00000001 are plotted; zero and negatives share the catch with
			// parse errors.
			if (!(i_dividend <= 0.00000001) && !(i_divisor <= 0.00000001)) {
				mMenssage.setText(getString(R.string.touch));
				// scaling the graph
				if (next_counter > 0) {
					// Recomputed only while next_counter is positive. fx is one above the
					// truncated log10: divisor 40 gives log10 1.60, so fx = 2 and the x scale unit
					// is 100; values under 1 give 1.
					fy = (int) Math.log10(i_dividend) + 1;
					fx = (int) Math.log10(i_divisor) + 1;
				}
				// drawing the first point
				float x = (float) (i_divisor * length_y / Math.pow(10, fx));
				// Both axes use length_y pixels per 10^f units, so the x-axis spans 4/3 of 10^fx.
				// Example: divisor 40 at height 800 gives x = 40*800/100 = 320.
				float y = (float) (length_y - i_dividend * length_y
						/ Math.pow(10, fy));

				// lower limit of |x|
				if (x > length_y * 13 / 10)
					mMenssage.setText(getString(R.string.x_lower) + " "
							+ 1.4 * Math.pow(10, fx));

				// lower limit of |y|
				if (y <0)

					mMenssage.setText(getString(R.string.y_lower) + " "
							+ 1.0 * Math.pow(10, fy));

				mCanvas.drawCircle(x, y, 3, pincel);

				// drawing the second dot

				divisor2 = 4 * Math.pow(10, fx) / 3;
				// With divisor2 at 4/3 of 10^fx the second dot falls on the right edge, x =
				// length_x; dividend2 keeps the same ratio.
				dividend2 = i_dividend * divisor2 / i_divisor;

				// if the second dot is out of the graphic, it is moved to
				// the top edge
				if ((float) (length_y - dividend2 * length_y / Math.pow(10, fy)) < 0) 
				{
					// The dot is pulled to y = 0; divisor2 is rescaled from the same ratio so the
					// line keeps its slope.
					dividend2 = Math.pow(10, fy);
					divisor2 = i_divisor * dividend2 / i_dividend;
				}

				// drawing the line

				float new_y = (float) (length_y - dividend2 * length_y
						/ Math.pow(10, fy));
				float new_x = (float) (divisor2 * length_y / Math.pow(10, fx));
				pincel.setColor(Color.BLACK);
				pincel.setStrokeWidth(epsilon / 2);
				// Drawn from the bottom-left corner, the data origin.
				mCanvas.drawLine(0, length_y, new_x, new_y, pincel);
				
				// drawing the scale of the axis

				if (next_counter > 0) 
				{
					// Text drawn with a STROKE pen is outlined, so the width is reset to 1 first.
					pincel.setStrokeWidth(1);
					pincel.setTextSize(length_y / 20);
					// Units per tick: fx = 2 prints "x10". The text moves left by length_y/20 per
					// character after the x.
					String unity = "x"
							+ BigDecimal.ONE.scaleByPowerOfTen(fx - 1).toPlainString();
					mCanvas.drawText(unity, length_x - (unity.length() - 1) * length_y / 20,
							length_y - length_y / 20, pincel);
					unity = "x"
							+ BigDecimal.ONE.scaleByPowerOfTen(fy - 1).toPlainString();
					mCanvas.drawText(unity, length_y / 20, length_y / 20,
							pincel);
				}

				// drawing the graph

				mView = (ImageView) findViewById(R.id.imageView);
				mView.setImageBitmap(mBitmap);
				mView.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// Uses the plot's pixels per unit to turn the touch x into divisor
							// units, truncated to an int; fx is read when touched, so it matches
							// the latest drawing.
							graph_x = (int) ((event.getX() * Math.pow(10, fx)) / length_y);
							mMenssage.setText(getString(R.string.touch) + " "
									+ graph_x * i_dividend / i_divisor + " / "
									+ graph_x + "\n");
						}
						return false;
					}
				});
			} else 
			{
				// Non-positive input goes to the same prompt as unparsable input.
				throw new Exception();
			}
		} catch (Exception e) {
			mMenssage.setText(getString(R.string.sms_introduce));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	public void next(View v) {
		Intent intent = new Intent(getApplicationContext(), Percentage.class);
		startActivity(intent);
	}

}
