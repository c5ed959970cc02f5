/*
 * Yes button of the quit prompt: it reaches the activity through the prompt and handler and runs
 * its full shutdown, which finishes it.
 */
package com.gartevik.kidsballoon;

import android.content.DialogInterface;

class QuitYesListener implements DialogInterface.OnClickListener
{
	final QuitPromptRunnable quitPrompt;
	QuitYesListener(QuitPromptRunnable r)
	{
		quitPrompt = r;
	}
	
	public void onClick(DialogInterface dialog, int id)
	{
		quitPrompt.handler.activity.shutdownGame();
	}
}
