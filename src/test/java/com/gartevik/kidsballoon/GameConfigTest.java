/*
 * Checks the config parser and the choice of screen size; the config helper gives each size case
 * its own file text.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;

import org.junit.Test;

import static org.junit.Assert.*;

public class GameConfigTest {
	/** Points Gdx.files' internal game_config at a file with the given text. */
	private static void config(String text) throws Exception {
		File file = File.createTempFile("game_config", "");
		file.deleteOnExit();
		java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
		// The proxy answers every Files method with a handle on the temp file, whatever path is
		// asked for; Gdx.files stays replaced after the test.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
				(proxy, method, args) -> new FileHandle(file));
	}

	@Test
	public void parseSkipsCommentsAndBlankLinesAndReadsSizes() {
		// The input covers a comment, a blank line, spaces around the equals sign, an unknown key
		// and two braced size pairs.
		GameConfig.parseConfig(new BufferedReader(new StringReader(
				"# sizes\n\ndebug_on=true\nsound_on = false\nunknown=1\nsupported_sizes={800, 480}, {1024,600}\n")));
		assertTrue(GameConfig.debugOn);
		assertFalse(GameConfig.soundOn);
		assertArrayEquals(new int[][] {{800, 480}, {1024, 600}}, GameConfig.supportedSizes);
	}

	@Test
	public void closestSumWinsAndSmallerSizesScoreWorse() throws Exception {
		config("supported_sizes={640,360},{1024,600}\n");
		// The 800x480 screen sums to 1280. The sums are 1000 for 640x360 and 1624 for 1024x600,
		// yet the larger size is expected, scaling 1024/800 = 1.28 and 600/480 = 1.25, with scale
		// the larger of the two.
		GameConfig.selectBestSize(800, 480);
		assertArrayEquals(new int[] {1024, 600}, GameConfig.selectedSize);
		assertEquals(1.28f, GameConfig.scaleX, 1e-4f);
		assertEquals(1.25f, GameConfig.scaleY, 1e-4f);
		assertEquals(1.28f, GameConfig.scale, 1e-4f);

		config("supported_sizes={800,480},{480,800}\n");
		// Both sizes sum to 1280, and the size that matches the screen's orientation is expected.
		GameConfig.selectBestSize(480, 800);
		assertArrayEquals(new int[] {480, 800}, GameConfig.selectedSize);

		config("supported_sizes={800,480}\n");
		// With only one size it is chosen even for a much larger screen, and the expected scale is
		// 1.
		GameConfig.selectBestSize(2000, 1200);
		assertArrayEquals(new int[] {800, 480}, GameConfig.selectedSize);
		assertEquals(1f, GameConfig.scale, 0f);
	}
}
