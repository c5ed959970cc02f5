/*
 * Receives taps forwarded from a Balloon's input listener.
 */
package com.gartevik.kidsballoon.balloons;

public interface BalloonListener {
	void onTapped(Balloon balloon);
}
