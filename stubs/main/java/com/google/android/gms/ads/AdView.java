// Stand-in for the ad network's banner (not served by any registry here): a plain view with a unit
// id that counts its loads; it fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	public int loads;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * Only counts; the real AdView.loadAd takes an AdRequest and fetches an ad.
	 */
	public void loadAd() {
		loads++;
	}

	public void destroy() {
		destroyed = true;
	}
}
