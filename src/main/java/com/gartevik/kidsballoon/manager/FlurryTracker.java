/*
 * Implements EventListener by passing each event name straight to FlurryAgent; startSession and
 * endSession bracket the session for the context given at construction.
 */
package com.gartevik.kidsballoon.manager;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.gartevik.kidsballoon.g.EventListener;

/**
 * Sends the game's events to Flurry and opens and closes its session with the activity.
 */
public class FlurryTracker implements EventListener {
	private final Context context;

	public FlurryTracker(Context context) {
		this.context = context;
		FlurryAgent.addModule(com.flurry.android.a.a.a.a());
	}

	public void startSession() {
		FlurryAgent.onStartSession(context);
	}

	public void endSession() {
		FlurryAgent.onEndSession(context);
	}

	@Override
	public void reportEvent(String event) {
		FlurryAgent.logEvent(event);
	}

	@Override
	public void log(String event) {
		// Makes the same call as reportEvent, so both names lead to one event log.
		FlurryAgent.logEvent(event);
	}
}
