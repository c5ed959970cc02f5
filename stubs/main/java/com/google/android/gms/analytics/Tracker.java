// Stand-in for Google Analytics (not served by any registry here): keeps and logs each hit, with
// the screen name set at the time.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private String screenName;

	public synchronized void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Nothing is dispatched, unlike the real send. The screen is stored under a plain key.
	 */
	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		if (screenName != null) {
			hit.put("screen", screenName);
		}
		Log.i("Tracker", "hit: " + hit);
		hits.add(hit);
	}
}
