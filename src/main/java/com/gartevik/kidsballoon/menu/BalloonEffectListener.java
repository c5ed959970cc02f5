package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.balloons.AnimatedSprite;
import com.gartevik.kidsballoon.balloons.AnimationListener;
import com.gartevik.kidsballoon.balloons.PooledAnimatedSprite;

class BalloonEffectListener implements AnimationListener {

	private final PooledAnimatedSprite	e;
	final BalloonCollectListener collectListener;

	BalloonEffectListener(BalloonCollectListener collectListener, PooledAnimatedSprite e) {
		this.collectListener = collectListener;
		this.e = e;
	}

	@Override
	public void onAnimationEnd(AnimatedSprite s) {

		// The finished sprite leaves the stage, and e is returned to its pool.
		s.remove();

		e.release();

	}
}
