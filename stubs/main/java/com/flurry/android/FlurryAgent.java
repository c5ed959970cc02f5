// Stand-in for the Flurry analytics agent (not served by any registry here). It keeps what it was
// asked in memory and logs it; nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import com.flurry.sdk.cf;
import com.flurry.sdk.w;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	public static final w session = new w();
	public static final List<String> events = new ArrayList<String>();
	private static final List<cf> modules = new ArrayList<cf>();

	private FlurryAgent() {
	}

	public static synchronized void addModule(cf module) {
		if (!modules.contains(module)) {
			modules.add(module);
		}
	}

	public static synchronized void onStartSession(Context context) {
		session.active = true;
		for (cf module : modules) {
			module.a(session, context);
		}
	}

	public static synchronized void onEndSession(Context context) {
		session.active = false;
	}

	public static synchronized void logEvent(String event) {
		Log.i("FlurryAgent", "event: " + event);
		events.add(event);
	}
}
