/*
 * A lazily made singleton that holds one BitmapFont per name. loadFont hands out copies that use
 * those fonts' textures, and clear disposes the shared fonts.
 */
package com.gartevik.kidsballoon.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * The pages of each font are loaded from fonts/<name>.fnt on first use and shared. Every caller
 * gets a BitmapFont of its own over them, so a scale it sets applies to its own labels only.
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
		// Fresh font data is parsed from the file on every call, so each copy has its own scale;
		// only the texture regions are shared. Copies must not be drawn after clear has disposed
		// those textures.
		return new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("fonts/" + name + ".fnt"), false),
				font.getRegions(), true);
	}

	public void clear() {
		for (BitmapFont font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
