// Stand-in for the ad network's full-screen ad (not served by any registry here): it counts and
// logs its loads and shows; it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	public int loads;
	public int shows;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd() {
		loads++;
	}

	/**
	 * Counts even when nothing was loaded; the real show() needs a loaded ad.
	 */
	public void show() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
		shows++;
	}
}
