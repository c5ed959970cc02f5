/*
 * Acts as the libGDX application listener that owns the current screen, forwards the lifecycle
 * calls to it and routes platform tasks through an injected GameBridge. Those tasks are analytics,
 * banners, social links, rating and the launch ad. create loads the atlases and starts on a splash
 * screen whose finish callback moves on; it calls the platform first, so setPlatform must come
 * before it. Runnables handed to postToRender run at the start of the next render call, before the
 * frame is drawn. The purchased flag is read from and written to the "BaloonPrefs" preferences,
 * and it suppresses the banner and the launch ad.
 */
package com.gartevik.kidsballoon;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.gartevik.kidsballoon.f.PurchaseListener;
import com.gartevik.kidsballoon.f.StringListener;
import com.gartevik.kidsballoon.g.BalloonStoreListener;
import com.gartevik.kidsballoon.g.EventListener;
import com.gartevik.kidsballoon.g.GameBridge;
import com.gartevik.kidsballoon.menu.BaseScreen;
import com.gartevik.kidsballoon.menu.FinishCallback;
import com.gartevik.kidsballoon.menu.SplashScreen;
import com.gartevik.kidsballoon.manager.TextureManager;

import java.util.ArrayList;

public class BalloonGame implements ApplicationListener
{

	public BaseScreen screen;
	public TextureManager assets;
	public GameBridge platform;
	public StringListener billingService;
	public EventListener eventLogger;
	public Music music = null;
	public String floaterPrefix = "b";
	/**
	 * Serves both as the preference key for the purchase flag and as the value handed to the
	 * billing service when Buy is pressed.
	 */
	public String purchaseKey = "buy_all";

	private SplashScreen loadingScreen;
	public boolean packPopupOpen = false;
	public boolean resultShown = false;

	private ArrayList<Runnable> renderQueue = new ArrayList<Runnable>();
	public boolean purchased = false;

	public void setPlatform(GameBridge platform)
	{
		this.platform = platform;
	}

	public void setBillingService(StringListener service)
	{
		this.billingService = service;
	}

	public void setEventLogger(EventListener logger)
	{
		this.eventLogger = logger;
	}

	public void trackEvent(String category, String action, String label)
	{
		this.platform.trackEvent(category, action, label);
	}

	public void trackScreen(String screen)
	{
		platform.trackScreen(screen);
	}

	public void create()
	{
		platform.updateScreenSize();
		assets = new TextureManager();
		assets.loadAtlas();
		assets.loadAtlases();
		loadingScreen = new SplashScreen(this);
		FinishCallback cb = new GameScreenListener(this);
		loadingScreen.finishCallback = cb;
		screen = loadingScreen;
		// Restores the purchase state across runs; it defaults to false when the key was never
		// written.
		purchased = Gdx.app.getPreferences("BaloonPrefs").getBoolean(purchaseKey, false);
	}

	public void dispose()
	{
		// Any exception from disposing the screen is swallowed so that shutdown goes on.
		try
		{
			screen.dispose();
		}
		catch (Exception e)
		{
		}
	}

	public void pause()
	{
		screen.pause();
	}

	public void render()
	{
		// Drains every queued runnable in insertion order before drawing. Runnables added during
		// this loop also run in the same frame, and null entries are skipped.
		while (renderQueue.size() != 0)
		{
			Runnable r = renderQueue.remove(0);
			if (r != null)
			{
				r.run();
			}
		}
		screen.render(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height)
	{
	}

	public void resume()
	{
		screen.resume();
	}

	public void onBuyClicked()
	{
		eventLogger.reportEvent("Buy button clicked");
		billingService.onValue(purchaseKey);
	}

	public void postToRender(Runnable r)
	{
		renderQueue.add(r);
	}

	public void markPurchased(String key)
	{
		// Flushes at once so the flag is on disk, then sets the in-memory flag that the ad methods
		// check.
		Preferences prefs = Gdx.app.getPreferences("BaloonPrefs");
		prefs.putBoolean(key, true);
		prefs.flush();
		purchased = true;
	}

	public void setScreen(BaseScreen newScreen)
	{
		// The old screen is paused and disposed before the new one is installed, so screen must
		// not be null when this is called.
		screen.pause();
		screen.dispose();
		screen = null;
		screen = newScreen;
	}

	public PurchaseListener purchaseListener;

	public BalloonGame()
	{
		// Created in the constructor, so purchaseListener exists as soon as the game object does,
		// before create runs.
		purchaseListener = new BalloonStoreListener(this);
	}

	public void setBannerShown(boolean show)
	{
		// Once purchased, the banner is forced hidden whatever show asks for.
		if (purchased)
		{
			platform.setBannerShown(false);
		}
		else
		{
			platform.setBannerShown(show);
		}

	}

	public void configureBanner(int position, boolean show)
	{
		this.platform.configureBanner(position, show);
	}

	public void setSkipNextAd(boolean skip)
	{
		platform.setSkipNextAd(skip);

	}

	public void openFacebook()
	{
		platform.openFacebook();
	}

	public void openTwitter()
	{
		platform.openTwitter();
	}

	public void showLaunchAd()
	{
		if (!purchased)
		{
			platform.showLaunchAd();
		}
	}

	public void rateApp()
	{
		platform.rateApp();
	}
}
