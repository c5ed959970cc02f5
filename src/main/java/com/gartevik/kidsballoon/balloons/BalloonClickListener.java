/*
 * Forwards a touch-down on its balloon to the balloon's current listener, returning true so the
 * matching touch-up also comes to this listener.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BalloonClickListener extends InputListener {
	final Balloon b;

	BalloonClickListener(Balloon ball) {
		this.b = ball;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (b.listener != null) {
			b.listener.onTapped(b);
		}

		return true;
	}
}
