/*
 * Timer callback that adds one floater to the menu background each time the menu's spawn timer
 * expires.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.TimerListener;

class SpawnTimerListener implements TimerListener {
	private final MenuScreen menuScreen;

	SpawnTimerListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public void onExpired(BalloonTimer timer) {
		this.menuScreen.spawnFloater();
	}
}
