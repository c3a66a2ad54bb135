/*
 * Shows one multiple-choice question at a time from the table named by SecondClass.tablename1,
 * starting at Ques_id 1. The question id is kept only as the text of textView1: nxt and pre parse
 * it, add or subtract one and query that id, so the view itself holds the paging state. The answer
 * letter and the solution text are written into the ans and sol buttons, where check and
 * showanswer later read them back. Option handlers mark the tapped option red and then the correct
 * one green, and formula shows the Formulas rows for the same topic. The table name survives
 * process death through the instance state.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class SecondTestone extends Activity {
		
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen restored after its process was killed takes its table back from the saved state.
		if (savedInstanceState != null) {
			// The key matches the one written in onSaveInstanceState.
			SecondClass.tablename1 = savedInstanceState.getString("tablename1");
		}
		setContentView(R.layout.sectest);
		AdView bannerAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		TextView tView1 = (TextView)findViewById(R.id.textView1);
		Button button1 = (Button)findViewById(R.id.quee);
		Button button2 = (Button)findViewById(R.id.o1);
		Button button3 = (Button)findViewById(R.id.o2);
		Button button4 = (Button)findViewById(R.id.o3);
		Button button5 = (Button)findViewById(R.id.o4);
		Button button6 = (Button)findViewById(R.id.ans);
		Button button8 = (Button)findViewById(R.id.sol);
	
		// Each method opens and closes its own connection, so no database handle is held between
		// taps.
		SQLiteDatabase sql = openOrCreateDatabase("Aptitude_Questions.db",Context.MODE_PRIVATE  ,null);
		String [] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};  
		// The first screen always asks for Ques_id 1; the indexes 1 to 8 read below follow the
		// order of this projection, and rowid at index 0 is not read here.
		String[] whereclause = { "1" };  

		Cursor crs = sql.query(SecondClass.tablename1,columns,"Ques_id=?",whereclause,null,null,null,null);
		// If several rows share the id, each pass overwrites the views, so the last row wins; with
		// no row the layout's default texts stay.
		while(crs.moveToNext()){
			String qid = crs.getString(1);
			String ques_1 = crs.getString(2);
			String opt_1 = crs.getString(3);
			String opt_2 = crs.getString(4);
			String opt_3 = crs.getString(5);
			String opt_4 = crs.getString(6);
			String ans = crs.getString(7);
			String sol = crs.getString(8);
			tView1.setText(qid);
			button1.setText(ques_1);
			button2.setText(opt_1);
			button3.setText(opt_2);
			button4.setText(opt_3);
			button5.setText(opt_4);
			// The answer letter goes into the ans button and the solution into the sol button;
			// check and showanswer read these texts back, so the columns must keep going to these
			// buttons.
			button6.setText(ans);
			button8.setText(sol);
		}
		crs.close();
		sql.close();
	}

	
	public void nxt(View v){
		TextView tView1 = (TextView)findViewById(R.id.textView1);
		Button button1 = (Button)findViewById(R.id.quee);
		Button button2 = (Button)findViewById(R.id.o1);
		Button button3 = (Button)findViewById(R.id.o2);
		Button button4 = (Button)findViewById(R.id.o3);
		Button button5 = (Button)findViewById(R.id.o4);
		Button button9 = (Button)findViewById(R.id.sol);
		Button button8 = (Button)findViewById(R.id.ans);
		int convertBaseId = 0;
		String shownId = tView1.getText().toString();
		// The shown text must be a whole number or parseInt throws; it is the id written by the
		// last query that found a row.
		int currentId = Integer.parseInt(shownId);
		// For a shown id of 4 the next query asks for Ques_id "5", passed as a string bind
		// argument.
		convertBaseId = currentId+1;
		String newId = String.valueOf(convertBaseId);
		SQLiteDatabase sql = openOrCreateDatabase("Aptitude_Questions.db",Context.MODE_PRIVATE  ,null);
		String [] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};  
		String[] whereclause = { newId };  

		Cursor crs = sql.query(SecondClass.tablename1,columns,"Ques_id=?",whereclause,null,null,null,null);
		// Past the last question no row matches, so nothing changes and the last question stays on
		// screen.
		while(crs.moveToNext()){
			String qid = crs.getString(1);
			String ques_11 = crs.getString(2);
			String opt_1 = crs.getString(3);
			String opt_2 = crs.getString(4);
			String opt_3 = crs.getString(5);
			String opt_4 = crs.getString(6);
			String sol = crs.getString(8);  
			String ans = crs.getString(7);  
			tView1.setText(qid);
			button1.setText(ques_11);
			button2.setText(opt_1);
			button3.setText(opt_2);
			button4.setText(opt_3);
			button5.setText(opt_4);
			// Here button9 holds sol and button8 holds ans, the reverse of the names in pre; the
			// view ids, not the variable names, decide where each value goes.
			button9.setText(sol);
			button8.setText(ans);
			// Resetting the option backgrounds clears the red and green marks left by the option
			// handlers on the previous question; this runs only when a row was found.
			button2.setBackgroundResource(R.drawable.option);
			button3.setBackgroundResource(R.drawable.option);
			button4.setBackgroundResource(R.drawable.option);
			button5.setBackgroundResource(R.drawable.option);
		}
		crs.close();
		sql.close();
	}


	public void pre(View v){
		TextView tView1 = (TextView)findViewById(R.id.textView1);
		Button button1 = (Button)findViewById(R.id.quee);
		Button button2 = (Button)findViewById(R.id.o1);
		Button button3 = (Button)findViewById(R.id.o2);
		Button button4 = (Button)findViewById(R.id.o3);
		Button button5 = (Button)findViewById(R.id.o4);
		Button button9 = (Button)findViewById(R.id.ans);
		Button button5s = (Button)findViewById(R.id.sol);
		int convertBaseId = 0;

		String shownId = tView1.getText().toString();
		int currentId = Integer.parseInt(shownId);
		// For a shown id of 1 this asks for Ques_id "0", which matches no row if ids start at 1,
		// so the first question stays on screen.
		convertBaseId = currentId -1;
		String newId = String.valueOf(convertBaseId);

		SQLiteDatabase sql = openOrCreateDatabase("Aptitude_Questions.db",Context.MODE_PRIVATE ,null);
		String [] columns = {"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};  
		String[] whereclause = { newId };  

		Cursor crs = sql.query(SecondClass.tablename1,columns,"Ques_id=?",whereclause,null,null,null,null);
		while(crs.moveToNext()){
			String qid = crs.getString(1);
			String ques_11 = crs.getString(2);
			String opt_1 = crs.getString(3);
			String opt_2 = crs.getString(4);
			String opt_3 = crs.getString(5);
			String opt_4 = crs.getString(6);
			String ans = crs.getString(7);  
			String sol = crs.getString(8);  
			tView1.setText(qid);
			button1.setText(ques_11);
			button2.setText(opt_1);
			button3.setText(opt_2);
			button4.setText(opt_3);
			button5.setText(opt_4);
			button9.setText(ans);
			button5s.setText(sol);
			button2.setBackgroundResource(R.drawable.option);
			button3.setBackgroundResource(R.drawable.option);
			button4.setBackgroundResource(R.drawable.option);
			button5.setBackgroundResource(R.drawable.option);
		}
		crs.close();
		sql.close();
	}

	/**
	 * Reads the solution from the sol button, filled by the last query, instead of querying again;
	 * the dialog's Rate Us button opens the store page and Remind Me only dismisses it.
	 */
	public void showanswer(View v){
		Button button1s = (Button)findViewById(R.id.sol);
		String data = button1s.getText().toString();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SecondTestone.this);
		alertDialogBuilder.setTitle("Aptitude AnswerKey")
		.setMessage(data)
		.setCancelable(true)
		.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.demodev.aptitudetest"));
				// A false result, meaning no app could handle the view intent, leads to one more
				// attempt and then a toast.
				boolean marketFound = MyStartActivity1(marketIntent);
				if (!marketFound) {
					marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.demodev.aptitudetest"));
					marketFound = MyStartActivity1(marketIntent);
					if (!marketFound) {
						Toast.makeText(SecondTestone.this,"Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		})

		.setNegativeButton("Remind Me",new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog,int id) {}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();	  
	}

	/**
	 * Turns ActivityNotFoundException into a false result so callers can fall back instead of
	 * crashing.
	 */
	private boolean MyStartActivity1(Intent aIntent){        
		try{
			startActivity(aIntent);
			return true;
		}catch (ActivityNotFoundException e) {
			return false;
		}
	}

	public void formula(View v){
		Button form = (Button)findViewById(R.id.formu);
		Button rid = (Button)findViewById(R.id.rowidd);
		Button topics = (Button)findViewById(R.id.topic);
		SQLiteDatabase sql = openOrCreateDatabase("Aptitude_Questions.db",Context.MODE_PRIVATE ,null);

		String [] columns = {"rowid","Topic","Formula"};
		

		// Formulas rows are keyed by the same string used as the question table name, so a topic
		// shows formulas only if that name appears in the Topic column.
		String[] whereclause1 = { SecondClass.tablename1 };  

		Cursor crs = sql.query("Formulas", columns , "Topic=?", whereclause1, null, null, null, null);

		// Each matching row opens its own dialog, so two rows stack two dialogs; with no row
		// nothing is shown.
		while(crs.moveToNext()){
			String id = crs.getString(0);
			String topic = crs.getString(1);
			String forml = crs.getString(2);  
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SecondTestone.this);
			alertDialogBuilder.setTitle("Aptitude Formulas")
			.setMessage(forml)
			.setCancelable(true)
			.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.demodev.aptitudetest"));
					boolean marketFound = MyStartActivity1(marketIntent);
					if (!marketFound) {
						marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.demodev.aptitudetest"));
						marketFound = MyStartActivity1(marketIntent);
						if (!marketFound) {
							Toast.makeText(SecondTestone.this,"Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
						}
					}
				}
			})

			.setNegativeButton("Remind Me",new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog,int id) {}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();	  

		}	  
		crs.close();
		sql.close();
	}

	private boolean MyStartActivity2(Intent aIntent){        
		try{
			startActivity(aIntent);
			return true;
		}catch (ActivityNotFoundException e) {
			return false;
		}
	}


	/**
	 * Maps the letter in the ans button to an option, "A" to o1 through "D" to o4; any other text
	 * marks nothing.
	 */
	public void check(){
		Button ans = (Button)findViewById(R.id.ans);
		Button o1 = (Button)findViewById(R.id.o1);
		Button o2 = (Button)findViewById(R.id.o2);
		Button o3 = (Button)findViewById(R.id.o3);
		Button o4 = (Button)findViewById(R.id.o4);
		String answer = ans.getText().toString();
		if (answer.equals("A")){
			o1.setBackgroundColor(Color.GREEN);
		}
		else if (answer.equals("B")){
			o2.setBackgroundColor(Color.GREEN);
		}
		else if (answer.equals("C")){
			o3.setBackgroundColor(Color.GREEN);
		}
		else if (answer.equals("D")){
			o4.setBackgroundColor(Color.GREEN);
		}
	}

	/**
	 * The tapped option is painted red first and check then paints the correct one green, so
	 * tapping o2 when the answer is "B" leaves o2 green, while tapping o1 leaves o1 red and o2
	 * green.
	 */
	public void o1(View v){
		Button o1 = (Button)findViewById(R.id.o1);
		o1.setBackgroundColor(Color.RED);
		check();
	}
	public void o2(View v){
		Button o2 = (Button)findViewById(R.id.o2);
		o2.setBackgroundColor(Color.RED);
		check();
	}
	public void o3(View v){
		Button o3 = (Button)findViewById(R.id.o3);
		o3.setBackgroundColor(Color.RED);
		check();
	}
	public void o4(View v){
		Button o4 = (Button)findViewById(R.id.o4);
		o4.setBackgroundColor(Color.RED);
		check();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key that onCreate reads, so a recreated screen queries the same table.
		outState.putString("tablename1", SecondClass.tablename1);
	}

	@Override
	public void onResume() {
		// Forwards resume and pause to the StartApp ad object, as SecondClass does.
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
