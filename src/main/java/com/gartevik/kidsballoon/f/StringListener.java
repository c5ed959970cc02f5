/*
 * ValueDispatcher implements it, turning the key into a store purchase.
 */
package com.gartevik.kidsballoon.f;

/**
 * Receives a key from the game, such as the purchase key when BUY is tapped.
 */
public interface StringListener {
	void onValue(String value);
}
