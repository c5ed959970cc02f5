/*
 * Starts a game from the play button: saves isFirstTime as false, plays a tick if sound is on,
 * records the click and replaces the menu with a new GameScreen.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.manager.SoundManager;

class PlayClickListener extends ClickListener {
	private final MenuScreen menuScreen;

	PlayClickListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Preferences prefs = Gdx.app.getPreferences("BaloonPrefs");
		prefs.putBoolean("isFirstTime", false);
		// flush writes the flag to storage now, before the screen changes.
		prefs.flush();
		if(GameConfig.soundOn)
			try{
			// Any failure of the tick sound is swallowed, so it cannot keep the game from
			// starting.
			SoundManager.getInstance().tickSound.play();
			}catch (Exception e){}
		
		this.menuScreen.game.trackEvent("Clicks","Button","Menu");
		this.menuScreen.game.setScreen(new GameScreen(this.menuScreen.game));
		super.clicked(event, x, y);
	}
}
