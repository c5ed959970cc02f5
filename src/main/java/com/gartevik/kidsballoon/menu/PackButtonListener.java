/*
 * When the bobbing pack group is clicked, logs the click, hides the main menu group and shows the
 * purchase popup; showMainMenu makes the menu visible again.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PackButtonListener extends ClickListener {
	private final MenuScreen menuScreen;

	PackButtonListener(MenuScreen menuScreen) {
		
		this.menuScreen = menuScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.menuScreen.game.eventLogger.log("Animal pack button clicked");
		this.menuScreen.uiGroup.setVisible(false);
		this.menuScreen.packPanel.show();
		super.clicked(event, x, y);
	}
}
