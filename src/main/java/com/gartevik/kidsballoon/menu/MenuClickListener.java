/*
 * Menu-button click: stops all music and returns to the menu through the current screen, which
 * must be a GameScreen for the cast to succeed.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gartevik.kidsballoon.manager.MusicManager;

class MenuClickListener extends ClickListener {
	final GameStage	stage;

	MenuClickListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		MusicManager.getInstance().stopAll();
		((GameScreen) stage.game.screen).showMenu();
		super.clicked(event, x, y);
	}
}
