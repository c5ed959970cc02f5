/*
 * A pooled balloon image: initPool must run before obtain, and obtain returns null once all 20 are
 * handed out. recycle detaches the balloon and returns it to the pool.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.kidsballoon.menu.GameStage;

/**
 * An image loaded from the stage's assets that reports taps through listener. Its instances come
 * from a pool capped at 20.
 */
public class Balloon extends Image {
	private static Pool<Balloon> pool;
	/**
	 * This count is kept separately from the pool and goes back to 20 on each initPool.
	 */
	public static int poolCount = 20;
	public float velocityY;
	public float velocityX;
	public boolean popped = false;
	public float wobble;
	public float scale;

	public boolean touched = false;
	GameStage gameStage;
	public BalloonListener listener;

	public Balloon(GameStage gameStage, String r) {
		super(gameStage.assets.findRegion(r));
		this.gameStage = gameStage;
		scale = 1.0f;
		// Centring the origin makes scaling and rotation pivot on the balloon's middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addListener(new BalloonClickListener(this));
	}

	public static Balloon obtain() {

		Balloon instance;
		if (poolCount > 0) {
			poolCount--;
			instance = pool.obtain();

		} else {
			instance = null;
		}
		return instance;
	}

	public void recycle() {

		this.remove();
		// Clearing the listener stops a reused balloon from reporting taps to its previous owner;
		// popped, touched, velocities and scale are left as they were.
		listener = null;
		pool.free(this);
		poolCount++;

	}

	public static void initPool(GameStage gameStage) {
		poolCount = 20;
		pool = new BalloonPool(20, 20, gameStage);

	}

	public static void disposePool() {
		pool = null;
	}

}
