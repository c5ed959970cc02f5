/*
 * Shows a message through the activity's AdOverlay on the UI thread; the overlay must already
 * exist.
 */
package com.gartevik.kidsballoon;

class ShowMessageRunnable implements Runnable
{
	final KidsBalloonActivity activity;
	private final String message;
	
	ShowMessageRunnable(KidsBalloonActivity a,String m)
	{
		activity = a;
		message=m;
	}
	
	public void run()
	{
		activity.overlay.showMessage(message);
	}
}
