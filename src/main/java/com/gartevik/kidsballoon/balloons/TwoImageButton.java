/*
 * A button that draws a texture region itself instead of using Button's drawing. The constructor
 * sets the up and down regions to the same region, and the pressed offsets stay 0, so the button
 * looks the same pressed or not.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TwoImageButton extends Button {
	private TextureRegion upRegion;
	private TextureRegion downRegion;
	private float pressedOffsetX;
	private float pressedOffsetY;

	public TwoImageButton(TextureRegion upRegion) {
		// The style's up drawable gives the button its preferred size from the region.
		super(new ButtonStyle(new TextureRegionDrawable(upRegion), null, null));
		this.upRegion = upRegion;
		this.downRegion = upRegion;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion region;
		float offsetX;
		float offsetY;

		// isPressed is true while a touch on the button is held down.
		if (isPressed()) {
			region = downRegion;
			offsetX = pressedOffsetX;
			offsetY = pressedOffsetY;
		} else {
			region = upRegion;
			offsetX = 0;
			offsetY = 0;
		}

		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a
				* parentAlpha);

		// Button's own draw is never called, so only this region is drawn and a region without a
		// texture draws nothing.
		if (region.getTexture() != null) {
			if (getScaleX() == 1 && getScaleY() == 1 && getRotation() == 0)
				batch.draw(region, getX() - offsetX, getY() + offsetY,
						getWidth(), getHeight());
			else
				batch.draw(region, getX() - offsetX, getY() + offsetY,
						getOriginX(), getOriginY(), getWidth(), getHeight(),
						getScaleX(), getScaleY(), getRotation());
		}
	}
}
