/*
 * Runs on the render thread after the splash finishes. It fetches the pack and other atlases and
 * loads the sounds, then swaps to the menu screen, which disposes the splash.
 */
package com.gartevik.kidsballoon;

import com.gartevik.kidsballoon.manager.SoundManager;
import com.gartevik.kidsballoon.menu.MenuScreen;

class ResetGameRunnable implements Runnable
{
	final GameScreenListener listener;
	
	ResetGameRunnable(GameScreenListener l)
	{
		listener = l;
	}
	
	public void run()
	{
		listener.game.assets.fetchPackAtlas();
		listener.game.assets.fetchAtlases();
		SoundManager.getInstance().load();
		listener.game.setScreen(new MenuScreen(listener.game));
	}
}
