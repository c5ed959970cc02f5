/*
 * Turns touches on a ToggleImage into toggles, using the image's pressed flag to allow only one
 * toggle per press.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ToggleTouchListener extends InputListener {
	final ToggleImage owner;

	ToggleTouchListener(ToggleImage toggleImage) {
		this.owner = toggleImage;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {
		boolean hit = owner.hit(x, y) != null;
		// While one press is held, further touch-downs are refused, so a second finger cannot
		// toggle again.
		if (hit && !owner.pressed) {
			owner.pressed = true;
			owner.flipped = !owner.flipped;
			if (owner.listener != null) {
				owner.listener.onToggled(owner);
			}
			// Returning true means the touch-up for this pointer will come here and clear pressed.
			return true;
		}

		return false;

	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		if (owner.pressed) {
			owner.pressed = false;
		}
	}
}
