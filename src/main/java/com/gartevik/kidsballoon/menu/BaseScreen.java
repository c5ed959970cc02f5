/*
 * Base for screens: keeps the game object passed in and requires render, pause, resume and
 * dispose.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.BalloonGame;

public abstract class BaseScreen {

	public BalloonGame game;
	public BaseScreen(BalloonGame game) {
		this.game = game;
	}

	public abstract void render(float delta);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
}
