/*
 * Drives the menu's animal pack popup through taps on the stage. It covers opening and closing the
 * popup, the floaters it switches between, and the buy flow, whose store intent is answered
 * through Robolectric to test a cancelled and a paid purchase. A purchase is judged by the buy_all
 * flag in BaloonPrefs and the game's purchased field. The heading check relies on each label
 * having its own font scale.
 */
package com.gartevik.kidsballoon.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.Phone;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.flurry.android.FlurryAgent;
import com.gartevik.kidsballoon.KidsBalloonActivity;
import com.gartevik.kidsballoon.AtMenu;
import com.gartevik.kidsballoon.Screens;
import com.gartevik.kidsballoon.billing.AdOverlay;
import com.gartevik.kidsballoon.menu.GameScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackTest extends AtMenu {
	/** The names of the atlas regions that the images under a group show. */
	private List<String> regions(Actor root) {
		List<String> names = new ArrayList<String>();
		for (Image image : Screens.all(root, Image.class)) {
			if (image.getDrawable() instanceof TextureRegionDrawable) {
				TextureRegion region = ((TextureRegionDrawable) image.getDrawable()).getRegion();
				for (String name : new String[] {"an1", "an2", "an3", "an4", "an5", "an6", "b1", "b2", "b3", "b4", "b5"}) {
					if (region == activity.game.assets.findRegion(name)) {
						// Regions are compared by identity with the result of findRegion; a match
						// keeps the name without its last digit, so an3 counts as an and b2 as b.
						names.add(name.substring(0, name.length() - 1));
					}
				}
			}
		}
		return names;
	}

	private String newestFloater(Group floaters) {
		List<String> names = regions(floaters);
		// The last match in tree order is taken as the newest floater; an empty list throws.
		return names.get(names.size() - 1);
	}

	private void openPopup() {
		Group packGroup = (Group) Screens.withListener(menu().uiGroup, "PackButtonListener");
		for (Actor child : packGroup.getChildren()) {
			if (child instanceof Image) {
				// Only the first image child is tapped; the group's other children are skipped.
				phone.tap(child);
				break;
			}
		}
		// Half a second in frames of 0.05 s lets the popup finish opening.
		phone.run(0.5f, 0.05f);
		assertTrue(menu().packPanel.open);
	}

	private Intent buy() {
		openPopup();
		phone.tap(Screens.withListener(menu().packPanel, "BuyClickListener"));
		// The buy flow is started for a result, so the shadow keeps the intent for the test to
		// answer.
		Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(AdOverlay.BUY_ACTION, store.getAction());
		assertEquals("buy_all", store.getStringExtra("ITEM_ID"));
		return store;
	}

	private boolean bought() {
		return activity.getSharedPreferences("BaloonPrefs", Context.MODE_PRIVATE).getBoolean("buy_all", false);
	}

	@Test
	public void packButtonOpensPopupWithAnimalFloatersAndOutsideTapClosesIt() {
		openPopup();
		assertTrue(FlurryAgent.events.contains("Animal pack button clicked"));
		// the headings are drawn at their own size, larger than BUY's
		assertEquals(4.2f / 1.9f, Screens.textHeight(menu().packPanel, "Pack") / Screens.textHeight(menu().packPanel, "BUY"), 0.01f);
		assertFalse(menu().uiGroup.isVisible());
		// The floaters are the first child of the stage root.
		Group floaters = (Group) menu().stage.getRoot().getChildren().get(0);
		// 2.1 s is expected to add a new floater, which must show an animal while the popup is
		// open.
		phone.run(2.1f, 0.1f);
		assertEquals("an", newestFloater(floaters));

		// A tap at 240, 40 falls outside the panel and closes it.
		phone.tap(240, 40);
		phone.run(0.5f, 0.05f);
		assertFalse(menu().packPanel.open);
		assertTrue(menu().uiGroup.isVisible());
		// Closing the popup brings back the b floater prefix.
		assertEquals("b", activity.game.floaterPrefix);
		phone.run(2.1f, 0.1f);
		assertEquals("b", newestFloater(floaters));
	}

	@Test
	public void backClosesOpenPopup() {
		openPopup();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		phone.run(0.5f, 0.05f);
		assertFalse(menu().packPanel.open);
		assertTrue(menu().uiGroup.isVisible());
	}

	@Test
	public void cancelledPurchaseShowsMessageAndStoresNothing() {
		Intent store = buy();
		assertTrue(FlurryAgent.events.contains("Buy button clicked"));
		// Cancelled with no data, the overlay shows its not-completed toast.
		shadowOf(activity).receiveResult(store, Activity.RESULT_CANCELED, null);
		// A frame runs anything posted to the render thread before the checks.
		phone.frame(0.05f);
		assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
		assertFalse(bought());
		assertFalse(activity.game.purchased);
	}

	@Test
	public void paidPurchaseUnlocksAnimalsAndStopsAds() {
		Intent store = buy();
		// A zero response code and JSON naming buy_all, the product the buy asked for, pass every
		// check in AdOverlay.
		Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"buy_all\",\"purchaseState\":0}");
		shadowOf(activity).receiveResult(store, Activity.RESULT_OK, paid);
		// The purchase listener posts to the render thread, so a frame must run before the flag
		// and the preference are set.
		phone.frame(0.05f);
		assertTrue(bought());
		assertTrue(activity.game.purchased);

		// The show count before the round is the baseline for the final check.
		int shows = activity.adManager.interstitial.shows;
		phone.run(0.5f, 0.05f);
		phone.tap(Screens.withListener(menu().stage.getRoot(), "PlayClickListener"));
		GameScreen round = (GameScreen) activity.game.screen;
		phone.run(5, 0.1f);
		// Once bought, animals appear among the round's regions.
		assertTrue(regions(round.stage.getRoot()).contains("an"));
		phone.tap(Screens.withListener(round.stage.getRoot(), "MenuClickListener"));
		// Once bought, the menu has no pack panel.
		assertNull(menu().packPanel);
		activity.game.showLaunchAd();
		phone.idle();
		// Asking for the launch ad after the purchase leaves the count unchanged; idle first runs
		// anything posted to the UI thread.
		assertEquals(shows, activity.adManager.interstitial.shows);
	}

	@Test
	public void messagesFromAnyThreadShowThroughTheOverlay() throws InterruptedException {
		Thread worker = new Thread(() -> activity.showMessage("hello"));
		worker.start();
		// join makes sure the call has been made before idle runs the UI thread's queue.
		worker.join();
		phone.idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
