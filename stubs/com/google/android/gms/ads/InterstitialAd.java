// Stand-in for the Google Mobile Ads SDK interstitial; ad services are not rebuilt here. No ad is
// ever delivered: it never loads and never calls its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Fixed at false here, so code that checks it before show never shows.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
