/*
 * Calls the game's rateApp, reached through the listener, prompt, handler and activity chain; it
 * is posted when the upgrade Yes button is pressed.
 */
package com.gartevik.kidsballoon;

class DisableAdsAfterUpgradeRunnable implements Runnable
{
	final UpgradeYesListener upgradeYesListener;
	
	DisableAdsAfterUpgradeRunnable(UpgradeYesListener listener)
	{
		upgradeYesListener = listener;
	}
	
	public void run()
	{
		upgradeYesListener.upgradePrompt.handler.activity.game.rateApp();
	}
}
