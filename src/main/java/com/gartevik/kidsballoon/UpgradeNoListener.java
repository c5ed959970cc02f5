/*
 * No button of the upgrade prompt: it cancels the dialog and does nothing else, so the game
 * carries on without upgrading.
 */
package com.gartevik.kidsballoon;

import android.content.DialogInterface;

class UpgradeNoListener implements DialogInterface.OnClickListener
{
	final UpgradePromptRunnable upgradePrompt;
	
	UpgradeNoListener(UpgradePromptRunnable r)
	{
		upgradePrompt = r;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
