/*
 * Screen for one game round: building it hides the banner, swaps any current music for freshly
 * loaded music, and creates a GameStage at the selected size, which render then acts and draws
 * each frame on a black clear. While paused, render returns before clearing, so the stage neither
 * updates nor draws.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.gartevik.kidsballoon.BalloonGame;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.manager.MusicManager;

public class GameScreen extends BaseScreen {
	public GameStage							stage;
	public boolean								paused	= false;

	public GameScreen(BalloonGame g) {
		super(g);
		g.setBannerShown(false);

		// Music is reloaded only when some was present; a failed stop is ignored so it is still
		// disposed.
		if (g.music != null) {
			try {
				g.music.stop();
			} catch (Exception e) {

			}
			g.music.dispose();
			g.music = null;

			MusicManager.getInstance().loadMusic();
		}
		initStage();
	}

	private void initStage() {
		stage = new GameStage(GameConfig.selectedSize[1], GameConfig.selectedSize[0], game);
		game.trackScreen("/TheGame");
	}

	public void showMenu() {
		game.setBannerShown(false);
		// The result panel's flag goes with the screen, so Back on the menu asks to quit.
		game.resultShown = false;

		game.setScreen(new MenuScreen(game));
	}

	@Override
	public void pause() {
		paused = true;
	}

	@Override
	public void resume() {
		paused = false;
	}

	@Override
	public void dispose() {
		paused = true;
		stage.dispose();
	}

	@Override
	public void render(float delta) {
		if (paused)
			return;
		GL20 gl = Gdx.gl;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}


}
