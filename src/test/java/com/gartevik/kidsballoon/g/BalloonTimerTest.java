/*
 * Traces BalloonTimer through update calls, counting firings in fired.
 */
package com.gartevik.kidsballoon.g;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BalloonTimerTest {
	private int fired;
	private final TimerListener count = t -> fired++;

	@Test
	public void repeatingTimerFiresOnceEachPeriod() {
		BalloonTimer timer = new BalloonTimer(1, true, count);
		timer.update(0.5f);
		assertEquals(0, fired);
		timer.update(0.5f);
		assertEquals(1, fired);
		timer.update(2f);
		// One call of 2 s fires twice, once per period.
		assertEquals(3, fired);
		timer.pause();
		timer.update(5f);
		assertEquals(3, fired);
		timer.resume();
		timer.update(1f);
		assertEquals(4, fired);
		timer.stop();
		timer.resume();
		timer.update(5f);
		// Resume after stop does not start the timer again.
		assertEquals(4, fired);
	}

	@Test
	public void pausedOneShotRunsOnlyAfterResetAndResume() {
		BalloonTimer timer = new BalloonTimer(3, false, false, count);
		timer.update(5f);
		assertEquals(0, fired);
		timer.reset();
		timer.resume();
		timer.update(2.9f);
		assertEquals(0, fired);
		timer.update(0.2f);
		// 2.9 plus 0.2 passes 3, which leaves about 0.1 and stops the one-shot timer.
		assertEquals(1, fired);
		timer.update(10f);
		assertEquals(1, fired);
		timer.update(1f);
		timer.reset();
		timer.resume();
		timer.update(2.9f);
		// Without the reset, the leftover 0.1 plus 2.9 would reach 3 here; the count stays 1
		// because reset set it back to zero.
		assertEquals(1, fired);
		timer.update(0.1f);
		assertEquals(2, fired);
	}
}
