/*
 * Starts the app and checks that the game view sits in rootLayout, that the first frame shows the
 * splash and that the menu follows. It then unloads every atlas and loads them all again.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.backends.android.Phone;
import com.gartevik.kidsballoon.manager.TextureManager;
import com.gartevik.kidsballoon.menu.MenuScreen;
import com.gartevik.kidsballoon.menu.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsSplashThenMenu() {
		Phone<KidsBalloonActivity> phone = Phone.start(KidsBalloonActivity.class);
		KidsBalloonActivity activity = phone.activity;
		assertSame(activity.rootLayout, phone.view().getParent());
		// After one frame the splash is expected, before loading has moved on to the menu.
		phone.frame(0.02f);
		assertTrue(activity.game.screen instanceof SplashScreen);
		assertTrue(phone.waitFor(() -> activity.game.screen instanceof MenuScreen));

		// atlases unloaded and loaded again are fresh ones, not the disposed
		TextureManager textures = activity.game.assets;
		textures.unloadAll();
		textures.loadAtlas();
		textures.loadAtlases();
		// Blocks until the asset manager's queue is loaded, so both fetches find their atlases.
		textures.assetManager.finishLoading();
		textures.fetchPackAtlas();
		textures.fetchAtlases();
		// libGDX sets a disposed texture's handle to 0, so a nonzero handle shows a newly made
		// texture.
		assertNotEquals(0, textures.atlas.getRegions().first().getTexture().getTextureObjectHandle());
		assertNotEquals(0, textures.atlases.get("atlas.atlas").getRegions().first().getTexture().getTextureObjectHandle());
	}
}
