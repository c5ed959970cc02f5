/*
 * Base for tests: before each one the app is started fresh and waited on until its menu shows.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.backends.android.Phone;
import com.gartevik.kidsballoon.menu.MenuScreen;

import org.junit.Before;

/** Tests that begin with the app started and showing its menu. */
public abstract class AtMenu {
	protected Phone<KidsBalloonActivity> phone;
	protected KidsBalloonActivity activity;

	@Before
	public void startToMenu() {
		phone = Screens.startToMenu();
		activity = phone.activity;
	}

	protected MenuScreen menu() {
		// The cast fails if the test has moved from the menu to another screen.
		return (MenuScreen) activity.game.screen;
	}
}
