/*
 * Restarts the round on touch-up once it is over and readyToRestart is set.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class StageTouchListener extends InputListener {
	final GameStage	stage;

	StageTouchListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true claims the touch, without which scene2d would not deliver touchUp.
		return true;
	}

	 


	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		if (stage.gameOver && stage.readyToRestart) {

			stage.restart();

		}

		super.touchUp(event, x, y, pointer, button);
	}
}
