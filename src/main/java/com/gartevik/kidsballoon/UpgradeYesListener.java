/*
 * Yes button of the upgrade prompt: it posts DisableAdsAfterUpgradeRunnable through libGDX's
 * postRunnable, so the game's rateApp runs on the render thread instead of the UI thread.
 */
package com.gartevik.kidsballoon;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

class UpgradeYesListener implements DialogInterface.OnClickListener
{
	final UpgradePromptRunnable upgradePrompt;
	
	UpgradeYesListener(UpgradePromptRunnable r)
	{
		upgradePrompt = r;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		Gdx.app.postRunnable(new DisableAdsAfterUpgradeRunnable(this));
	}
}
