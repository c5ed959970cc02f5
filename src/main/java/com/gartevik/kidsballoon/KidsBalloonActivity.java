/*
 * Android host activity for the libGDX game. onCreate wires the game to its platform, analytics
 * and billing helpers, records the app version and installs the crash reporter. It also builds a
 * full-screen portrait layout around the game view, starts the ad manager and fetches remote
 * settings in the background. Lifecycle callbacks forward to the current screen, the analytics
 * session and the Xplode SDK, and teardown releases assets, fonts, sounds, music and ads. Dialog
 * requests for the update notice, the upgrade prompt and quitting are sent as message codes to a
 * Handler, so ActivityHandler can move them onto the UI thread.
 */
package com.gartevik.kidsballoon;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.iddiction.sdk.Xplode;
import com.gartevik.kidsballoon.billing.AdOverlay;
import com.gartevik.kidsballoon.data.SessionData;
import com.gartevik.kidsballoon.menu.GameScreen;
import com.gartevik.kidsballoon.menu.MenuScreen;
import com.gartevik.kidsballoon.manager.AdManager;
import com.gartevik.kidsballoon.manager.FlurryTracker;
import com.gartevik.kidsballoon.manager.FontCache;
import com.gartevik.kidsballoon.manager.MusicManager;
import com.gartevik.kidsballoon.manager.PlatformServices;
import com.gartevik.kidsballoon.manager.SettingsFetchTask;
import com.gartevik.kidsballoon.manager.SoundManager;
import com.gartevik.kidsballoon.manager.UpdateManager;
import com.gartevik.kidsballoon.manager.ValueDispatcher;

public class KidsBalloonActivity extends AndroidApplication
{
	private ValueDispatcher billingService;
	public AdManager adManager;
	public RelativeLayout rootLayout;
	public AlertDialog.Builder dialogBuilder;
	public int versionCode;
	public FlurryTracker flurryTracker;
	public BalloonGame game;
	
	private PlatformServices platformServices;
	
	
    @Override public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        adManager = new AdManager(this);
        platformServices = new PlatformServices(this);
        flurryTracker = new FlurryTracker(this);
		billingService = new ValueDispatcher(this);
	
		game = new BalloonGame();
		game.setPlatform(platformServices);
		game.setEventLogger(flurryTracker);
        game.setBillingService(billingService);
		// Registers the game's purchase key with the dispatcher alongside "buy_all"; by default
		// both are "buy_all".
		billingService.register(game.purchaseKey, "buy_all");
		
		
        PackageManager pm = getPackageManager();
        // Falls back to 1 if the package lookup fails. The value feeds the update manager, the
        // crash reporter and the settings fetch.
        int versionCode = 1;
        try {
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.versionCode = versionCode;
        UpdateManager.getInstance().setActivity(this);
        UpdateManager.getInstance().currentVersion = versionCode;
        // Reports are saved under /sdcard/crashlog and posted to the report URL. CrashReporter's
        // constructor captures the previous default handler before this call replaces it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter("/sdcard/crashlog", "http://reports.example/ios/error_reporter.php", versionCode));
        
        
        dialogBuilder = new AlertDialog.Builder(this);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView, which comes further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		rootLayout = new RelativeLayout(this);
		
        // initializeForView returns the libGDX view that runs the game; it goes into rootLayout,
        // which becomes the content view.
        View gameView = initializeForView(game);
        rootLayout.addView(gameView);
        
        adManager.init();
 
        setContentView(rootLayout);
        
        String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = Build.MODEL;
        
        
        SessionData sd = new SessionData();
        sd.udid = udid;
        sd.model = device;
        sd.version = Integer.toString(versionCode);
        sd.adManager = adManager;
        
        // SessionData carries the device id, model, version and ad manager to the fetch task, and
        // execute runs that task asynchronously.
        new SettingsFetchTask().execute(sd);
		
	}
    
    /**
     * Creates the Analytics tracker lazily on the first call; being synchronized, concurrent
     * callers get the same instance.
     */
    synchronized public Tracker getTracker(){
    	if(tracker == null)
    	{
    		tracker = GoogleAnalytics.getInstance(KidsBalloonActivity.this).newTracker(R.xml.app_tracker);
    	}
    	return tracker;
    }
    
    @Override protected void onStart()
    {
    	flurryTracker.startSession();
    	super.onStart();
    }
    
    @Override protected void onStop()
    {
    	flurryTracker.endSession();
    	super.onStop();
    }
    
