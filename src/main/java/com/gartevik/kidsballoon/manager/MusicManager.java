/*
 * A singleton around one looping track. loadMusic creates it once, setMenuMusic starts or stops
 * it, and dispose frees it so that a later loadMusic builds it again.
 */
package com.gartevik.kidsballoon.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.gartevik.kidsballoon.GameConfig;

/**
 * The music of a round, loaded when a round replaces the menu music.
 */
public class MusicManager {
	private static MusicManager instance;
	private Music gameMusic;

	private MusicManager() {
	}

	public static synchronized MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}

	public void loadMusic() {
		if (gameMusic == null) {
			gameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/game.mp3"));
			gameMusic.setLooping(true);
		}
	}

	/**
	 * false plays the round's music while sound is on; true stops it for the menu.
	 */
	public void setMenuMusic(boolean menu) {
		// Before loadMusic there is nothing to play, so the call does nothing.
		if (gameMusic == null) {
			return;
		}
		// With sound off the music stops even during a round; because stop rewinds the track, the
		// next play starts from the beginning.
		if (menu || !GameConfig.soundOn) {
			gameMusic.stop();
		} else {
			gameMusic.play();
		}
	}

	public void stopAll() {
		if (gameMusic != null) {
			gameMusic.stop();
		}
	}

	public void dispose() {
		if (gameMusic != null) {
			gameMusic.dispose();
			gameMusic = null;
		}
	}
}
