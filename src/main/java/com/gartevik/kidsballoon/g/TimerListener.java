/*
 * Receives the timer that fired, so one listener can serve several timers.
 */
package com.gartevik.kidsballoon.g;

/**
 * Called each time a BalloonTimer expires.
 */
public interface TimerListener {
	void onExpired(BalloonTimer timer);
}
