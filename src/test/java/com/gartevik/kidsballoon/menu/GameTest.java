/*
 * Robolectric tests of the game itself, starting from the menu where AtMenu leaves the app. They
 * cover the best score on the menu, the 90 s round with its timer, balloon spawning, popping and
 * pooling, the game-over panel with the stored best and the restart, the menu button, and the
 * sound switch. Tests tap actors found through the Screens helpers, move time on with phone.frame
 * and phone.run, and read GameStage fields and the BaloonPrefs preferences. countPops swaps the
 * shared pop sound for a counting proxy, so the number of plays can be checked without audio.
 */
package com.gartevik.kidsballoon.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.Phone;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.AtMenu;
import com.gartevik.kidsballoon.Screens;
import com.gartevik.kidsballoon.balloons.Balloon;
import com.gartevik.kidsballoon.balloons.FloatingLabel;
import com.gartevik.kidsballoon.balloons.PooledAnimatedSprite;
import com.gartevik.kidsballoon.balloons.ToggleImage;
import com.gartevik.kidsballoon.manager.SoundManager;
import com.gartevik.kidsballoon.ui.GameOverPanel;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AtMenu {
	/**
	 * Plays counted by the proxy that countPops installs. JUnit makes a new instance for each
	 * test, so this starts at 0.
	 */
	private int pops;

	/**
	 * Fails at once if the tap did not switch to the game screen, so callers can rely on the
	 * returned stage.
	 */
	private GameStage play() {
		phone.tap(Screens.withListener(menu().stage.getRoot(), "PlayClickListener"));
		assertTrue(activity.game.screen instanceof GameScreen);
		return ((GameScreen) activity.game.screen).stage;
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("BaloonPrefs", Context.MODE_PRIVATE);
	}

	/** Counts the pop sounds played from now on. */
	private void countPops() {
		// Replaces the pop sound held by SoundManager for the rest of the test. Only play calls
		// are counted. Methods returning long, as play does with its sound id, get 0L, and every
		// other method gets null.
		SoundManager.getInstance().boomSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
				new Class<?>[] {Sound.class}, (proxy, method, args) -> {
					if (method.getName().equals("play")) {
						pops++;
					}
					return method.getReturnType() == long.class ? 0L : null;
				});
	}

	/**
	 * Frames until a balloon is well inside the play area, away from the top bar, and the stage's
	 * hit test gives its middle to it (no other balloon lies over that point).
	 */
	private Balloon balloonInView(GameStage stage) {
		// Gives up after 200 frames of 0.05 s, which is 10 s of game time.
		for (int i = 0; i < 200; i++) {
			for (Balloon b : stage.activeBalloons) {
				Vector2 middle = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
				// The bounds keep the balloon well inside the 480 × 800 stage, and the hit test
				// makes sure a tap at its middle reaches it and not another balloon.
				if (b.getX() > 40 && b.getX() < 380 && b.getY() > 100 && b.getY() < 600
						&& stage.hit(middle.x, middle.y, true) == b) {
					return b;
				}
			}
			phone.frame(0.05f);
		}
		throw new AssertionError("no balloon came into view");
	}

	@Test
	public void menuShowsStoredBestScore() {
		assertTrue(Screens.texts(menu().uiGroup).containsAll(java.util.Arrays.asList("Max Score: ", "0")));
		phone.frame(0.05f);
		// One frame lays the labels out. The two text heights must then stand in the ratio 1.3 /
		// 1.2 ≈ 1.083, within 0.01.
		assertEquals(1.3f / 1.2f, Screens.textHeight(menu().uiGroup, "Max Score: ") / Screens.textHeight(menu().uiGroup, "0"), 0.01f);
	}

	@Test
	public void roundCountsDownSpawnsAndPops() {
		countPops();
		GameStage stage = play();
		// A round starts at 90 s, shown as 01:30, and one 1 s frame brings it to 01:29. formatTime
		// does not wrap minutes, so 600 gives 10:00.
		assertEquals("01:30", stage.timerLabel.getText().toString());
		phone.frame(1f);
		assertEquals("01:29", stage.timerLabel.getText().toString());
		assertEquals("00:05", stage.formatTime(5));
		assertEquals("10:00", stage.formatTime(600));

		Balloon balloon = balloonInView(stage);
		float y = balloon.getY();
		phone.frame(0.1f);
		assertNotEquals(y, balloon.getY(), 0.001f);
		// Looked up again because the balloon moved during the last frame and may have left the
		// safe area.
		balloon = balloonInView(stage);
		phone.tap(balloon);
		// One pop gives a score of 1 and the label "1 x", takes the balloon off activeBalloons,
		// leaves a burst sprite in the balloon layer and a floating "+1", and plays the pop sound
		// once.
		assertEquals(1, stage.score);
		assertEquals("1 x", stage.scoreLabel.getText().toString());
		assertFalse(stage.activeBalloons.contains(balloon));
		assertFalse(Screens.all(stage.balloonLayer, PooledAnimatedSprite.class).isEmpty());
		assertTrue(Screens.texts(stage.getRoot()).contains("+1"));
		assertFalse(Screens.all(stage.getRoot(), FloatingLabel.class).isEmpty());
		assertEquals(1, pops);

		// 30 s of balloons: far more than the pool's 20 are spawned, so those that left came back
		phone.run(30, 0.1f);
		// Pooled plus active balloons come to exactly the pool size of 20, so none was lost and
		// none was made beyond it.
		assertEquals(20, Balloon.poolCount + stage.activeBalloons.size());
		// none is past the bounds where the stage removes balloons, but for one placed at a side edge
		// in the last frame: the side edges place balloons up to their own height above the top
		for (Balloon b : stage.activeBalloons) {
			boolean placedAtSide = b.getX() == -b.getWidth() || b.getX() == stage.getWidth() + b.getWidth();
			// The right edge of every balloon must lie no more than 20 px left of x = 0.
			assertTrue((placedAtSide || b.getY() <= stage.getHeight() + 40) && b.getX() + b.getWidth() + 20 >= 0);
		}
	}

	@Test
	public void roundEndsStoresBestAndRestartsAfterThreeSeconds() {
		GameStage stage = play();
		// One pop first, so the best score stored at the end of the round is 1.
		phone.tap(balloonInView(stage));
		// short frames up to the one that ends the round, so the clock is just into its second
		for (int i = 0; i < 1000 && !stage.gameOver; i++) {
			// Steps of 0.1 s, capped at 1000 frames (100 s of game time).
			phone.frame(0.1f);
		}
		assertTrue(stage.gameOver);
		GameOverPanel panel = Screens.all(stage.getRoot(), GameOverPanel.class).get(0);
		assertTrue(Screens.texts(panel).containsAll(java.util.Arrays.asList("Time's up!", "Balloons", "x1")));
		// the counter, from its icon to the end of the score, stands in the middle
		Label count = panel.scoreLabel;
		assertEquals(stage.getWidth() / 2, count.getParent().getX() + (count.getX() + count.getWidth()) / 2, 0.01f);
		// The best score is stored as a string under survivalMaxScore.
		assertEquals("1", prefs().getString("survivalMaxScore", ""));

		// A tap at the middle of the 480 × 800 screen right after game over does nothing. After 3
		// s more, which is six 0.5 s frames, the same tap restarts the round with the countdown at
		// 90 and the score at 0.
		phone.tap(240, 400);
		assertTrue(stage.gameOver);
		phone.run(3, 0.5f);
		phone.tap(240, 400);
		assertFalse(stage.gameOver);
		assertEquals(90, stage.countdown);
		assertEquals("01:30", stage.timerLabel.getText().toString());
		assertEquals("0 x", stage.scoreLabel.getText().toString());

		// a lower score leaves the best as it is, and the menu shows it
		phone.run(91, 1f);
		assertEquals("1", prefs().getString("survivalMaxScore", ""));
		phone.tap(Screens.withListener(stage.getRoot(), "MenuClickListener"));
		assertTrue(Screens.texts(menu().uiGroup).contains("1"));
	}

	@Test
	public void menuButtonReturnsToMenu() {
		GameStage stage = play();
		phone.tap(Screens.withListener(stage.getRoot(), "MenuClickListener"));
		assertTrue(activity.game.screen instanceof MenuScreen);
	}

	@Test
	public void soundSwitchStoresSettingAndSilencesPops() {
		// Music plays on the menu before the switch has been touched.
		assertTrue(activity.game.music.isPlaying());
		// The first ToggleImage on the menu is the sound switch. Tapping it stores SOUND = false
		// and stops the music.
		ToggleImage sound = Screens.all(menu().uiGroup, ToggleImage.class).get(0);
		phone.tap(sound);
		assertFalse(prefs().getBoolean("SOUND", true));
		assertFalse(activity.game.music.isPlaying());

		// With sound off, a pop still scores but plays no sound.
		countPops();
		GameStage stage = play();
		phone.tap(balloonInView(stage));
		assertEquals(1, stage.score);
		assertEquals(0, pops);

		phone.tap(Screens.withListener(stage.getRoot(), "MenuClickListener"));
		// Looked up again on the menu after coming back; a second tap stores true and restarts the
		// music.
		sound = Screens.all(menu().uiGroup, ToggleImage.class).get(0);
		phone.tap(sound);
		assertTrue(prefs().getBoolean("SOUND", false));
		assertTrue(activity.game.music.isPlaying());
	}
}
