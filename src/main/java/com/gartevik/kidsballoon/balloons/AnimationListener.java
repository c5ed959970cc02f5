/*
 * Callback run by AnimatedSprite.act when a non-looping animation ends.
 */
package com.gartevik.kidsballoon.balloons;

public interface AnimationListener {
	public void onAnimationEnd(AnimatedSprite sprite);
}
