/*
 * Builds a sprite from four burst regions added out of order and checks that they sort by the
 * number in their names. It then plays the range forward, forward again and backward, counting end
 * reports.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.backends.android.Phone;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSpriteTest {
	private int ends;

	@Test
	public void framesFollowTheNumbersInTheirNamesAndPlayOnce() {
		Phone<KidsBalloonActivity> phone = Screens.startToMenu();
		TextureAtlas loaded = phone.activity.game.assets.atlases.get("atlas.atlas");
		TextureAtlas atlas = new TextureAtlas();
		// Copied into a new atlas in scrambled order, so only the sprite's sort can put them
		// right.
		for (String name : new String[] {"burst3", "burst1", "burst4", "burst2"}) {
			TextureAtlas.AtlasRegion r = loaded.findRegion(name);
			atlas.addRegion(name, r.getTexture(), r.getRegionX(), r.getRegionY(), r.getRegionWidth(), r.getRegionHeight());
		}
		AnimatedSprite sprite = new AnimatedSprite(atlas);
		for (int i = 0; i < 4; i++) {
			assertEquals("burst" + (i + 1), sprite.frames[i].name);
		}

		sprite.listener = s -> ends++;
		// Each act of 0.031 s is expected to move exactly one frame with the rate argument 30.
		sprite.playRange(0, 3, 30, false);
		sprite.restart();
		for (int frame = 1; frame <= 3; frame++) {
			sprite.act(0.031f);
			assertEquals(frame, sprite.currentFrame);
		}
		sprite.act(0.031f);
		// A fourth act stays on the last frame, and the end has been reported once.
		assertEquals(3, sprite.currentFrame);
		assertEquals(1, ends);

		// played again, and backwards, the whole range plays and ends on its last frame
		sprite.restart();
		for (int frame = 1; frame <= 3; frame++) {
			sprite.act(0.031f);
			assertEquals(frame, sprite.currentFrame);
		}
		// Two ends after three acts shows that the end is reported on reaching the last frame.
		assertEquals(2, ends);
		sprite.playRange(3, 0, 30, false);
		sprite.restart();
		// Backward from frame 3, the acts show 2, 1 and 0, and then the sprite holds at 0.
		for (int frame = 2; frame >= 0; frame--) {
			sprite.act(0.031f);
			assertEquals(frame, sprite.currentFrame);
		}
		sprite.act(0.031f);
		assertEquals(0, sprite.currentFrame);
		assertEquals(3, ends);
	}
}
