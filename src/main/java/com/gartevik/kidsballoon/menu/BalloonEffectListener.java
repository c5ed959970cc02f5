package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.balloons.AnimatedSprite;
import com.gartevik.kidsballoon.balloons.AnimationListener;
import com.gartevik.kidsballoon.balloons.PooledAnimatedSprite;

class BalloonEffectListener implements AnimationListener {

	private final PooledAnimatedSprite	effect;
	final BalloonCollectListener collectListener;

	BalloonEffectListener(BalloonCollectListener collectListener, PooledAnimatedSprite effect) {
		this.collectListener = collectListener;
		this.effect = effect;
	}

	@Override
	public void onAnimationEnd(AnimatedSprite s) {

		// The finished sprite leaves the stage, and effect is returned to its pool.
		s.remove();

		effect.release();

	}
}
