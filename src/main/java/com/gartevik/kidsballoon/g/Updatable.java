/*
 * One frame's step; BalloonTimer adds delta to its elapsed seconds.
 */
package com.gartevik.kidsballoon.g;

/**
 * Something advanced once a frame by the screen that owns it.
 */
public interface Updatable {
	void update(float delta);
}
