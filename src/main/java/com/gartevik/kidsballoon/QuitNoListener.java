/*
 * No button of the quit prompt; it only cancels the dialog, so the game keeps running.
 */
package com.gartevik.kidsballoon;

import android.content.DialogInterface;

class QuitNoListener implements DialogInterface.OnClickListener
{
	final QuitPromptRunnable quitPrompt;
	
	QuitNoListener(QuitPromptRunnable r)
	{
		quitPrompt = r;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
