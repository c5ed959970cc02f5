/*
 * On readyTimer expiry, allows the next touch-up after game over to restart the round.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.TimerListener;

class ReadyListener implements TimerListener {
	final GameStage	stage;

	ReadyListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public void onExpired(BalloonTimer t) {
		stage.readyToRestart = true;

	}
}
