/*
 * Turns the activity's message codes into UI work. The notice and upgrade codes post their dialog
 * runnables to the UI thread. The quit code either shows the promotions or posts the quit prompt.
 */
package com.gartevik.kidsballoon;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler
{
	final KidsBalloonActivity activity;
	
	ActivityHandler(KidsBalloonActivity a)
	{
		activity = a;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		// Other values are ignored.
		switch (message.what)
		{
		case KidsBalloonActivity.noticeWhat:
			activity.runOnUiThread(new UpdateNoticeRunnable(this));
			break;
		case KidsBalloonActivity.upgradeWhat:
			activity.runOnUiThread(new UpgradePromptRunnable(this));
			break;
		// When the settings set directory_exit, the promotions replace the quit prompt.
		case KidsBalloonActivity.quitWhat:
			 // Unlike the other cases, this branch calls the ad manager directly on the handler's
			 // own thread and does not go through runOnUiThread.
			 if(activity.adManager.directoryExit)
		     {
			     activity.adManager.showPromotionDialog();
			     activity.adManager.showXplodePromotion();
		     }
		     else
		     {
			     activity.runOnUiThread(new QuitPromptRunnable(this));
		     }
			break;

		}
	}
}
