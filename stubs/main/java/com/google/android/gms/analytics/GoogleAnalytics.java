// Stand-in for Google Analytics (not served by any registry here): hands out trackers that keep
// the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * configResId is ignored; the real method reads the tracker configuration from that resource.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
