// Start command (not part of the test run): starts KidsBalloonActivity as a phone would, under
// Robolectric with the renderer stand-in, and prints what the screen shows (the labels on screen).
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.menu.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
	@Test
	public void run() {
		Phone<KidsBalloonActivity> phone = Phone.start(KidsBalloonActivity.class);
		KidsBalloonActivity activity = phone.activity;
		System.out.println("activity: " + activity.getClass().getSimpleName() + ", game view in rootLayout: "
				+ (phone.view().getParent() == activity.rootLayout));
		System.out.println("screen: " + activity.game.screen.getClass().getSimpleName());
		phone.waitFor(() -> activity.game.screen instanceof MenuScreen);
		phone.run(1, 0.05f);
		System.out.println("screen: " + activity.game.screen.getClass().getSimpleName());
		if (activity.game.screen instanceof MenuScreen) {
			print(((MenuScreen) activity.game.screen).stage.getRoot());
		}
	}

	private static void print(Actor actor) {
		if (actor instanceof Label && actor.isVisible()
				&& actor.localToStageCoordinates(new Vector2()).x < actor.getStage().getWidth()) {
			System.out.println("label: " + ((Label) actor).getText().toString().replace('\n', ' '));
		}
		if (actor instanceof Group && actor.isVisible()) {
			for (Actor child : ((Group) actor).getChildren()) {
				print(child);
			}
		}
	}
}
