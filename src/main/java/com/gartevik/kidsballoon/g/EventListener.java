/*
 * Two ways for the game to report a named event; FlurryTracker implements both.
 */
package com.gartevik.kidsballoon.g;

/**
 * Logs named events to the analytics service.
 */
public interface EventListener {
	void reportEvent(String event);

	void log(String event);
}
