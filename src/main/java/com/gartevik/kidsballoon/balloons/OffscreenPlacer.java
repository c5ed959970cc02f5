/*
 * Works out a start point just outside the chosen screen edge for an image and stores it in posX
 * and posY; the image itself is not moved.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.kidsballoon.menu.GameStage;

public class OffscreenPlacer {
	public float posX;
	public float posY;
	private GameStage stage;
	private ScreenEdge side;

	public OffscreenPlacer(GameStage stage, ScreenEdge side) {
		this.side = side;
		this.stage = stage;
	}

	public void placeOutside(Image item) {
		float minX = 0;
		float minY = 0;
		float maxX = stage.getWidth();
		float maxY = stage.getHeight();

		float spriteWidth = item.getWidth();
		float spriteHeight = item.getHeight();

		switch (side) {
		// For the left edge, x is one sprite width left of 0 and y is random from -height to stage
		// height plus height.
		case left:
			minX = -spriteWidth;
			maxX = -spriteWidth;

			minY = -spriteHeight;
			maxY = spriteHeight + stage.getHeight();

			posX = minX;
			posY = MathUtils.random(minY, maxY);
			break;

		case right:
			// For the right edge, x is a full sprite width beyond the stage width: a 100-px sprite
			// on a 480-px stage gives 580.
			minX = spriteWidth + stage.getWidth();
			maxX = spriteWidth + stage.getWidth();

			minY = -spriteHeight;
			maxY = spriteHeight + stage.getHeight();

			posX = minX;
			posY = MathUtils.random(minY, maxY);
			break;

		case bottom:
			// For the bottom edge, y is one sprite height below 0 and x is random across the
			// widened span.
			minX = -spriteWidth;
			maxX = spriteWidth + stage.getWidth();

			minY = -spriteHeight;
			maxY = -spriteHeight;

			posX = MathUtils.random(minX, maxX);
			posY = minY;

			break;
		}

	}
}
