/*
 * Runs one timed balloon-tapping round on a stretched viewport of the selected size. The
 * constructor sets up the sprite and balloon pools and builds three layers plus three timers that
 * act ticks each frame: spawnTimer calls spawnBalloon, countdownTimer drives the clock down to
 * endGame, and readyTimer gates a restart. act moves each balloon in activeBalloons until gameOver
 * is set, while tap, timer and menu listeners change score, countdown, gameOver and readyToRestart
 * directly. After endGame, a touch-up once readyToRestart is true calls restart, which resets the
 * round in place without rebuilding the scene.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.kidsballoon.BalloonGame;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.actor.GemActor;
import com.gartevik.kidsballoon.balloons.Balloon;
import com.gartevik.kidsballoon.balloons.BlendingImage;
import com.gartevik.kidsballoon.balloons.FloatingLabel;
import com.gartevik.kidsballoon.balloons.OffscreenPlacer;
import com.gartevik.kidsballoon.balloons.PooledAnimatedSprite;
import com.gartevik.kidsballoon.balloons.ScreenEdge;
import com.gartevik.kidsballoon.ui.GameOverPanel;
import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.Updatable;
import com.gartevik.kidsballoon.manager.FontCache;
import com.gartevik.kidsballoon.manager.MusicManager;
import com.gartevik.kidsballoon.manager.TextureManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GameStage extends Stage implements InputProcessor {
	private Group											backgroundLayer,hudLayer;
	Group													balloonLayer;
	private Image											balloonIcon;
	Label													scoreLabel;
	/**
	 * Balloons popped this round; BalloonCollectListener adds one per pop and restart zeroes it.
	 */
	int														score;
	private int												shownScore;
	Label													timerLabel;
	/**
	 * Seconds left, starting at initialCountdown (90) and lowered once per countdownTimer expiry.
	 */
	int 													countdown;	
	
	public final float										baseSpeed	= 0.80f;
	private BlendingImage									background;
	private float											speedFactor; 
	private GameOverPanel									resultPanel;
	private BalloonTimer									readyTimer,spawnTimer,countdownTimer;
	public ArrayList<GemActor>								gems	= new ArrayList<GemActor>(1);
	public ArrayList<Image>									decorations	= new ArrayList<Image>(1);
	/**
	 * Ticked from act with the frame delta, in the order added: readyTimer, spawnTimer,
	 * countdownTimer.
	 */
	private ArrayList<Updatable>										updatables	= new ArrayList<Updatable>();
	private Vector2		tempVector = new Vector2();
	/**
	 * Starts true and is cleared at the end of buildScene; while true, act skips balloon movement
	 * but still ticks timers and actions.
	 */
	boolean gameOver = true;
	public BalloonGame game;
	private int initialCountdown = 90;
	public TextureManager						assets;
	/**
	 * Entries leave when popped, when they drift off-screen, at endGame and at dispose.
	 */
	ArrayList<Balloon>							activeBalloons	= new ArrayList<Balloon>();
	/**
	 * Set by ReadyListener and cleared by restart; a touch-up restarts only when both this and
	 * gameOver are true.
	 */
	boolean										readyToRestart	= false;
	public ArrayList<Integer>	shuffledNumbers = new ArrayList<Integer>();
	public GameStage(float width, float height, BalloonGame game) {
		// Stage width and height used for layout below are the viewport's world units, which the
		// StretchViewport stretches to fill the screen.
		super(new StretchViewport(width, height));

		this.game = game;
		
		// Routes input to this stage, so StageTouchListener and MenuClickListener receive events.
		Gdx.input.setInputProcessor(this);

		assets = this.game.assets;
		
		for(int i = 1; i <= 6; i++){
			shuffledNumbers.add(i);
		}
		
		Collections.shuffle(shuffledNumbers);
		
		// Both pools must exist before the first spawn or tap, since spawnBalloon and
		// BalloonCollectListener obtain from them.
		PooledAnimatedSprite.initPool(assets.atlases.get("atlas.atlas"));
		Balloon.initPool(this);
				buildScene();		
		addListener(new StageTouchListener(this));

	}
	
	/**
	 * Hands out the shuffled values 1 to 6 from the front, removing each; after six calls the list
	 * is empty and every later call returns 1.
	 */
	public int nextNumber(){
		int ret;
		
		if(shuffledNumbers.size() == 0){
			ret = 1;
		}else{
			ret = shuffledNumbers.get(0);
			shuffledNumbers.remove(0);
		}
		
		return ret;
	}
	/**
	 * Resets round state and lays out the HUD along the top bar from right to left: menu button
	 * 5*scale in from the right edge, balloon icon 15*scale left of it, score label 45*scale left
	 * of the icon, and the timer 5*scaleX from the left edge, each centered on the bar.
	 */
	private void buildScene() {
		
		
		
		countdown = initialCountdown;
		score = 0;
		shownScore = score;
		backgroundLayer = new Group();
		 balloonLayer = new Group();
		 hudLayer = new Group();

		 
		 background = new BlendingImage(assets.findRegion("bgTile"));
		background.setScaleX(this.getWidth() );

		Image topBar = new Image(assets.findRegion("topBarBg"));
		topBar.setY(getHeight() - topBar.getHeight());
		
		final Image menuButton = new Image(assets.findRegion("menuBtn"));
		
		
		menuButton.setX(getWidth() - menuButton.getWidth() - GameConfig.scale * 5);
		menuButton.setY(topBar.getY() + topBar.getHeight() / 2 - menuButton.getHeight() / 2);
		

		
		
		balloonIcon  = new Image(assets.findRegion("topBarBalloon"));
		balloonIcon.setX(menuButton.getX() - balloonIcon.getWidth() - 15 * GameConfig.scale);
		balloonIcon.setY(topBar.getY() + topBar.getHeight() / 2 - balloonIcon.getHeight() / 2);
		

		LabelStyle style = new LabelStyle();
		
		

		BitmapFont font = FontCache.getInstance().loadFont("foo");
		font.setScale(1.4f * GameConfig.scale);
		style.font = font;
			
		scoreLabel = new Label("" +shownScore + " x",style);
		
		scoreLabel.setX(balloonIcon.getX() - scoreLabel.getTextBounds().width - 45 * GameConfig.scale );
		scoreLabel.setY(topBar.getY() + topBar.getHeight() / 2 - scoreLabel.getTextBounds().height /2 - 10 * GameConfig.uniformScale);
		
	 
		
		LabelStyle style1 = new LabelStyle();
		
		style1.font = font;
		timerLabel = new Label(formatTime(countdown) ,style1);
		
		timerLabel.setX(5 * GameConfig.scaleX);
		timerLabel.setY(topBar.getY() + topBar.getHeight() / 2 - timerLabel.getTextBounds().height /2 - 10 * GameConfig.uniformScale);
		
		 
		hudLayer.addActor(topBar);
		hudLayer.addActor(menuButton);
		hudLayer.addActor(balloonIcon);
		hudLayer.addActor(scoreLabel);
		hudLayer.addActor(timerLabel);
		
		backgroundLayer.addActor(background);
		
		Image cloud = new Image(assets.findRegion("cloud"));
		backgroundLayer.addActor(cloud);
		
		// This order draws balloons over the background and the HUD over balloons; popups and the
		// result panel are added to the stage root later and so draw above all three.
		addActor(backgroundLayer);
		addActor(balloonLayer);
		addActor(hudLayer);

 speedFactor = 1;
 
 menuButton.addListener( new MenuClickListener(this));

 
		 // Its expiry sets readyToRestart; endGame resets and resumes it, so a restart tap counts
		 // only after it fires again.
		 readyTimer = new BalloonTimer(3, false, false, new ReadyListener(this));
		 updatables.add(readyTimer);
 
		 resultPanel = new GameOverPanel(this);
		 
			if(gameOver){
				gameOver = false;
	
			}
		 
		FloatingLabel.initPool();
		MusicManager.getInstance().setMenuMusic(false);
		game.configureBanner(0,true);
		game.setSkipNextAd(true);
		game.setBannerShown(false);
		// Repeats with period 0.2, each expiry spawning one balloon.
		spawnTimer = new BalloonTimer(0.2f, true, new SpawnListener(this));
		updatables.add(spawnTimer);
		
		countdownTimer = new BalloonTimer(1, true, new CountdownListener(this));
		updatables.add(countdownTimer);
		
		if(GameConfig.soundOn)
			MusicManager.getInstance().setMenuMusic(false);
	
		
		
		// Clearing gameOver last lets act start moving balloons on the next frame.
		gameOver = false;
		
		
	}

	/**
	 * Splits seconds into zero-padded mm:ss, e.g. 90 gives "01:30" and 5 gives "00:05"; minutes
	 * past two digits stay unpadded, so 6000 gives "100:00".
	 */
	public String formatTime(int value){
		int minutes = value/60;
		
		int seconds = value - minutes * 60;
		
		String secondsString = Integer.toString(seconds);

		String minutesString = Integer.toString(minutes);

		if (secondsString.length() == 1)
			secondsString = "0" + secondsString;
		if (minutesString.length() == 1)
			minutesString = "0" + minutesString;
		secondsString = minutesString + ":" + secondsString;

		return secondsString;	
	}
	
	/**
	 * Returns without spawning when the pool gives null; otherwise places the balloon just outside
	 * a random edge and gives it a random upward speed, sideways drift and spin before adding it
	 * to activeBalloons and balloonLayer.
	 */
	public void spawnBalloon() {

		Balloon b = Balloon.obtain();
		if (b == null)
			return;

		ScreenEdge edge = ScreenEdge.pickRandom();
		OffscreenPlacer placer = new OffscreenPlacer(this, edge);
		placer.placeOutside(b);
		float x = placer.posX;
		float y = placer.posY;

		b.clearActions();
		// Clearing popped and listener drops state left from the balloon's earlier use.
		b.popped = false;
		b.listener = null;
		b.setX(x);
		b.setY(y);

	
		// The drift angle range rises with spawn x: at x = 0, middle is (10*180/340 + 40)/2, about
		// 22.6, so the angle lies in 22.6 to 102.6 degrees and velocityX in about 185 down to -44
		// times scaleX; at x = 340 middle is about 112.6, so every drift is leftward.
		float middle = ((b.getX() + 10) * 180f / 340f + 120f - 80f) / 2;

		float ang = MathUtils.random(middle, middle + 80);

		// Positive velocityY means balloons always rise.
		b.velocityY =  MathUtils.random(40f,130f) * GameConfig.scaleY;
		b.velocityX = MathUtils.cos(ang * MathUtils.degreesToRadians) * 200f * GameConfig.scaleX;

		b.wobble = MathUtils.random(0.1f, 0.4f);


		activeBalloons.add(b);
		
		balloonLayer.addActor(b);
		b.listener = new BalloonCollectListener(this);

	}
	@Override
	public void act(float dt) {
	

		// During game over timers and actions still advance, so readyTimer and the result panel
		// slide keep running.
		if(gameOver){
		
			for (Updatable u : updatables) 
				u.update(dt);
			super.act(dt);
			return;
		}
		
		float gravity = 0f * GameConfig.scaleY;
		
		
		// An explicit iterator lets balloons, and any null entries, be removed mid-loop.
		Iterator<Balloon> it = activeBalloons.iterator();

		while (it.hasNext()) {
			Balloon b = it.next();
			if(b == null){
				it.remove();
				continue;
			}
		
			b.velocityY -= gravity * dt * b.scale * speedFactor;
			// Motion scales by dt, the balloon's scale and speedFactor, e.g. velocityY 100, dt
			// 0.016, scale 1 and speedFactor 1 lift it 1.6 units this frame.
			b.setY(b.getY() + b.velocityY * dt * b.scale * speedFactor);
			
	
			b.setX(b.getX() + b.velocityX * dt * b.scale * speedFactor);

			// A wobble of 0.1 to 0.4 turns into 10 to 40 degrees per unit time at speedFactor 1.
			b.setRotation( b.getRotation() + b.wobble * speedFactor  * dt * 100);

			// remove if off‑screen
			if (b.getY() > getHeight() + 40 * GameConfig.uniformScale || b.getX() + b.getWidth() + 20 * GameConfig.scale < 0
					|| b.getX() - b.getWidth() - 20 * GameConfig.scale > getWidth()) {

				// Fires once the balloon's bottom is 40*uniformScale above the top, or its x is
				// beyond a margin past either side.
				b.remove();
				b.recycle();
				it.remove();

			}
		}
		for (Updatable u : updatables) 
			u.update(dt);
		super.act(dt);	

	
	}
	/**
	 * Popups go on the stage root, above every layer.
	 */
	final void showPopup(final String text, final float x, final float y) {

		FloatingLabel lbl = FloatingLabel.obtain();
		this.addActor(lbl);
		lbl.show(x, y, text);
	}

	
	final void endGame() {
		readyTimer.reset();
		readyTimer.resume();
		spawnTimer.reset();
		// countdownTimer keeps running; CountdownListener ignores it while gameOver.
		spawnTimer.pause();
		scoreLabel.setText("" +score + " x");
		
		final int finalScore = score;
		resultPanel.setCount(finalScore + "");
		// The best score is stored as a string; a missing key reads back empty and counts as 0,
		// and it is written only when beaten.
		final Preferences prefs = Gdx.app.getPreferences("BaloonPrefs");
		String storedMaxScore = prefs.getString("survivalMaxScore");
		if (storedMaxScore.equals(""))
			storedMaxScore = "0";
		int maxScore = Integer.parseInt(storedMaxScore);

		if (maxScore < finalScore) {
			prefs.putString("survivalMaxScore", Integer.toString(finalScore));
			prefs.flush();
		}

		resultPanel.setX(getWidth());

		addActor(resultPanel);
		// The panel enters from just past the right edge, overshoots to 30*scale left of center in
		// 0.4, settles centered in 0.1, then ResumeRunnable sets game.resultShown.
		SequenceAction a = Actions.sequence(Actions.moveTo((getWidth() - resultPanel.getWidth()) / 2 - 30 * GameConfig.scale, resultPanel.getY(), 0.4f),
				Actions.moveTo((getWidth() - resultPanel.getWidth()) / 2, resultPanel.getY(), 0.1f), Actions.run(new ResumeRunnable(this)));

		resultPanel.addAction(a);
		
			for(int i = 0; i < activeBalloons.size(); i++){
				
				activeBalloons.get(i).recycle();
			}
			
			activeBalloons.clear();
			
			game.platform.report();


	}
	
	/**
	 * Resets score, clock and spawning in place; clearing readyToRestart means the next round's
	 * end needs a fresh readyTimer expiry before another restart.
	 */
	public void restart(){
		score = 0;
		shownScore = 0;
		scoreLabel.setText(""+score +" x");
		countdown = initialCountdown;
		timerLabel.setText(formatTime(countdown));
		speedFactor = 1;
		spawnTimer.reset();
		spawnTimer.resume();
		gameOver = false;
		MusicManager.getInstance().setMenuMusic(false);
		readyToRestart = false;
		removeResultPanel();
	}
	private void removeResultPanel() {
		resultPanel.remove();
		game.resultShown = false;

	}

	/**
	 * Stops and drops the timers first so no spawn runs during teardown, then returns surviving
	 * balloons, clears all actors and disposes both pools before the stage itself.
	 */
	@Override
	public void dispose() {
		readyTimer.stop();
		countdownTimer.stop();
		spawnTimer.stop();
		updatables.clear();
		// stop any surviving balloons
		for(int i =0 ; i < activeBalloons.size(); i++){
			
			activeBalloons.get(i).remove();
			activeBalloons.get(i).recycle();
		}
		
		activeBalloons.clear();


		clear();

		PooledAnimatedSprite.disposePool();
		Balloon.disposePool();

		super.dispose();
	}




}
