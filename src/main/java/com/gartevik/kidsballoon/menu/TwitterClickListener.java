/*
 * On a click of the menu's twit button, calls the game's openTwitter and then lets ClickListener
 * run its own clicked handling.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TwitterClickListener extends ClickListener {
	private final MenuScreen menuScreen;

	TwitterClickListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.menuScreen.game.openTwitter();
		super.clicked(event, x, y);
	}

	
}
