/*
 * Acts as a menu that decides which question table BankTest shows, and prepares the database
 * first. onCreate loads a banner and an interstitial ad, and the interstitial shows itself as soon
 * as it loads. It then calls checkDB, which copies bundled bank2015.db from assets into the app's
 * database folder only when no file is there yet. Each click handler stores one table name in the
 * static tablename1 and starts BankTest, which reads that field to pick its table.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Bank extends Activity {

	/**
	 * Shared with BankTest, which queries the table named here and saves it across restarts; it
	 * stays null until one of the click handlers runs.
	 */
	static String tablename1;
	/**
	 * Must match the asset that CopyDB opens and the name BankTest passes to openOrCreateDatabase.
	 */
	private final static String DATABASE_NAME = "bank2015.db";
	private com.google.android.gms.ads.InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank);

		interstitial = new com.google.android.gms.ads.InterstitialAd(this);

		interstitial
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) this
				.findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		// The request built for the banner is reused to load the interstitial.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {

				displayInterstitial();
			}
		});

		checkDB();

	}

	// Check if data is exists or not......
	public void checkDB() {

		try {
			// openOrCreateDatabase reads the file from getDatabasePath, so the copy goes there.
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			String destPath = new File(fullPath).getParent();
			File f = new File(destPath);
			File f1 = new File(fullPath);
			// Creates the database directory when it is missing, so the FileOutputStream in CopyDB
			// can create the file inside it.
			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();

			}

			// An existing file is kept, so later launches skip the copy once a complete file is in
			// place.
			if (!f1.exists())
				CopyDB(fullPath);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// Copy the data from asset....
	public void CopyDB(String filePath) throws IOException {

		OutputStream output = new FileOutputStream(filePath);
		byte buffer[] = new byte[1024];
		InputStream inputStream = null;
		try {
			inputStream = getAssets().open("bank2015.db");
			int length;
			// read returns -1 at the end of the asset; for example, a 2500-byte asset is written
			// as 1024, 1024 and 452 bytes.
			while ((length = inputStream.read(buffer)) > 0) {
				output.write(buffer, 0, length);
				output.flush();

			}
			output.flush();
		} catch (IOException e) {
			// A partial file is removed, since checkDB copies only when the file is missing.
			output.close();
			new File(filePath).delete();
			throw e;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			output.close();
		}
	}

	// Click handlers: pick the question table and open the test screen
	public void a(View view) {
		// The table name is set before startActivity because BankTest's onCreate reads it straight
		// away.
		tablename1 = "current";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}

	public void b(View view) {
		tablename1 = "market";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}

	public void c(View view) {
		tablename1 = "jan15";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}

	public void d(View view) {
		tablename1 = "feb15";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}
	public void e(View view) {
		tablename1 = "march15";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}
	public void f(View view) {
		tablename1 = "aprl15";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}
	public void g(View view) {
		tablename1 = "may15";
		Intent openBankTest = new Intent(this, BankTest.class);
		startActivity(openBankTest);
	}

	// Show the interstitial once it has loaded
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
