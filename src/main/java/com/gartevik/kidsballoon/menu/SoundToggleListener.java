/*
 * Handles the sound toggle: flips the global soundOn flag, starts the menu music looping (creating
 * it once if needed) or stops it, then saves the new flag under SOUND, the key MenuScreen reads
 * when it builds.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.balloons.ToggleImage;
import com.gartevik.kidsballoon.balloons.ToggleListener;

class SoundToggleListener implements ToggleListener {
	private final MenuScreen menuScreen;

	SoundToggleListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public void onToggled(ToggleImage toggle) {
		Preferences prefs = Gdx.app.getPreferences("BaloonPrefs");
		GameConfig.soundOn = !GameConfig.soundOn;
		if(GameConfig.soundOn){
			if(this.menuScreen.game.music==null){
				this.menuScreen.game.music = Gdx.audio.newMusic(Gdx.files.internal("audio/menu.mp3"));
			}
			try {
			this.menuScreen.game.music.play();
			this.menuScreen.game.music.setLooping(true);
			}catch (Exception e){}
		}else{
			// music is still null if sound stayed off since launch, so stopping is skipped then.
			if(this.menuScreen.game.music!=null){
				try {
				this.menuScreen.game.music.stop();
				}catch(Exception o){}
			}
		}

		prefs.putBoolean("SOUND", GameConfig.soundOn);
		prefs.flush();
	}
}
