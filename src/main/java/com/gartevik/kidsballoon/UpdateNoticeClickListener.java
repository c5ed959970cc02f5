package com.gartevik.kidsballoon;

import android.content.DialogInterface;

class UpdateNoticeClickListener implements DialogInterface.OnClickListener
{
	final UpdateNoticeRunnable updateNotice;
	
	UpdateNoticeClickListener(UpdateNoticeRunnable r)
	{
		updateNotice = r;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		// Queued to the game's render queue so rateApp runs on the render thread.
		updateNotice.handler.activity.game.postToRender(new DisableAdsRunnable(this));
	}
}
