/*
 * Runs at the end of a label's move action and frees the label into labelPool.
 */
package com.gartevik.kidsballoon.balloons;

class LabelRecycler implements Runnable
{
	final FloatingLabel label;

	LabelRecycler(FloatingLabel label)
	{
		this.label = label;
	}

	@Override
	public void run()
	{
		FloatingLabel.labelPool.free(label);

	}
}
