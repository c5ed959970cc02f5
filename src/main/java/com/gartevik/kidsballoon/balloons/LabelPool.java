/*
 * Creates FloatingLabels for FloatingLabel's pool, which keeps at most 15 free labels.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.utils.Pool;

class LabelPool extends Pool<FloatingLabel>
{

	LabelPool(int initialCapacity, int max)
	{
		super(initialCapacity, max);
	}

	@Override
	protected FloatingLabel newObject()
	{

		return newLabel();

	}

	protected FloatingLabel newLabel()
	{
		return new FloatingLabel();

	}
}
