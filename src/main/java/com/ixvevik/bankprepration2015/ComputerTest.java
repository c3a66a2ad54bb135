/*
 * Runs a quiz over the table named by ComputerKnow.tablename1 in bank2015.db, one question per
 * screen. onCreate shows Ques_id 1. nxt and pre take the id printed in textView1, add or subtract
 * one and look that row up, so the visible id doubles as the position. An option tap turns that
 * button red, and check turns the right option green using the letter stored as the ans button's
 * text. onSaveInstanceState keeps the table name, which onCreate restores before querying.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

public class ComputerTest extends Activity {

	/**
	 * Receives onResume and onPause from the lifecycle methods at the end.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen restored after its process was killed takes its table back from the saved state.
		if (savedInstanceState != null) {
			ComputerKnow.tablename1 = savedInstanceState.getString("tablename1");
		}
		setContentView(R.layout.computertest);

		com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) this
				.findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		TextView tView1;
		Button quee, o1, o2, o3, o4, ans;

		tView1 = (TextView) findViewById(R.id.textView1);
		quee = (Button) findViewById(R.id.quee);
		o1 = (Button) findViewById(R.id.o1);
		o2 = (Button) findViewById(R.id.o2);
		o3 = (Button) findViewById(R.id.o3);
		o4 = (Button) findViewById(R.id.o4);
		ans = (Button) findViewById(R.id.ans);

		String id, qu, option1, option2, option3, option4, answer_id;
		// Each query uses a fresh connection, closed right after its cursor.
		SQLiteDatabase sql = openOrCreateDatabase("bank2015.db",
				MODE_PRIVATE, null);

		String[] columns = { "rowid", "Ques_id", "Qoestion", "oprion_1",
				"oprion_2", "oprion_3", "oprion_4", "Answer" };
		// The quiz always opens on Ques_id 1.
		String[] args = { "1" };

		Cursor c = null;
		// Only the id is passed as an argument; SQLite does not bind table names, so the static
		// field supplies the table.
		c = sql.query(ComputerKnow.tablename1, columns, "Ques_id=?", args,
				null, null, null, null);

		// The last matching row stays on screen; with no match, the layout's own text remains.
		while (c.moveToNext()) {

			id = c.getString(1);
			qu = c.getString(2);
			option1 = c.getString(3);
			option2 = c.getString(4);
			option3 = c.getString(5);
			option4 = c.getString(6);
			answer_id = c.getString(7);

			// This id text is the position that nxt and pre work from.
			tView1.setText(id);
			quee.setText(qu);
			o1.setText(option1);
			o2.setText(option2);
			o3.setText(option3);
			o4.setText(option4);
			// The answer letter lives in this button's text for check to read.
			ans.setText(answer_id);
		}
		c.close();
		sql.close();

	}

	public void nxt(View v1) {

		TextView tView1;
		Button quee, o1, o2, o3, o4, ans;

		tView1 = (TextView) findViewById(R.id.textView1);
		quee = (Button) findViewById(R.id.quee);
		o1 = (Button) findViewById(R.id.o1);
		o2 = (Button) findViewById(R.id.o2);
		o3 = (Button) findViewById(R.id.o3);
		o4 = (Button) findViewById(R.id.o4);
		ans = (Button) findViewById(R.id.ans);

		String id, qu, option1, option2, option3, option4, answer_id;

		String idtName;
		// The displayed id is parsed as an integer; it holds the id of the last question loaded.
		idtName = tView1.getText().toString();

		int currentId = Integer.parseInt(idtName);
		// For example, question 12 on screen leads to a query for 13.
		int newId = currentId + 1;
		String cid = String.valueOf(newId);

		SQLiteDatabase sql = openOrCreateDatabase("bank2015.db",
				MODE_PRIVATE, null);

		String[] columns = { "rowid", "Ques_id", "Qoestion", "oprion_1",
				"oprion_2", "oprion_3", "oprion_4", "Answer" };
		String[] args = { cid };

		Cursor c = null;
		c = sql.query(ComputerKnow.tablename1, columns, "Ques_id=?", args,
				null, null, null, null);

		// When the next id has no row, nothing changes on screen, and the same id is asked for
		// again on the next press.
		while (c.moveToNext()) {

			id = c.getString(1);
			qu = c.getString(2);
			option1 = c.getString(3);
			option2 = c.getString(4);
			option3 = c.getString(5);
			option4 = c.getString(6);
			answer_id = c.getString(7);

			tView1.setText(id);
			quee.setText(qu);
			o1.setText(option1);
			o2.setText(option2);
			o3.setText(option3);
			o4.setText(option4);
			ans.setText(answer_id);
			// The colors are cleared only once a new row is loaded, so the marks from the previous
			// answer go away along with it.
			o1.setBackgroundResource(R.drawable.option);

			o2.setBackgroundResource(R.drawable.option);
			o3.setBackgroundResource(R.drawable.option);
			o4.setBackgroundResource(R.drawable.option);

		}
		c.close();
		sql.close();

	}

	public void pre(View v2) {

		TextView tView1;
		Button quee, o1, o2, o3, o4, ans;

		tView1 = (TextView) findViewById(R.id.textView1);
		quee = (Button) findViewById(R.id.quee);
		o1 = (Button) findViewById(R.id.o1);
		o2 = (Button) findViewById(R.id.o2);
		o3 = (Button) findViewById(R.id.o3);
		o4 = (Button) findViewById(R.id.o4);
		ans = (Button) findViewById(R.id.ans);

		String id, qu, option1, option2, option3, option4, answer_id;

		String idtName;
		idtName = tView1.getText().toString();

		int currentId = Integer.parseInt(idtName);
		// For example, 5 on screen leads to 4; on question 1 it asks for 0, and the screen stays
		// unless such a row exists.
		int newId = currentId - 1;
		String cid = String.valueOf(newId);

		SQLiteDatabase sql = openOrCreateDatabase("bank2015.db",
				MODE_PRIVATE, null);

		String[] columns = { "rowid", "Ques_id", "Qoestion", "oprion_1",
				"oprion_2", "oprion_3", "oprion_4", "Answer" };
		String[] args = { cid };

		Cursor c = null;
		c = sql.query(ComputerKnow.tablename1, columns, "Ques_id=?", args,
				null, null, null, null);

		while (c.moveToNext()) {

			id = c.getString(1);
			qu = c.getString(2);
			option1 = c.getString(3);
			option2 = c.getString(4);
			option3 = c.getString(5);
			option4 = c.getString(6);
			answer_id = c.getString(7);

			tView1.setText(id);
			quee.setText(qu);
			o1.setText(option1);
			o2.setText(option2);
			o3.setText(option3);
			o4.setText(option4);
			ans.setText(answer_id);
			o1.setBackgroundResource(R.drawable.option);

			o2.setBackgroundResource(R.drawable.option);
			o3.setBackgroundResource(R.drawable.option);
			o4.setBackgroundResource(R.drawable.option);

		}
		c.close();
		sql.close();

	}

	/**
	 * An exact, case-sensitive match on A, B, C or D picks the button to turn green; any other
	 * text leaves all options as they are.
	 */
	public void check() {

		Button b_o1, b_o2, b_o3, b_o4, b_ans;

		b_ans = (Button) findViewById(R.id.ans);
		b_o1 = (Button) findViewById(R.id.o1);
		b_o2 = (Button) findViewById(R.id.o2);
		b_o3 = (Button) findViewById(R.id.o3);
		b_o4 = (Button) findViewById(R.id.o4);

		String ans = b_ans.getText().toString();

		if (ans.equals("A"))
			b_o1.setBackgroundColor(Color.GREEN);
		else if (ans.equals("B"))
			b_o2.setBackgroundColor(Color.GREEN);
		else if (ans.equals("C"))
			b_o3.setBackgroundColor(Color.GREEN);
		else if (ans.equals("D"))
			b_o4.setBackgroundColor(Color.GREEN);
	}

	/**
	 * Red goes on first so that check can overwrite it with green when the tapped option is the
	 * right one.
	 */
	public void o1(View v3) {

		Button b_o1;

		b_o1 = (Button) findViewById(R.id.o1);
		b_o1.setBackgroundColor(Color.RED);
		check();

	}

	public void o2(View v4) {

		Button b_o2;

		b_o2 = (Button) findViewById(R.id.o2);
		b_o2.setBackgroundColor(Color.RED);

		check();
	}

	public void o3(View v5) {

		Button b_o3;
		b_o3 = (Button) findViewById(R.id.o3);
		b_o3.setBackgroundColor(Color.RED);
		check();
	}

	public void o4(View v6) {

		Button b_o4;

		b_o4 = (Button) findViewById(R.id.o4);
		b_o4.setBackgroundColor(Color.RED);
		check();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreate reads when the activity is recreated.
		outState.putString("tablename1", ComputerKnow.tablename1);
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause(); 
	}

}