    /**
     * Each release step is wrapped on its own, so a failure in one does not stop the rest. Unlike
     * onDestroy, this also disposes the current screen and then finishes the activity.
     */
    public void shutdownGame()
	{
    	try
    	{
			game.screen.dispose();
		}
    	catch (Exception e){}
    	
    	try
    	{
			game.assets.unloadAll();
		}
		catch (Exception e){}
		
		try
		{
			FontCache.getInstance().clear();
		}
		catch (Exception e){}
		
		if(game.music != null)
		{
			try
			{
				game.music.stop();
			}
			catch (Exception e){}
			try
			{
				game.music.dispose();
			}
			catch (Exception e){}
		}
		
		try
		{
			SoundManager.getInstance().release();
		}
		catch (Exception e){}
		
		try
		{
			MusicManager.getInstance().dispose();
		}
		catch (Exception e){}
		
		adManager.promotionDialog.dismiss();
		adManager.destroyBanner();
		this.finish();
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results go to the overlay first when it exists; only the results it does not consume (it
		// returns false) reach the superclass.
		if(overlay == null)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		else
		{
			boolean res = overlay.onActivityResult(requestCode, resultCode, data);
			if(!res)
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * overlay stays null until the posted runnable has run on the UI thread.
	 */
	public void initOverlay()
	{
		this.runOnUiThread(new CreateOverlayRunnable(this));
	}

	public AdOverlay overlay;
	private Tracker tracker;
	
	
	/**
	 * initOverlay must have run first, because ShowMessageRunnable uses overlay directly.
	 */
	public void showMessage(String message)
	{
		this.runOnUiThread(new ShowMessageRunnable(this, message));
	}
	
	
	
	/**
	 * Runs the same release sequence as shutdownGame, except that the screen is not disposed.
	 */
	@Override protected void onDestroy()
	{
		try
		{
			game.assets.unloadAll();
		}
		catch (Exception e){}
		try
		{
			FontCache.getInstance().clear();
		}
		catch (Exception e){}
		
		if(game.music != null)
		{
			try
			{
				game.music.stop();
			}
			catch (Exception e){}
			try
			{
				game.music.dispose();
			}
			catch (Exception e){}
		}
		
		try
		{
			SoundManager.getInstance().release();
		}
		catch (Exception e){}
		
		try
		{
			MusicManager.getInstance().dispose();
		}
		catch (Exception e){}
		
		adManager.promotionDialog.dismiss();
		adManager.destroyBanner();
		super.onDestroy();
	}
	
	@Override protected void onPause()
	{
		// screen is null until the game's create has run.
		if(game.screen != null)
		{
			game.screen.pause();
		}
		super.onPause();
		Xplode.onPause(this);
	}
	
	@Override protected void onResume()
	{
		if(game.screen != null)
		{
			game.screen.resume();
		}
		super.onResume();
		Xplode.onResume(this);
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(game == null)
		{
			return super.onKeyDown(keyCode, event);
		}
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if ( game != null && game.screen != null) 
            {
            	// Back is swallowed while the game screen is showing.
            	if(game.screen instanceof GameScreen )
            	{
            		return true;
            	}
            	// This branch assumes the current screen is a MenuScreen when the pack popup is
            	// open.
            	if(game.packPopupOpen)
            	{
            		((MenuScreen)game.screen).packPanel.hide();
            	}
            	else if(game.resultShown)
            	{
            		((GameScreen)(game.screen)).stage.restart();
            	}
            	else
            	{
            		requestQuit();
            	}
            	
                // Back is consumed whenever a screen exists; with no screen it falls through to
                // the default handling.
                return true;
            }

            break;

        default:
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * ActivityHandler.handleMessage switches on these values.
	 */
	static final int noticeWhat = 2;
	static final int upgradeWhat = 3;
	static final int quitWhat = 4;
	
	
	/**
	 * Created along with the activity on the thread that constructs it, so messages are handled on
	 * that thread.
	 */
	protected Handler  handler = new ActivityHandler(this);
	
	/**
	 * Only a message code is sent, so callers on any thread can trigger the dialog.
	 */
	public void showUpgradePrompt()
    {
    	handler.sendEmptyMessage(upgradeWhat);
    }
    
    public void showUpdateNotice()
    {
    	handler.sendEmptyMessage(noticeWhat);
    }
   
    public void requestQuit()
    {
    	handler.sendEmptyMessage(quitWhat);
    }
 
 
}
