/*
 * Acts as a menu that chooses which question table ComputerTest shows, and prepares the same
 * bank2015.db file the bank screens use. onCreate loads a banner and an interstitial that shows
 * itself once loaded. It then calls checkDB, which copies the database from assets into the app's
 * database folder only if no file exists there. Each click handler writes a table name into this
 * class's own static tablename1, separate from Bank's, and starts ComputerTest, which queries that
 * table.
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

public class ComputerKnow extends Activity {

	/**
	 * Same file name as in Bank, so whichever menu runs first makes the copy and the other finds
	 * it already present.
	 */
	private final static String DATABASE_NAME = "bank2015.db";
	/**
	 * Read by ComputerTest for its queries and saved state; null until a handler runs.
	 */
	static String tablename1;
	private com.google.android.gms.ads.InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.computer);

		interstitial = new com.google.android.gms.ads.InterstitialAd(this);

		interstitial
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		com.google.android.gms.ads.AdView adView = (com.google.android.gms.ads.AdView) this
				.findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		// The interstitial reuses the banner's request.
		interstitial.loadAd(adRequest);

		// onAdLoaded calls displayInterstitial, so the ad appears without any user action as soon
		// as it is ready.
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {

				displayInterstitial();
			}
		});

		// Runs on every creation; the copy itself happens only when the file is missing.
		checkDB();

	}

	// Copy the bundled database on first run
	public void checkDB() {

		try {
			// openOrCreateDatabase reads the file from getDatabasePath, so the copy goes there.
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			String destPath = new File(fullPath).getParent();
			File f = new File(destPath);
			File f1 = new File(fullPath);
			// Makes the databases directory before CopyDB opens a file inside it.
			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();

			}

			if (!f1.exists())
				CopyDB(fullPath);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void CopyDB(String filePath) throws IOException {

		OutputStream output = new FileOutputStream(filePath);
		byte buffer[] = new byte[1024];
		InputStream inputStream = null;
		try {
			inputStream = getAssets().open("bank2015.db");
			int length;
			// The buffer holds 1024 bytes, so a 3000-byte asset takes three writes: 1024, 1024 and
			// 952.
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
		// Set before startActivity because ComputerTest's onCreate reads it immediately.
		tablename1 = "comp15";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
	}

	public void b(View view) {
		tablename1 = "comp151";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
	}

	public void c(View view) {

		tablename1 = "comp152";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
	}

	public void d(View view) {

		tablename1 = "comp153";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
	}

	public void e(View view) {

		tablename1 = "comp154";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
	}

	public void f(View view) {
		tablename1 = "comp155";
		Intent openComputerTest = new Intent(this, ComputerTest.class);
		startActivity(openComputerTest);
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

	
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
