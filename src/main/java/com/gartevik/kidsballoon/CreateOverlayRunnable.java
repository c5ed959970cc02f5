/*
 * Builds the activity's AdOverlay when run; initOverlay posts it so that the overlay is created on
 * the UI thread.
 */
package com.gartevik.kidsballoon;

import com.gartevik.kidsballoon.billing.AdOverlay;

class CreateOverlayRunnable implements Runnable
{
	final KidsBalloonActivity activity;
	
	CreateOverlayRunnable(KidsBalloonActivity a)
	{
		activity = a;
	}
	
	public void run()
	{
		activity.overlay = new AdOverlay(activity);
	}
}
