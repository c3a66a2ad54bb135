/*
 * Copies a bundled question database from the app's assets into the app's database directory on
 * first start, then serves as a topic menu. Each button handler stores a table name in the static
 * tablename1 and opens SecondTestone, which reads that field to choose the table it queries.
 * onCreate loads a banner and an interstitial ad, shows the interstitial as soon as it has loaded,
 * and then calls checkDB, which calls CopyDB only when the database file is absent. The static
 * field is the only link between this menu and the question screen, so it must be set before
 * startActivity.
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

public class SecondClass extends Activity {
	private InterstitialAd interstitial;
	/**
	 * Serves both as the asset name to read and as the file name in the database directory;
	 * SecondTestone opens the same name, so the two must stay equal.
	 */
	private static final String DATABASE_NAME = "Aptitude_Questions.db";
	/**
	 * Shared with SecondTestone, which queries the table of this name; it holds the topic tapped
	 * last and stays null until a handler runs.
	 */
	static String tablename1;
	/**
	 * Built with this activity as its context; onResume and onPause forward the lifecycle to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sec);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitial.loadAd(adRequest);
		// The listener shows the interstitial the moment loading finishes, so it appears over the
		// menu without any user action.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		
		// Runs on every creation but copies only when the file is missing, so later starts reuse
		// the file already on the device.
		checkDB();
	}
	
	//Method to Check Database 
	public void checkDB()
	{								
		// Any I/O failure is only printed, so the menu still opens even if no database file was
		// written.
		try	
		{ 
			// SecondTestone opens the same file by bare name through openOrCreateDatabase, which
			// reads it from getDatabasePath, so the copy goes there.
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			String destPath = new File(fullPath).getParent();

			File destFile = new File(destPath); 				
			File fullFile = new File(fullPath);
			
			// FileOutputStream cannot create missing parent directories, so the database directory
			// is made first when it does not exist.
			if (!destFile.exists())
			{       
				destFile.mkdirs();
				destFile.createNewFile();	
			}
			// An existing file is kept as is, so a changed asset does not replace a copy already
			// on the device.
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

		// The output is opened before the asset, so the target file is created or truncated even
		// if opening the asset then fails; the catch below deletes it in that case too.
		File outFileName = new File(file);						

		OutputStream myOutput = new FileOutputStream(outFileName);	
		byte input[] = new byte[1024];
		int i;

		InputStream myInput = null;
		try {
			myInput = getAssets().open(DATABASE_NAME);
			// read returns the count of bytes filled, or -1 at the end; for an asset of 2500 bytes
			// the loop writes 1024, 1024 and 452 bytes, then stops.
			while ((i = myInput.read(input)) > 0) {
				myOutput.write(input, 0, i);
				myOutput.flush();
			}
			myOutput.flush();
		} catch (IOException e) {
			// A partial file is removed, since checkDB copies only when the file is missing.
			myOutput.close();
			outFileName.delete();
			throw e;
		} finally {
			if (myInput != null) {
				myInput.close();
			}
			myOutput.close();
		}
	}
	
	/**
	 * Handlers a, d and g show a StartApp ad and start loading the next one before opening the
	 * question screen; every other handler only sets the table and opens it.
	 */
	public void a(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		// Set before startActivity because SecondTestone reads the field in its onCreate.
		tablename1 = "Ages";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void b(View v){
		tablename1 = "AreaVolume";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void c(View v){
		tablename1 = "Average";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void d(View v){
		startAppAd.showAd();
		startAppAd.loadAd();
		tablename1 = "BoatsStreams";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void e(View v){
		tablename1 = "Calendar";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void f(View v){
		tablename1 = "Challenge";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void g(View v){
        startAppAd.showAd();
        startAppAd.loadAd();
		tablename1 = "Clock";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void h(View v){
		tablename1 = "Cubes";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	
	public void i(View v){
		tablename1 = "Fractions";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void j(View v){
		tablename1 = "HCFLCM";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void k(View v){
		tablename1 = "Interest";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void l(View v){
		tablename1 = "Mixtures";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void m(View v){
		tablename1 = "NumberSeries";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void n(View v){
		tablename1 = "Numbers";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	
	public void o(View v){
		tablename1 = "Partnership";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void p(View v){
		tablename1 = "Percentage";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void q(View v){
		tablename1 = "Permutations";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void r(View v){
		tablename1 = "PipesCisterns";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void s(View v){
		tablename1 = "Probability";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void t(View v){
		tablename1 = "ProfitLoss";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void u(View v){
		tablename1 = "RacesGames";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void v(View v){
		tablename1 = "RatioProportion";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void w(View v){
		tablename1 = "TimeDistance";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void x(View v){
		tablename1 = "TimeWork";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}
	public void y(View v){
		tablename1 = "Trains";
		Intent myIntent = new Intent(SecondClass.this, SecondTestone.class);
		startActivity(myIntent);
	}

	/**
	 * Offers a plain-text share message through the system chooser, so the user picks the
	 * receiving app.
	 */
	public void share(View v){
		Intent localIntent = new Intent("android.intent.action.SEND");
		localIntent.setType("text/plain");
		localIntent.putExtra("android.intent.extra.SUBJECT", "Aptitude IBPS 2014: ");
		localIntent.putExtra("android.intent.extra.TEXT",  "I've been using Aptitude IBPS 2014, " +
				"I think you may like it. http://market.android.com/search?q=pname:com.sampledev.aptitudetest" );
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
	 * isLoaded keeps show from running on an ad that has not finished loading; onCreate calls this
	 * only from the load callback.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
