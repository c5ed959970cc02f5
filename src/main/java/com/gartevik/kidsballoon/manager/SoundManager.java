/*
 * A singleton whose public sounds are null until load and null again after release, so users must
 * call load first.
 */
package com.gartevik.kidsballoon.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's short sounds: the pop of a balloon and the tick of the play button.
 */
public class SoundManager {
	private static SoundManager instance;
	public Sound boomSound;
	public Sound tickSound;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void load() {
		boomSound = Gdx.audio.newSound(Gdx.files.internal("audio/boom.wav"));
		tickSound = Gdx.audio.newSound(Gdx.files.internal("audio/tick.wav"));
	}

	/**
	 * Each sound is disposed and set to null, so a second release does nothing and load can run
	 * again.
	 */
	public void release() {
		if (boomSound != null) {
			boomSound.dispose();
			boomSound = null;
		}
		if (tickSound != null) {
			tickSound.dispose();
			tickSound = null;
		}
	}
}
