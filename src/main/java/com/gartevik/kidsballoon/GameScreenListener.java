/*
 * Splash-screen finish callback: it defers ResetGameRunnable through libGDX's postRunnable, so
 * loading and the switch to the menu run on the render thread.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.Gdx;
import com.gartevik.kidsballoon.menu.FinishCallback;

class GameScreenListener implements FinishCallback
{
	final BalloonGame game;
	
	GameScreenListener(BalloonGame g)
	{
		game=g;
	}
	
	public void onFinished()
	{
		Gdx.app.postRunnable(new ResetGameRunnable(this));
	}
}
