/*
 * Builds new balloons for Balloon's pool and keeps at most 20 free ones. Each balloon picks its
 * atlas region when it is created.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.kidsballoon.menu.GameStage;

class BalloonPool extends Pool<Balloon> {
	private final GameStage gameStage;

	BalloonPool(int initialCapacity, int max, GameStage gameStage) {
		super(initialCapacity, max);
		this.gameStage = gameStage;

	}

	@Override
	protected Balloon newObject() {
		return createBalloon();

	}

	protected Balloon createBalloon() {

		// random(100) yields 0 to 100, so this branch is taken 60 times in 101, and only when the
		// stored flag is true; otherwise one of "b1" to "b5" is picked.
		String region = MathUtils.random(100) > 40 && Gdx.app.getPreferences("BaloonPrefs").getBoolean(gameStage.game.purchaseKey)
				? "an" + gameStage.nextNumber()
				: "b" + MathUtils.random(1, 5);
		return new Balloon(gameStage, region);

	}
}
