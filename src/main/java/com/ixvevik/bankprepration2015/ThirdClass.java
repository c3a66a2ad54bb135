/*
 * Copies a bundled reasoning question database from the assets into the app's database directory
 * on first start and serves as a topic menu for ThirdTestone. Each handler stores a table name in
 * the static tablename1 before starting ThirdTestone; handlers a, b, e and h first show a StartApp
 * ad and load the next one. onCreate loads a banner and an interstitial, shows the interstitial
 * once it has loaded, and then calls checkDB, which copies only when the file is absent.
 */
package com.ixvevik.bankprepration2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ThirdClass extends Activity {
	private InterstitialAd interstitial;
	/**
	 * Names both the asset to read and the target file; it differs from the file name in
	 * SecondClass, so the two menus use separate database files.
	 */
	private static final String DATABASE_NAME = "Logical_ReasoningSbi.db";
	/**
	 * A separate static from SecondClass.tablename1; each handler below sets it just before
	 * ThirdTestone starts, and it is null before the first tap.
	 */
	static String tablename1;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState){ 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		// Every start runs the check; an I/O error is only printed, so the menu opens even without
		// a copied file.
		checkDB();
	}

	//Method to Check Database 
	public void checkDB()
	{									
		try	
		{ 
			// openOrCreateDatabase reads the file from getDatabasePath, so the copy goes there.
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			String destPath = new File(fullPath).getParent();

			File destFile = new File(destPath); 				
			File fullFile = new File(fullPath);

			// FileOutputStream does not create parent directories, so the database directory is
			// made first when it is missing.
			if (!destFile.exists())
			{       
				destFile.mkdirs();
				destFile.createNewFile();	
			}
			// An existing file is never overwritten, so the asset is copied again only after the
			// file has been removed.
			if (!fullFile.exists())
			{
				CopyDB(fullPath);
			}					
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Copy  database from project assert to System Path
	public void CopyDB(String file) throws IOException{

		File outFile = new File(file);						

		// The output file is created before the asset is opened; if opening the asset throws, the
		// catch below handles that case as well.
		OutputStream myOutput = new FileOutputStream(outFile);	
		byte input[] = new byte[1024];
		int length;

		InputStream myInput = null;
		try {
			myInput = getAssets().open(DATABASE_NAME);
			// The loop stops when read returns -1 at the end of the stream. Only the length bytes
			// just read are written, since the final block is usually shorter than 1024.
			while ((length = myInput.read(input)) > 0) {
				myOutput.write(input, 0, length);
				myOutput.flush();
			}
			myOutput.flush();
		} catch (IOException e) {
			// A partial file is removed, since checkDB copies only when the file is missing.
			myOutput.close();
			outFile.delete();
			throw e;
		} finally {
			if (myInput != null) {
				myInput.close();
			}
			myOutput.close();
		}
	}

	/**
	 * The ad calls come before the table is set and ThirdTestone is started, so the ad is
	 * requested while this menu is still in front.
	 */
	public void a(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		tablename1 = "AnalogyTest";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void b(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		tablename1 = "BloodRelations";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void c(View v){
		tablename1 = "Calendar";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void d(View v){
		tablename1 = "Clock";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void e(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		tablename1 = "CodingDecoding";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void f(View v){
		tablename1 = "Cubes";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void g(View v){
		tablename1 = "DirectionSenseTest";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void h(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		tablename1 = "LetterSeries";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void i(View v){
		tablename1 = "LinearArrangement";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void j(View v){
		tablename1 = "NumberSeries";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void k(View v){
		tablename1 = "PracticeTest1";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	public void l(View v){
		tablename1 = "PracticeTest2";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}

	public void m(View v){
		tablename1 = "PracticeTest3";
		Intent myIntent = new Intent(ThirdClass.this, ThirdTestone.class);
		startActivity(myIntent);
	}
	
	/**
	 * Sends a fixed plain-text invitation through the system chooser.
	 */
	public void share(View v){
		Intent localIntent = new Intent("android.intent.action.SEND");
		localIntent.setType("text/plain");
		localIntent.putExtra("android.intent.extra.SUBJECT", "Reasoning IBPS/SBI 2014: ");
		localIntent.putExtra("android.intent.extra.TEXT",  "I've been using Reasoning IBPS/SBI 2014, " +
				"I think you may like it. http://market.android.com/search?q=pname:com.sampledev.reasoningsbi" );
		startActivity(Intent.createChooser(localIntent, "Share via"));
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
	/**
	 * Called only from the load callback; isLoaded keeps show from running on an ad that is not
	 * ready.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
