package com.gartevik.kidsballoon.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * One BitmapFont a name, loaded from fonts/<name>.fnt on first use and shared by every later
 * caller, so a scale set on it applies to all of them.
 */
public class FontCache {
	private static FontCache instance;
	private final HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

	private FontCache() {
	}

	public static synchronized FontCache getInstance() {
		if (instance == null) {
			instance = new FontCache();
		}
		return instance;
	}

	public BitmapFont loadFont(String name) {
		BitmapFont font = fonts.get(name);
		if (font == null) {
			font = new BitmapFont(Gdx.files.internal("fonts/" + name + ".fnt"));
			fonts.put(name, font);
		}
		return font;
	}

	public void clear() {
		for (BitmapFont font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
