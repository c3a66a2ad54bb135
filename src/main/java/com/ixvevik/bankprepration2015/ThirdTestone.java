/*
 * Shows multiple-choice questions one at a time from a table in the local SQLite database,
 * starting with the row whose Ques_id is 1. Each load puts the question, its four options, the
 * answer letter and the solution into views, and the id shown in textView1 is the only record of
 * position: nxt and pre read it, add or subtract one, and query again. Tapping an option colours
 * it red, then check colours the option named by the answer letter green, and showanswer puts the
 * stored solution in a dialog. The table name comes from the shared static ThirdClass.tablename1,
 * which must be set before onCreate queries it and is kept across process death through the saved
 * state.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class ThirdTestone extends Activity {
	/**
	 * Ad object bound to this activity; onResume and onPause pass the lifecycle on to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// A screen restored after its process was killed takes its table back from the saved state.
		if (savedInstanceState != null) {
			ThirdClass.tablename1 = savedInstanceState.getString("tablename1");
		}
		setContentView(R.layout.thirdtest);
		AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		TextView tView1 = (TextView) findViewById(R.id.textView1);
		Button button0 = (Button) this.findViewById(R.id.quee);
		Button button1 = (Button) this.findViewById(R.id.o1);
		Button button2 = (Button) this.findViewById(R.id.o2);
		Button button3 = (Button) this.findViewById(R.id.o3);
		Button button4 = (Button) this.findViewById(R.id.o4);
		Button button5 = (Button) this.findViewById(R.id.ans);
		Button button8 = (Button) this.findViewById(R.id.sol);
		
		
		// Every method that reads questions opens its own connection and closes it before
		// returning, so no connection is held between clicks.
		SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db",MODE_PRIVATE, null);
		String columns[]={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
       // The first question is fetched by Ques_id 1, passed as a bound argument rather than
       // concatenated into the selection.
       String where[]={"1"};
       Cursor cursor=sql.query(ThirdClass.tablename1, columns, "Ques_id=?", where, null, null, null, null);
      
     
       // If no row has Ques_id 1, the body never runs and the views keep their layout text; if
       // several rows share the id, the last one read is what stays on screen.
       while(cursor.moveToNext()){
        	
        String qid=cursor.getString(1);
        String question =cursor.getString(2);
        String op1= cursor.getString(3);
        String op2= cursor.getString(4);
        String op3= cursor.getString(5);
        String op4= cursor.getString(6);
        String answer= cursor.getString(7);
        String solution= cursor.getString(8);
        
        tView1.setText(qid);
        button0.setText(question);
        button1.setText(op1);
        button2.setText(op2);
        button3.setText(op3);
        button4.setText(op4);
        // The answer letter and solution are kept as button text, and check and showanswer read
        // them back from these views, so the views are this screen's only copy of the current
        // question.
        button5.setText(answer);
        button8.setText(solution);
       
        
       }
       cursor.close();
       sql.close();
	}
	
	public void nxt(View view)
	{
		/* Get the current question id */
		 TextView tView1 = (TextView) findViewById(R.id.textView1);
		 Button button0 = (Button) this.findViewById(R.id.quee);
		 Button button1 = (Button) this.findViewById(R.id.o1);
			Button button2 = (Button) this.findViewById(R.id.o2);
			Button button3 = (Button) this.findViewById(R.id.o3);
			Button button4 = (Button) this.findViewById(R.id.o4);
			Button button8 = (Button) this.findViewById(R.id.sol);
			Button button5 = (Button) this.findViewById(R.id.ans);
		 // Integer.parseInt throws NumberFormatException if the shown text is not a whole number,
		 // such as the layout text left when the first query found nothing.
		 String shownId = tView1.getText().toString();
		   int id=Integer.parseInt(shownId);
		   //Calculate the next question id using addition
		   id=id+1;
		   // For example, a shown id of "7" becomes the query argument "8".
		   String newId=String.valueOf(id);
		
		   
		   SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db",MODE_PRIVATE, null);
			String columns[]={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
		   String where1[]={newId};
		   //Fetch the next question according to the id
		   Cursor cursor=sql.query(ThirdClass.tablename1, columns, "Ques_id=?", where1, null, null, null, null);
		   // When no row matches, for instance past the last question, the loop never runs and the
		   // screen stays on the current question, so stepping past the end does nothing.
		   while(cursor.moveToNext()){
			   String qid=cursor.getString(1);
		        String question =cursor.getString(2);
		        String op1= cursor.getString(3);
		        String op2= cursor.getString(4);
		        String op3= cursor.getString(5);
		        String op4= cursor.getString(6);
		        String answer= cursor.getString(7);
		        String solution= cursor.getString(8);
		        
		        
		        tView1.setText(qid);
		        button0.setText(question);
		        button1.setText(op1);
		        button2.setText(op2);
		        button3.setText(op3);
		        button4.setText(op4);
		        button8.setText(solution);
		        button5.setText(answer);
		        // Resetting the option backgrounds clears the red and green marks of the previous
		        // question; this happens only when a new row was found.
		        button1.setBackgroundResource(R.drawable.option);
		        button2.setBackgroundResource(R.drawable.option);
		        button3.setBackgroundResource(R.drawable.option);
		        button4.setBackgroundResource(R.drawable.option);
		        
		        
		   }
		   cursor.close();
		   sql.close();
				
	}
	public void pre(View view)
	{
	 TextView tView1 = (TextView) findViewById(R.id.textView1);
	 Button button0 = (Button) this.findViewById(R.id.quee);
	 Button button1 = (Button) this.findViewById(R.id.o1);
		Button button2 = (Button) this.findViewById(R.id.o2);
		Button button3 = (Button) this.findViewById(R.id.o3);
		Button button4 = (Button) this.findViewById(R.id.o4);
		Button button5 = (Button) this.findViewById(R.id.ans);
		Button button8 = (Button) this.findViewById(R.id.sol);
	 String shownId = tView1.getText().toString();
	   int id=Integer.parseInt(shownId);
	   //Calculate the previous question id using subtraction
	   id=id-1;
	   String newId=String.valueOf(id);
	   SQLiteDatabase sql=openOrCreateDatabase("Logical_ReasoningSbi.db",MODE_PRIVATE, null);
		String columns[]={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer","Solution"};
	   String where1[]={newId};
	   //Fetch the previous question according to the id
	   Cursor cursor=sql.query(ThirdClass.tablename1, columns, "Ques_id=?", where1, null, null, null, null);
	   while(cursor.moveToNext())
	   {
		   String qid=cursor.getString(1);
	        String question =cursor.getString(2);
	        String op1= cursor.getString(3);
	        String op2= cursor.getString(4);
	        String op3= cursor.getString(5);
	        String op4= cursor.getString(6);
	        String answer= cursor.getString(7);
	        String solution= cursor.getString(8);
	        
	        tView1.setText(qid);
	        button0.setText(question);
	        button1.setText(op1);
	        button2.setText(op2);
	        button3.setText(op3);
	        button4.setText(op4);
	        button5.setText(answer);
	        button8.setText(solution);
	        button1.setBackgroundResource(R.drawable.option);
	        button2.setBackgroundResource(R.drawable.option);
	        button3.setBackgroundResource(R.drawable.option);
	        button4.setBackgroundResource(R.drawable.option);
	   }
	   cursor.close();
	   sql.close();
		    
	}

	public void showanswer(View view)
	{
		
		Button button8 = (Button) this.findViewById(R.id.sol);
		
		// This is the solution text written onto the sol button by the most recent load.
		String item = button8.getText().toString();	
		
		//Display the solution
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
		// set title
		alertDialogBuilder.setTitle("Reasoning AnswerKey");
	 
		// set dialog message
		alertDialogBuilder
			.setMessage(item)
			.setCancelable(true)
			.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
	                 
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW);

	                myAppLinkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.reasoningsbi"));
	                // MyStartActivity1 returns false when no installed activity handles the
	                // intent; if the second attempt also fails, a toast tells the user.
	                if (!MyStartActivity1(myAppLinkToMarket)) {
	                	myAppLinkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.reasoningsbi"));
		                if (!MyStartActivity1(myAppLinkToMarket)) {
		                	Toast.makeText(ThirdTestone.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		                }
	                
	                }
	               
				}
			  })
			.setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
				// Does nothing beyond the dismissal the dialog performs on any button click.
				public void onClick(DialogInterface dialog,int id) {
				}
			});
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
				
	}
	/**
	 * Turns a missing handler for the intent into a false result instead of an uncaught
	 * ActivityNotFoundException.
	 */
	private boolean MyStartActivity1(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
	}
	
	
	/**
	 * Maps the answer letter "A" to "D" onto options o1 to o4. Any other letter marks nothing
	 * green.
	 */
	public void check()
	{
		
		Button ans = (Button) this.findViewById(R.id.ans);
		Button o1 = (Button) this.findViewById(R.id.o1);
		Button o2 = (Button) this.findViewById(R.id.o2);
		Button o3 = (Button) this.findViewById(R.id.o3);
		Button o4 = (Button) this.findViewById(R.id.o4);
		
		// The comparison is exact and case-sensitive, so "a" or "A " matches no branch.
		String answer = ans.getText().toString();
		if(answer.equals("A"))
		 {
			 o1.setBackgroundColor(Color.GREEN);
		 }
		else if(answer.equals("B"))
		 {
			 o2.setBackgroundColor(Color.GREEN);
		 }
		else if(answer.equals("C"))
		 {
			 o3.setBackgroundColor(Color.GREEN);
		 }
		else if(answer.equals("D"))
		 {
			 o4.setBackgroundColor(Color.GREEN);
		 }
	 }
	
	
	/**
	 * Takes a View parameter, the signature Android needs for a handler named in a layout's
	 * onClick attribute.
	 */
	public void o1(View view)
	{
		
		 //Mark the clicked option red, then highlight the correct option in green
		 Button o1 = (Button) this.findViewById(R.id.o1);
		 o1.setBackgroundColor(Color.RED);
		 // Red is set before check runs, so a correct pick ends green: with answer "B", tapping o2
		 // leaves o2 green, while tapping o1 leaves o1 red and o2 green.
		 check();
	}
	public void o2(View view)
	{
		 Button o2 = (Button) this.findViewById(R.id.o2);
		 o2.setBackgroundColor(Color.RED);
		 // Same red-then-check order as o1, for the second option.
		 check();
	}
	public void o3(View view)
	{
		 Button o3 = (Button) this.findViewById(R.id.o3);
		 o3.setBackgroundColor(Color.RED);
		 // Same red-then-check order as o1, for the third option.
		 check();
	}
	public void o4(View view)
	{
		 Button o4 = (Button) this.findViewById(R.id.o4);
		 o4.setBackgroundColor(Color.RED);
		 // Same red-then-check order as o1, for the fourth option.
		 check();
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onCreate, so a recreated screen queries the same
		// table.
		outState.putString("tablename1", ThirdClass.tablename1);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // The ad object needs the resume and pause calls to track this activity's lifecycle.
	    startAppAd.onResume();
	}

	@Override
	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}

}
