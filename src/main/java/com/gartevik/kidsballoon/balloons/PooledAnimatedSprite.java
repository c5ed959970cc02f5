/*
 * An AnimatedSprite drawn from a capped pool of 20: obtain returns null when none are left, and
 * release detaches the sprite and returns it.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Pool;

public class PooledAnimatedSprite extends AnimatedSprite {

	private static Pool<PooledAnimatedSprite> pool;
	public static int poolCount = 20;

	public PooledAnimatedSprite(TextureAtlas atlas) {
		super(atlas);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void start() {

		// playRange leaves finished untouched, so restart is needed to clear it; elapsed left over
		// from the last use carries into frame 0.
		playRange(0, 3, 30, false);
		restart();
	}

	public static PooledAnimatedSprite obtain() {

		PooledAnimatedSprite instance;
		if (poolCount > 0) {
			poolCount--;
			instance = pool.obtain();

		} else {
			instance = null;
		}
		return instance;
	}

	public void release() {
		remove();

		pool.free(this);
		poolCount++;
	}

	public static void initPool(TextureAtlas atlas) {
		poolCount = 20;
		pool = new SpritePool(20, 20, atlas);
	}

	public static void disposePool() {
		pool = null;
	}

}
