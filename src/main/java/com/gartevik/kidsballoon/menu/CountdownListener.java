/*
 * Each countdownTimer expiry takes one second off the round clock and redraws it; at zero it calls
 * endGame and sets gameOver, after which expiries change nothing.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.TimerListener;

class CountdownListener implements TimerListener {
	final GameStage	stage;

	CountdownListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public void onExpired(BalloonTimer t) {
		if (!stage.gameOver) {
			stage.countdown--;
			stage.timerLabel.setText(stage.formatTime(stage.countdown));
			if (stage.countdown <= 0) {
				stage.endGame();
				stage.gameOver = true;
			}
		}

	}
}
