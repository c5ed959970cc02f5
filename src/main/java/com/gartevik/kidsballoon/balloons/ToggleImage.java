/*
 * An actor that draws one of two regions, chosen by flipped, which ToggleTouchListener inverts on
 * each accepted touch. Each draw resizes the actor to the chosen region, so hit tests follow the
 * image shown. When flipped, the image is shifted left by xOffset.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ToggleImage extends Actor {
	public final TextureRegion defaultRegion;
	public final TextureRegion alternateRegion;

	public boolean flipped = false;
	protected boolean pressed = false;

	public ToggleListener listener;
	private int xOffset = 0;
	private int yOffset = 0;

	public ToggleImage() {
		// These empty regions have no texture, so draw renders nothing for an actor built this
		// way.
		alternateRegion = new TextureRegion();
		defaultRegion = new TextureRegion();
		addListener(new ToggleTouchListener(this));

	}


	public ToggleImage(TextureRegion defaultTexture, TextureRegion toggleTexture) {
		// The first size comes from the toggle texture, but draw replaces it with the current
		// region's size.
		setWidth(toggleTexture.getRegionWidth());
		setHeight(toggleTexture.getRegionHeight());
		// A 100-px default and a 120-px toggle give 10, so the flipped image is drawn 10 px left
		// of x, centred over the default one; yOffset stays 0.
		this.xOffset = Math.abs(defaultTexture.getRegionWidth() - toggleTexture.getRegionWidth()) / 2;
		defaultRegion = new TextureRegion(defaultTexture);
		alternateRegion = new TextureRegion(toggleTexture);
		addListener(new ToggleTouchListener(this));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float tempX, tempY;
		if (!flipped) {
			setWidth(defaultRegion.getRegionWidth());
			setHeight(defaultRegion.getRegionHeight());
			tempX = tempY = 0;
		} else {
			setWidth(alternateRegion.getRegionWidth());
			setHeight(alternateRegion.getRegionHeight());
			tempX = xOffset;
			tempY = yOffset;
		}
		TextureRegion region = flipped ? alternateRegion : defaultRegion;

		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a
				* parentAlpha);

		if (region.getTexture() != null) {
			// When there is no scale or rotation, the simpler draw call is used.
			if (getScaleX() == 1 && getScaleY() == 1 && getRotation() == 0)
				batch.draw(region, getX() - tempX, getY() + tempY,
						getWidth(), getHeight());
			else
				batch.draw(region, getX() - tempX, getY() + tempY,
						getOriginX(), getOriginY(), getWidth(), getHeight(),
						getScaleX(), getScaleY(), getRotation());
		}
	}

	/**
	 * Used by ToggleTouchListener: a point counts only when it lies strictly inside the current
	 * size, so a touch at x or y of 0 is rejected.
	 */
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < getWidth() && y < getHeight() ? this : null;
	}
}
