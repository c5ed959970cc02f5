/*
 * Draws an image with batch blending switched off and switches it back on afterwards; keepBlending
 * is never set, so blending is always disabled for the draw.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BlendingImage extends Image
{
	private boolean keepBlending = false;

	public BlendingImage(TextureRegion region)
	{
		super(region);

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{

		if (!keepBlending)
			batch.disableBlending();
		super.draw(batch, parentAlpha);
		if (!keepBlending)
			batch.enableBlending();
	}
}
