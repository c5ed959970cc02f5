/*
 * Calls the game's rateApp through the update notice's handler chain; it is queued on the render
 * queue when the notice's OK is pressed.
 */
package com.gartevik.kidsballoon;

class DisableAdsRunnable implements Runnable
{
	final UpdateNoticeClickListener clickListener;
	
	DisableAdsRunnable(UpdateNoticeClickListener listener)
	{
		clickListener = listener;
	}
	
	public void run()
	{
		clickListener.updateNotice.handler.activity.game.rateApp();
	}
}
