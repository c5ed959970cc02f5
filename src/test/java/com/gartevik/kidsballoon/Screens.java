/*
 * Helpers for tests that walk a scene2d actor tree. Every search goes through all, which lists
 * matching actors depth-first with the root first.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.backends.android.Phone;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidsballoon.menu.MenuScreen;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Starts the app to its menu, and finds actors on a screen's stage. */
public class Screens {
	public static Phone<KidsBalloonActivity> startToMenu() {
		Phone<KidsBalloonActivity> phone = Phone.start(KidsBalloonActivity.class);
		// Fails the test if waitFor gives up before the menu screen appears.
		assertTrue(phone.waitFor(() -> phone.activity.game.screen instanceof MenuScreen));
		return phone;
	}

	public static <T extends Actor> List<T> all(Actor root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
		// The root itself counts, and a group is added before its children, so results follow tree
		// order.
		if (type.isInstance(actor)) {
			found.add(type.cast(actor));
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, found);
			}
		}
	}

	/** The actor that holds a listener of the named class, such as the play button's. */
	public static Actor withListener(Actor root, String listenerClass) {
		for (Actor actor : all(root, Actor.class)) {
			for (EventListener listener : actor.getListeners()) {
				// Matched by simple class name; the first actor in tree order is returned.
				if (listener.getClass().getSimpleName().equals(listenerClass)) {
					return actor;
				}
			}
		}
		throw new AssertionError("no actor with a " + listenerClass);
	}

	/** The drawn height of the text of the label that shows it, which follows its font's scale. */
	public static float textHeight(Actor root, String text) {
		for (Label label : all(root, Label.class)) {
			if (label.getText().toString().equals(text)) {
				// Only the first label showing exactly this text is measured.
				return label.getTextBounds().height;
			}
		}
		throw new AssertionError("no label shows " + text);
	}

	/**
	 * Every label's text in tree order, hidden labels included.
	 */
	public static List<String> texts(Actor root) {
		List<String> texts = new ArrayList<String>();
		for (Label label : all(root, Label.class)) {
			texts.add(label.getText().toString());
		}
		return texts;
	}
}
