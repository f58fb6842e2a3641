/*
 * Builds a read-only score summary. On creation it reads the first line of thirteen private text
 * files, one per problem key (p1 to p12 plus p3bis), and writes each value into its own TextView
 * as the label, a space, the score and "/10". clean resets every file to "0" and then starts a
 * fresh Assessment, so the new values are read back through onCreate. The menu handler moves
 * between the app's screens. Files are read and written on the main thread one after another, and
 * each failure is reported by its own Toast.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * Each TextView field pairs with a score field of the same key and a file named score_<key>.txt.
 * The key, file name, view id and string resource must stay aligned for each row to show the right
 * value.
 */
public class Assessment extends Activity {

	private TextView mP1;
	private TextView mP2;
	private TextView mP3;
	private TextView mP3bis;
	private TextView mP4;
	private TextView mP5;
	private TextView mP6;
	private TextView mP7;
	private TextView mP8;
	private TextView mP9;
	private TextView mP10;
	private TextView mP11;
	private TextView mP12;
	
	
	/**
	 * Holds the raw first line read from the matching file. It is only used while onCreate builds
	 * the label text, and it stays null when the read fails on first creation.
	 */
	private String score_p1;
	private String score_p2;
	private String score_p3;
	private String score_p3bis;
	private String score_p4;
	private String score_p5;
	private String score_p6;
	private String score_p7;
	private String score_p8;
	private String score_p9;
	private String score_p10;
	private String score_p11;
	private String score_p12;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or the lookups return null
		// and setText throws.
		setContentView(R.layout.settings);

		
		
		// Each block follows the same order: read the file, then look up the view and set its
		// text. The label is set even when the read failed.
		String file = "score_p1.txt";
		try {
			// openFileInput looks in the app's private files directory. It throws
			// FileNotFoundException if the file has never been written, and that lands in the
			// catch below.
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			// Only the first line is taken, and readLine returns null for an empty file. A file
			// written by clean holds just "0" with no line break, which readLine still returns as
			// "0".
			score_p1 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			// A failed read leaves score_p1 unchanged, so on first creation the concatenation
			// below renders it as the word null, for example "<label> null/10".
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP1 = (TextView) findViewById(R.id.p1);
		// If the file holds 7, the view shows the p1_assessment string, a space, then "7/10". The
		// value is not parsed, so any text in the file appears as is.
		mP1.setText(getString(R.string.p1_assessment) + " " + score_p1 + "/10");
		
	
		file = "score_p2.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p2 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP2 = (TextView) findViewById(R.id.p2);
		mP2.setText(getString(R.string.p2_assessment) + " " + score_p2 + "/10");
		
		
		
		file = "score_p3.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p3 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP3 = (TextView) findViewById(R.id.p3);
		mP3.setText(getString(R.string.p3_assessment) + " " + score_p3 + "/10");
		
		
		
		// p3bis is a separate entry between p3 and p4 with its own file, view id and string, and
		// clean resets it like the others.
		file = "score_p3bis.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p3bis = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP3bis = (TextView) findViewById(R.id.p3bis);
		mP3bis.setText(getString(R.string.p3bis_assessment) + " " + score_p3bis + "/10");
		
		
		
		file = "score_p4.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p4 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP4 = (TextView) findViewById(R.id.p4);
		mP4.setText(getString(R.string.p4_assessment) + " " + score_p4 + "/10");
		
		
		
		file = "score_p5.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p5 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP5 = (TextView) findViewById(R.id.p5);
		mP5.setText(getString(R.string.p5_assessment) + " " + score_p5 + "/10");
		
			
		
		file = "score_p6.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p6 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP6 = (TextView) findViewById(R.id.p6);
		mP6.setText(getString(R.string.p6_assessment) + " " + score_p6 + "/10");
		
		
		
		file = "score_p7.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p7 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP7 = (TextView) findViewById(R.id.p7);
		mP7.setText(getString(R.string.p7_assessment) + " " + score_p7 + "/10");
		
	
		
		file = "score_p8.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p8 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP8 = (TextView) findViewById(R.id.p8);
		mP8.setText(getString(R.string.p8_assessment) + " " + score_p8 + "/10");
		
	
				
		file = "score_p9.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p9 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP9 = (TextView) findViewById(R.id.p9);
		mP9.setText(getString(R.string.p9_assessment) + " " + score_p9 + "/10");
		
		
		
		file = "score_p10.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p10 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP10 = (TextView) findViewById(R.id.p10);
		mP10.setText(getString(R.string.p10_assessment) + " " + score_p10 + "/10");
		
		
		
		file = "score_p11.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p11 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP11 = (TextView) findViewById(R.id.p11);
		mP11.setText(getString(R.string.p11_assessment) + " " + score_p11 + "/10");
		
		
		
		file = "score_p12.txt";
		try {
			FileInputStream fis = openFileInput(file);
			BufferedReader input_s = new BufferedReader(new InputStreamReader(fis));
			score_p12 = input_s.readLine();
			fis.close();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.error_read), Toast.LENGTH_LONG).show();
		}
		
		mP12 = (TextView) findViewById(R.id.p12);
		mP12.setText(getString(R.string.p12_assessment) + " " + score_p12 + "/10");
		

	}
	
	
	/**
	 * Every screen shown inflates the same main menu, so the same item ids are handled in each
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Item ids are compared in turn. Each branch except action_settings starts the chosen screen
	 * and still falls through to the superclass call at the end, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {

			// Settings is consumed here with no action on this screen, unlike the screens that
			// open a help dialog for it.
			return true;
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
		
		
		// Picking this item on this screen starts another Assessment on top, which rereads all
		// score files.
		if (id == R.id.action_assessment) {
			Intent intent = new Intent(this, Assessment.class);
			startActivity(intent);

		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Overwrites each score file with "0". With MODE_PRIVATE, openFileOutput truncates any
	 * previous content and creates the file if absent, so afterwards each row reads "0/10".
	 */
	public void clean(View v) { 
		
		
		String	file = "score_p1.txt";
		// Try-with-resources closes the stream even when write throws. A failure only shows a
		// Toast, and the resets carry on with the next file.
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p2.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p3.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p3bis.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p4.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p5.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p6.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		file = "score_p7.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		
		file = "score_p8.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
		
		file = "score_p9.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
		
		file = "score_p10.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
		
		file = "score_p11.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
		
		file = "score_p12.txt";
		try (FileOutputStream fos = openFileOutput(file, Context.MODE_PRIVATE)) {
			fos.write("0".getBytes());
		} catch (Exception e) {
			Toast.makeText(this, "DIND'T SAVE", Toast.LENGTH_LONG).show();
		}
		
	
		// Starting a new Assessment makes onCreate run again and read the freshly written zeros.
		// This instance is not finished, so it stays beneath the new one in the back stack.
		Intent intent = new Intent(this, Assessment.class);
		startActivity(intent);
	
	}

}
