/*
 * Shows a splash image scaled to the selected screen size while the asset manager loads, one
 * update per frame; when loading completes, finishCallback runs once and is cleared.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.gartevik.kidsballoon.BalloonGame;
import com.gartevik.kidsballoon.GameConfig;

public class SplashScreen extends BaseScreen {

	
	private SpriteBatch 						batch ;
	private OrthographicCamera 					camera;
	private Texture 							texture;
	public FinishCallback finishCallback = null;

	public SplashScreen(BalloonGame game) {
		super(game);
		this.batch = new  SpriteBatch();
		this.camera = new OrthographicCamera(GameConfig.selectedSize[1], GameConfig.selectedSize[0]);
		// Centering the camera on half the size puts world 0,0 at the bottom-left, matching the
		// full-size draw below.
		camera.position.set(GameConfig.selectedSize[1] / 2, GameConfig.selectedSize[0] / 2, 0);
		// The folder is named width_height, e.g. an 800 by 480 selection loads
		// "800_480/backgrounds/splashScreen.png".
		this.texture = new Texture(GameConfig.selectedSize[1] + "_" + GameConfig.selectedSize[0] + "/backgrounds/splashScreen.png");

	}

	@Override
	public void render(float delta){
		GL20 gl = Gdx.gl;
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		{
			batch.draw(texture, 0, 0,GameConfig.selectedSize[1], GameConfig.selectedSize[0]);
		}
		batch.end();
		
		// update keeps returning true after loading is done, so nulling the callback keeps it from
		// firing again.
		if(game.assets.assetManager.update()){
			
			if(finishCallback != null)
				finishCallback.onFinished();
			finishCallback = null;
		}
		
		
	}
	
	
	@Override
	public void pause(){
		
		
	}
	
	@Override
	public void resume(){
		
	}
	
	
	@Override
	public void dispose(){
		texture.dispose();
		batch.dispose();
		
	}
	
}
