/*
 * Scores a tap on a balloon: an unpopped one gets a pooled pop effect over it, one point, the pop
 * sound when enabled and a "+1" popup, then it is detached, recycled and dropped from
 * activeBalloons.
 */
package com.gartevik.kidsballoon.menu;

import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.balloons.Balloon;
import com.gartevik.kidsballoon.balloons.BalloonListener;
import com.gartevik.kidsballoon.balloons.PooledAnimatedSprite;
import com.gartevik.kidsballoon.manager.SoundManager;

class BalloonCollectListener implements BalloonListener {
	final GameStage	stage;

	BalloonCollectListener(GameStage stage) {
		this.stage = stage;
	}

	@Override
	public void onTapped(final Balloon b) {

		if (!b.popped) {

			PooledAnimatedSprite e = PooledAnimatedSprite.obtain();
			// With no sprite from the pool the effect is skipped, but the tap still scores.
			if (e != null) {
				e.clearActions();
				float ang = b.getRotation();

				// The offsets center the larger effect on the balloon along its rotation, e.g.
				// effect width 100, balloon width 60 and angle 0 give ofx 20 and ofy 0.
				float ofx = (float) ((e.getWidth() - b.getWidth()) / 2 * Math.cos(Math.toRadians(ang)));
				float ofy = (float) ((e.getHeight() - b.getHeight()) / 2 * Math.sin(Math.toRadians(ang)));

				e.setX(b.getX() - ofx);
				e.setY(b.getY() - ofy);
				e.setRotation(ang);

				stage.balloonLayer.addActor(e);
				
				e.start();
				
				e.listener = new BalloonEffectListener(this, e);


			}

			// Setting popped stops a second tap from scoring twice.
			b.popped = true;

			stage.score++;
			stage.scoreLabel.setText(stage.score +" x");
			if (GameConfig.soundOn) {
				try{
				SoundManager.getInstance().boomSound.play();
				}catch(Exception ex){
					
				}
			}

			stage.showPopup("+1", b.getX(), b.getY());

			b.remove();
			b.recycle();
			stage.activeBalloons.remove(b);
		}
	}

}
