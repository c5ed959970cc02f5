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
	
	// 2: update notice, 3: upgrade prompt, 4: quit request
	@Override
	public void handleMessage(Message message)
	{
		// Values 2, 3 and 4 match the activity's noticeWhat, upgradeWhat and quitWhat. Other
		// values are ignored.
		switch (message.what)
		{
		case 2:
			activity.runOnUiThread(new UpdateNoticeRunnable(this));
			break;
		case 3:
			activity.runOnUiThread(new UpgradePromptRunnable(this));
			break;
		// When the settings set directory_exit, the promotions replace the quit prompt.
		case 4:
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
