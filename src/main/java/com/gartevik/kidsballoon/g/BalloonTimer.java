/*
 * Fed frame deltas through update, it carries any remainder past a period into the next one, so
 * one long frame can fire several times. Pause keeps the elapsed time, and stop is final.
 */
package com.gartevik.kidsballoon.g;

/**
 * Counts frame time and tells its listener when the period has passed. A repeating timer fires
 * once each period; a one-shot timer stops after firing until it is reset and resumed.
 */
public class BalloonTimer implements Updatable {
	private final float period;
	private final boolean repeat;
	private final TimerListener listener;
	private boolean running;
	private boolean stopped = false;
	private float elapsed = 0;

	public BalloonTimer(float seconds, boolean repeat, TimerListener listener) {
		this(seconds, repeat, true, listener);
	}

	public BalloonTimer(float seconds, boolean repeat, boolean running, TimerListener listener) {
		this.period = seconds;
		this.repeat = repeat;
		this.running = running;
		this.listener = listener;
	}

	@Override
	public void update(float delta) {
		if (!running || stopped)
			return;
		elapsed += delta;
		// Loops so that a delta spanning several periods fires once per period: with period 1 and
		// elapsed 2 it fires twice. The flags are checked again on each pass because the listener
		// may pause or stop the timer.
		while (running && !stopped && elapsed >= period) {
			elapsed -= period;
			// Cleared before the listener runs, so a resume called from inside the listener takes
			// effect.
			if (!repeat)
				running = false;
			listener.onExpired(this);
		}
	}

	/**
	 * Starts the period again from zero; whether it runs is left as it is.
	 */
	public void reset() {
		elapsed = 0;
	}

	public void pause() {
		running = false;
	}

	public void resume() {
		running = true;
	}

	/**
	 * After stop the timer never fires again.
	 */
	public void stop() {
		stopped = true;
		running = false;
	}
}
