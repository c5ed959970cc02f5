/*
 * Passes every touch-down on the menu stage, in the stage root's coordinates, to the purchase
 * popup's checkTouch and claims that touch.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BackgroundTouchListener extends InputListener {
	private final MenuScreen menuScreen;

	BackgroundTouchListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.menuScreen.packPanel.checkTouch(x, y);
		return true;
	}
}
