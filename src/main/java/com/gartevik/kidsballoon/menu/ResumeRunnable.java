/*
 * Runs after the result panel slides in, marking the result as shown.
 */
package com.gartevik.kidsballoon.menu;

class ResumeRunnable implements Runnable {
	final GameStage	stage;

	ResumeRunnable(GameStage stage) {
		this.stage = stage;

	}

	@Override
	public void run() {

		stage.game.resultShown = true;
	}
}
