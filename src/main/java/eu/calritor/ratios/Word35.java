package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

//next_counter counts how many times 'next' button is pressed
public class Word35 extends Activity {


	//Other
	private int right_dividend, right_divisor;
	private double lower_ratio;
	private double upper_ratio;

	//next_counter = 1 to get first message when button is pressed
	private int next_counter=1;


	//Components from user interface
	private TextView mMenssage;
	private TextView mDescription;
	private EditText mDividend;
	private EditText mDivisor;
	
	
	TextView mConcept;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_word35);
		
		
		ImageView image=(ImageView)findViewById(R.id.imageView);
		//Show example
		image.setImageResource(R.drawable.motorbikecar35);
		
		mDividend = (EditText) findViewById(R.id.dividend);
		mDivisor = (EditText) findViewById(R.id.divisor);

		mMenssage= (TextView) findViewById(R.id.menssage);

		mDescription=(TextView)findViewById(R.id.description);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}


	public void help(){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage(getString(R.string.instructions_word35));
		alert.show();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//Open instructions
		if (id == R.id.action_settings) {

			help();
		}

		//Back to index
		if(id == R.id.action_index){                
			Intent intent = new Intent(Word35.this, Index.class);
			startActivity(intent);
		}

		//Go to standards
		if(id == R.id.action_standards){                
			Intent intent = new Intent(Word35.this, Standard.class);
			startActivity(intent);
		}
		//Go to instructions
		if(id == R.id.action_instructions){                
			Intent intent = new Intent(Word35.this, Credits.class);
			startActivity(intent);
		}
		//Go to assessment
		if(id == R.id.action_assessment){                
			Intent intent = new Intent(Word35.this, Assessment.class);
			startActivity(intent);
		}


		return super.onOptionsItemSelected(item);
	}
	//Called when the test button is clicked
	public void check_answer(View v) {

		//Capture the value from the EditText's
		String s_dividend = mDividend.getText().toString();
		String s_divisor = mDivisor.getText().toString();
		

		int i_dividend;
		int i_divisor;

		try{


			// An empty or non-integer entry throws NumberFormatException and lands in the catch
			// below.
			i_dividend=Integer.parseInt(s_dividend);
			i_divisor=Integer.parseInt(s_divisor);
			

			// Past 11, the default keeps the pair from the last check. If no pair was ever set,
			// both are 0, 0/0 is NaN, and every answer is marked wrong.
			switch(next_counter){			
			case 1: 
				right_dividend=5;
				right_divisor=3;

				break;

			case 2: 
				right_dividend=3;
				right_divisor=8;

				break;

			case 3: 
				right_dividend =5;
				right_divisor = 8;

				break;

			case 4: 
				right_dividend =6;
				right_divisor = 3;

				break;

			case 5: 
				right_dividend =3;
				right_divisor = 6;

				break;

			case 6: 
				right_dividend =6;
				right_divisor = 9;

				break;

			case 7: 
				right_dividend =3;
				right_divisor = 9;

				break;

			case 8: 
				right_dividend =5;
				right_divisor = 2;

				break;

			case 9: 
				right_dividend =2;
				right_divisor = 5;

				break;

			case 10: 
				right_dividend =5;
				right_divisor = 7;

				break;

			case 11: 
				right_dividend =2;
				right_divisor = 7;

				break;

			default: break;

			}

			// Band of ±0.01 around the expected ratio. For example, 5/3 ≈ 1.6667 gives (1.6567,
			// 1.6767). A divisor of 0 gives Infinity or NaN rather than an exception, so that
			// input is marked wrong instead of reaching the catch.
			lower_ratio=right_dividend*1.0/right_divisor-0.01;
			upper_ratio=right_dividend*1.0/right_divisor+0.01;



			//Check answers
			if(i_dividend*1.0/i_divisor > lower_ratio && i_dividend*1.0/i_divisor < upper_ratio){
				//check for equivalencies
				//elements of the answers are to check whether it is an equivalency or a general ratio
				if(i_dividend == right_dividend && i_divisor == right_divisor ){
					// Only the exact pair counts as right. An equivalent pair inside the band,
					// such as 10/6 for 5/3, gets the message about not using equivalents.
					mMenssage.setText(getString(R.string.well));

				}
				else mMenssage.setText(getString(R.string.sms_no_use_equivalent));
			}
			//Wrong answer
			else{
				mMenssage.setText(getString(R.string.wrong)+ " "+ getString(R.string.feedback_answer)+
						" "+ right_dividend+ "/"+ right_divisor );
			}

		}//try

		//An exception has occurred
		catch(Exception e){
			// Reached only for unparsable input, since the double division never throws.
			mMenssage.setText(getString(R.string.smsErrorCarsMotorbikes));

		}

	}

	/** Called when the user clicks the next 'Next' button */
	public void next(View v) {
		
		switch(next_counter){
		case 1: mDescription.setText(getString(R.string.word35_des1));
		mMenssage.setText("");
				break;
		
		case 2: mDescription.setText(getString(R.string.word35_des2) );
		mMenssage.setText("");
				break;
		
		// The picture changes at steps 3 and 7. The other steps keep the current one.
		case 3: ((ImageView)findViewById(R.id.imageView)).setImageResource(R.drawable.motorbikecar36);
		mDescription.setText(getString(R.string.word35_des3));
		mMenssage.setText("");
				break;
		
		case 4: mDescription.setText(getString(R.string.word35_des4) );
		mMenssage.setText("");
				break;
		
		case 5: mDescription.setText(getString(R.string.word35_des5) );
		mMenssage.setText("");
				break;
		
		case 6: mDescription.setText(getString(R.string.word35_des6) );
		mMenssage.setText("");
				break;
		
		// Steps 7 to 10 reuse the texts of steps 3 to 6 with the new picture.
		case 7: ((ImageView)findViewById(R.id.imageView)).setImageResource(R.drawable.motorbikecar25);
		mDescription.setText(getString(R.string.word35_des3) );
		mMenssage.setText("");
				break;
				
		case 8: mDescription.setText(getString(R.string.word35_des4) );
		mMenssage.setText("");
				break;
		case 9: mDescription.setText(getString(R.string.word35_des5) );
		mMenssage.setText("");
				break;
		case 10: mDescription.setText(getString(R.string.word35_des6) );
		mMenssage.setText("");
		        break;
		case 11: //Go to next activity
			// Leaves for ProblemsR1. The counter still moves to 12, so further Next presses on
			// this instance do nothing.
			Intent intent = new Intent(Word35.this, ProblemsR1.class);
			startActivity(intent);
			break;
		
		default:
			break;
		}
		next_counter ++;
		

	}
}
