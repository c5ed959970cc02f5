/*
 * Plays a frame animation taken from one texture atlas as a scene2d actor. The constructor orders
 * the atlas regions by the digits in their names, and a play method then sets the frame range,
 * frame time and looping. act steps one frame each time elapsed time passes the frame duration,
 * and draw renders the current frame. None of the play methods clears finished, and the
 * constructor leaves it true, so frames only advance after restart() is called.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class AnimatedSprite extends Actor {
	protected TextureAtlas.AtlasRegion[] frames;
	protected float frameDuration;
	public boolean loop;
	protected int frameWidth;
	protected int frameHeight;
	protected int startFrame;
	protected int endFrame;
	protected int frameCount;
	public AnimationListener listener;
	private int stopFrame = -1;
	private float speed = 1f;
	protected boolean reverse = false;
	private boolean finished = true;
	protected float elapsed = 0f;
	protected int currentFrame = -1;

	public AnimatedSprite(TextureAtlas atlas) {
		this.setOrigin(0, 0);
		Array<TextureAtlas.AtlasRegion> frames = atlas.getRegions();
		// All sizes come from the first region, so the atlas needs at least one region and every
		// frame is assumed to share its original size.
		this.frames = new TextureAtlas.AtlasRegion[frames.size];
		this.frameHeight = frames.get(0).originalHeight;
		this.frameWidth = frames.get(0).originalWidth;
		setWidth(frameWidth);
		setHeight(frameHeight);

		frameCount = frames.size;
		// region names carry a 1-based frame number
		for (int i = 0; i < frames.size; i++) {
			String name = frames.get(i).name;
			int index = parseFrameIndex(name);
			// The numbers must run from 1 to the region count: a number outside that range throws,
			// and a repeated number leaves one slot null.
			this.frames[index - 1] = frames.get(i);
		}

		play(false);
	}

	private int parseFrameIndex(String name) {
		// Every digit in the name is joined, so "frame12" gives 12 and "a1b2" also gives 12; a
		// name with no digits makes parseInt throw.
		String str = name.replaceAll("[^0-9]", "");
		return Integer.parseInt(str);

	}

	/**
	 * Jumps to startFrame and plays the range to endFrame again. It does not clear elapsed.
	 */
	public void restart() {
		currentFrame = startFrame;
		stopFrame = endFrame;
		finished = false;
	}

	public void play(boolean loop) {
		playFps(24, loop);

	}

	public void playFps(int fps, boolean loop) {
		startFrame = 0;
		endFrame = frameCount - 1;
		stopFrame = endFrame;
		currentFrame = startFrame;
		// At the default 24 fps this is about 0.0417 seconds a frame.
		this.frameDuration = 1.0f / fps;
		this.loop = loop;
		if (startFrame > endFrame) {
			reverse = true;
		} else {
			reverse = false;
		}
	}

	public void playRange(int start, int end, int duration, boolean loop) {
		this.startFrame = start;
		this.endFrame = end;
		stopFrame = endFrame;
		currentFrame = start;
		// The duration is in milliseconds, so 30 becomes 0.03 seconds after the division below.
		this.frameDuration = duration;
		frameDuration /= 1000.0f;
		this.loop = loop;
		if (startFrame > endFrame) {
			reverse = true;
		} else {
			reverse = false;
		}
	}

	@Override
	public void act(float delta) {
		if (!finished) {

			// speed stays 1 here, so the duration is simply frameDuration.
			float duration = frameDuration / speed;
			elapsed += delta;

			// Only one frame is stepped per call, and elapsed is reset to 0 rather than reduced,
			// so a long delta of 0.05 with a 0.03 duration still moves one frame.
			if (elapsed > duration) {
				if (!finished) {
					if (reverse)
						currentFrame--;
					else
						currentFrame++;
				}
				elapsed = 0;

				// Looping range 0 to 3 runs 0,1,2,3 and then wraps to 0 on the step after 3.
				if (currentFrame > stopFrame && !reverse || currentFrame < stopFrame && reverse) {
					if (this.loop) {
						currentFrame = startFrame;
					} else {
						if (listener != null) {
							listener.onAnimationEnd(this);
							finished = true;
							if (currentFrame > endFrame)
								currentFrame = endFrame;

						} else {
							finished = true;
							if (currentFrame > endFrame)
								currentFrame = endFrame;

						}
					}
				}

				// A non-looping run ends as soon as it lands on stopFrame, so the last frame
				// becomes current and the listener fires on the same step.
				if (!loop && stopFrame != -1 && currentFrame == stopFrame) {
					stopFrame = -1;
					finished = true;
					if (listener != null) {
						listener.onAnimationEnd(this);
					}
				}
			}

			// Actions added to this actor only advance while the animation is running.
			super.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only the actor's alpha is applied; its RGB tint is ignored.
		batch.setColor(1, 1, 1, getColor().a * parentAlpha);

		// Offsets restore the whitespace that was trimmed when the atlas was packed; currentFrame
		// must be a valid index, which the constructor's play call sets to 0.
		batch.draw(frames[currentFrame], getX() + frames[currentFrame].offsetX, getY()
				+ frames[currentFrame].offsetY, getOriginX(), getOriginY(), frames[currentFrame].getRegionWidth(),
				frames[currentFrame].getRegionHeight(), getScaleX(), getScaleY(), getRotation());

		super.draw(batch, parentAlpha);

	}

}
