/*
 * Shows a non-cancelable upgrade question on the shared dialog builder. Yes posts rateApp to the
 * render thread, and No only closes the dialog.
 */
package com.gartevik.kidsballoon;

class UpgradePromptRunnable implements Runnable
{
	final ActivityHandler handler;
	
	UpgradePromptRunnable(ActivityHandler h)
	{
		handler=h;
	}
	
	public void run()
	{
		handler.activity.dialogBuilder.setMessage("There is a new update available for " + handler.activity.getString(R.string.app_name) + "! Do you want to upgrade?")
				.setCancelable(false).setPositiveButton("Yes", new UpgradeYesListener(this))
				.setNegativeButton("No", new UpgradeNoListener(this)).show();
	}
}
