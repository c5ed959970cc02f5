/*
 * Creates PooledAnimatedSprites that all share one atlas, and keeps at most 20 free ones in the
 * pool.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Pool;

class SpritePool extends Pool<PooledAnimatedSprite> {
	private final TextureAtlas atlas;

	SpritePool(int initialCapacity, int max, TextureAtlas atlas) {
		super(initialCapacity, max);
		this.atlas = atlas;

	}

	@Override
	protected PooledAnimatedSprite newObject() {
		return createSprite();

	}

	protected PooledAnimatedSprite createSprite() {
		return new PooledAnimatedSprite(atlas);

	}
}
