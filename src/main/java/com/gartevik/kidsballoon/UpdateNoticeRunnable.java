package com.gartevik.kidsballoon;

class UpdateNoticeRunnable implements Runnable
{
	final ActivityHandler handler;

	UpdateNoticeRunnable(ActivityHandler h)
	{
		handler = h;
	}

	public void run()
	{
		// Not cancelable, so OK is the only way out. The activity's shared dialogBuilder is
		// reused, so the No button an earlier prompt set on it is cleared.
		handler.activity.dialogBuilder.setMessage(
				"New Update of " + handler.activity.getString(R.string.app_name) + " is availlible, please download it to proceed").setCancelable(false)
				.setPositiveButton("OK", new UpdateNoticeClickListener(this)).setNegativeButton(null, null).show();
	}
}
