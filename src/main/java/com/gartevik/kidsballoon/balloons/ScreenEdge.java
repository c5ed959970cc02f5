/*
 * The edges a sprite can enter from; pickRandom returns each with equal chance.
 */
package com.gartevik.kidsballoon.balloons;

public enum ScreenEdge
{
	bottom, left, right;

	public static ScreenEdge pickRandom()
	{
		return values()[(int) (Math.random() * values().length)];
	}

}
