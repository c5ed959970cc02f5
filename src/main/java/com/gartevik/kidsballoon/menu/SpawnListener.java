/*
 * Spawns one balloon on each spawnTimer expiry; spawnBalloon returns early when the pool gives
 * none.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.TimerListener;

class SpawnListener implements TimerListener {
	final GameStage	stage;

	SpawnListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public void onExpired(BalloonTimer t) {

		stage.spawnBalloon();
	}
}
