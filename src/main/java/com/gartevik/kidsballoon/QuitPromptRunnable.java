/*
 * Shows the quit confirmation on the activity's shared dialog builder: Yes leads to shutdownGame
 * and No cancels. The Xplode promotion is shown right after the dialog.
 */
package com.gartevik.kidsballoon;

class QuitPromptRunnable implements Runnable
{
	final ActivityHandler handler;
	
	QuitPromptRunnable(ActivityHandler h)
	{
		handler = h;
	}
	
	public void run()
	{
		handler.activity.dialogBuilder.setMessage("Do you want to Quit the game now?")
				.setCancelable(true).setPositiveButton("Yes", new QuitYesListener(this))
				.setNegativeButton("No", new QuitNoListener(this)).show();
		handler.activity.adManager.showXplodePromotion();
	}
}
