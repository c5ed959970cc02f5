/*
 * Builds and runs the main menu: a stage with a background group of drifting translucent floaters,
 * a UI group with title, best score, play, sound and social buttons, and, while the pack is
 * unbought, an animated pack button that opens a purchase popup. The screen registers itself as
 * the input processor and forwards every event to the stage, whose listeners in this package react
 * to clicks. Each render acts the stage, moves and culls floaters, ticks the updatables (a timer
 * whose SpawnTimerListener calls spawnFloater) and draws. Preferences under BaloonPrefs supply the
 * saved best score, sound setting and purchase flag.
 */
package com.gartevik.kidsballoon.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.gartevik.kidsballoon.BalloonGame;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.balloons.BlendingImage;
import com.gartevik.kidsballoon.balloons.ToggleImage;
import com.gartevik.kidsballoon.balloons.TwoImageButton;
import com.gartevik.kidsballoon.ui.PurchasePopup;
import com.gartevik.kidsballoon.g.BalloonTimer;
import com.gartevik.kidsballoon.g.Updatable;
import com.gartevik.kidsballoon.manager.FontCache;
import com.gartevik.kidsballoon.manager.TextureManager;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuScreen extends BaseScreen implements InputProcessor {

	private TwoImageButton playButton;
	private Group bgGroup;
	public Group uiGroup;
    private ToggleImage soundButton;
	/**
	 * Ticked once per frame from updateFloaters; holds the floater spawn timer.
	 */
	private ArrayList<Updatable> updatables;
	/**
	 * When true, render returns at once, so nothing moves or draws; set by pause and dispose,
	 * cleared by resume.
	 */
	public boolean paused;
	/**
	 * Floaters live both here and in bgGroup: the list is what updateFloaters moves and culls, the
	 * group is what draws them.
	 */
	private ArrayList<Image> floaters;
	public Stage stage;
	public TextureManager assets;
	/**
	 * Only created in buildPackButton, so it stays null when the pack was already bought;
	 * BackgroundTouchListener is registered there too, so it only runs once the panel exists.
	 */
	public PurchasePopup packPanel;
	private Group packGroup;
	

	public MenuScreen(BalloonGame game) {
		super(game);
		paused = false;
		floaters = new ArrayList<Image>();
		updatables = new ArrayList<Updatable>();
		// Created here rather than in buildPackButton so showMainMenu can call remove on it even
		// when the pack button was never built.
		packGroup =  new Group();
		game.setBannerShown(false);
		assets = game.assets;
		paused = false;
		buildUi();
		// Registering the screen routes all input through the forwarding methods below to the
		// stage.
		Gdx.input.setInputProcessor(this);
	}

	private void buildUi() {
		// Viewport width comes from selectedSize[1] and height from selectedSize[0]; the floater
		// placement uses the same order.
		stage = new Stage(new StretchViewport(GameConfig.selectedSize[1],GameConfig.selectedSize[0]));

		bgGroup = new Group();
		uiGroup =  new Group();

		// bgGroup is added first, so everything in it draws under the UI.
		stage.addActor(bgGroup);
		stage.addActor(uiGroup);

		BlendingImage bg = new BlendingImage(assets.findRegion("bgTile"));
		bg.setScaleX(stage.getWidth());
		bgGroup.addActor(bg);
		
		Image cloud = new Image(assets.findRegion("cloud"));
		bgGroup.addActor(cloud);
		
	

		Image title = new Image(assets.findRegion("balloonBoom"));
		// Centred horizontally and flush with the top edge.
		title.setX(stage.getWidth()/2 - title.getWidth()/2);
		title.setY(stage.getHeight() - title.getHeight());
		uiGroup.addActor(title);

		// scores;
		LabelStyle maxscoreTitleStyle = new LabelStyle();
		maxscoreTitleStyle.font = FontCache.getInstance().loadFont("foo");
		maxscoreTitleStyle.font.setScale(1.3f*GameConfig.scale);
		Label maxScoreTitleLabel = new Label("Max Score: ", maxscoreTitleStyle);
		maxScoreTitleLabel.setColor(0.1411764705882353f, 0.1607843137254902f, 0.3882352941176471f, 1f);

		LabelStyle scoreStyle = new LabelStyle();
		scoreStyle.font = FontCache.getInstance().loadFont("foo");
		scoreStyle.font.setScale(1.2f*GameConfig.scale);
		Label scoreLabel = new Label("0", scoreStyle);
		scoreLabel.setColor(0.1411764705882353f, 0.1607843137254902f, 0.3882352941176471f, 1f);

		Preferences prefs = Gdx.app.getPreferences("BaloonPrefs");
		String maxScore = prefs.getString("survivalMaxScore");
		// getString returns an empty string for a missing key, so a player with no saved score
		// sees 0.
		scoreLabel.setText(maxScore.equals("") ? "0" : maxScore);
		
		// A saved purchase is reported to the platform layer each time the menu is built.
		if(prefs.getBoolean(game.purchaseKey, false)){
			game.platform.onPurchased();
		}

		// Centres the two labels as one line: for stage width 480 and label widths 200 and 40, the
		// title goes to x 120 and the score to 320.
		maxScoreTitleLabel.setX(stage.getWidth()/2 - (maxScoreTitleLabel.getWidth()+scoreLabel.getWidth())/2);
		scoreLabel.setX(maxScoreTitleLabel.getX()+maxScoreTitleLabel.getWidth());

		maxScoreTitleLabel.setY(120f*GameConfig.scaleY);
		scoreLabel.setY(maxScoreTitleLabel.getY());

		uiGroup.addActor(maxScoreTitleLabel);
		uiGroup.addActor(scoreLabel);

		// play button;

		playButton = new TwoImageButton(assets.findRegion("playBtn"));
		playButton.setX(stage.getWidth()/2 - playButton.getWidth()/2);
		// Sits directly under the title.
		playButton.setY(title.getY() - playButton.getHeight());
		uiGroup.addActor(playButton);

		playButton.addListener(new PlayClickListener(this));

		// x%5+1 runs 1..5, so each of the five regions named floaterPrefix plus a digit appears once,
		// at a random spot on screen.
		for(int x=0;x<5;x++){
			String floaterPath = this.game.floaterPrefix+(x%5 +1);
			Image floater = new Image(assets.findRegion(floaterPath));
			Color c = floater.getColor();
			floater.setColor(c.r, c.g, c.b, 0.2f);
			floater.setX(MathUtils.random(0, GameConfig.selectedSize[1]));
			floater.setY(MathUtils.random(0, GameConfig.selectedSize[0]));
			floater.setRotation(MathUtils.random(0, 360));
			floaters.add(floater);
			bgGroup.addActor(floater);
		}

		// Its listener calls spawnFloater whenever the timer expires; updateFloaters is what
		// advances it.
		updatables.add(new BalloonTimer(2,true,new SpawnTimerListener(this)));

		// Sound defaults to on when SOUND was never saved; SoundToggleListener writes this key.
		GameConfig.soundOn = prefs.getBoolean("SOUND", true);
		soundButton = new ToggleImage(assets.findRegion("soundOnBtn"), assets.findRegion("soundOffBtn"));
		soundButton.setX(stage.getWidth() - soundButton.getWidth() - 15f*GameConfig.scale);
		soundButton.setY(title.getY() + 20f*GameConfig.uniformScale);
		// flipped is the inverse of soundOn, so the button starts in the saved state.
		soundButton.flipped = !GameConfig.soundOn;
		soundButton.listener = new SoundToggleListener(this);

		if(GameConfig.soundOn){
			// The music is stored on the game, not the screen, and is shared with
			// SoundToggleListener, so it is created only if neither has made it yet.
			if(game.music==null){
				game.music = Gdx.audio.newMusic(Gdx.files.internal("audio/menu.mp3"));
			}
			game.music.play();
			game.music.setLooping(true);
		}

		TwoImageButton fb = new TwoImageButton(assets.findRegion("fbBtn"));
		TwoImageButton twit = new TwoImageButton(assets.findRegion("twitterBtn"));

		uiGroup.addActor(fb);
		uiGroup.addActor(twit);

		twit.setX(10*GameConfig.scaleX);
		twit.setY(20*GameConfig.scaleY);

		// Social buttons sit bottom-left: twit first, fb to its right with a 10*scaleX gap.
		fb.setX(twit.getX()+twit.getWidth() + 10*GameConfig.scaleX);
		fb.setY(twit.getY());

		fb.addListener(new FacebookClickListener(this));

		twit.addListener(new TwitterClickListener(this));

		uiGroup.addActor(soundButton);

		// the pack button is only offered while the pack is not bought
		if(!Gdx.app.getPreferences("BaloonPrefs").getBoolean(game.purchaseKey)){
			buildPackButton();
		}

		game.trackScreen("/Menu");
		game.showLaunchAd();
	}


	private void buildPackButton(){
		// The children use absolute stage positions, so packGroup itself stays at x 0 and only its
		// vertical bob moves it.
		uiGroup.addActor(packGroup);
		Image pack = new Image(assets.findRegion("packBtn"));
		pack.setX(stage.getWidth() - pack.getWidth() - 12f*GameConfig.scale);
		pack.setY(20);
		packGroup.addActor(pack);

		LabelStyle s = new LabelStyle();
		s.font = FontCache.getInstance().loadFont("foo");
		s.font.setScale(0.62f*GameConfig.scale);
		Label packLbl = new Label("Animal\n  pack",s );
		packLbl.setX(pack.getX() + pack.getWidth()/2 - packLbl.getWidth()/2);
		packLbl.setY(pack.getY() + pack.getHeight()/2 - packLbl.getHeight()/2);
		// With touches disabled on the label, a tap over the text hits the pack image, and the
		// click still reaches packGroup's listener.
		packLbl.setTouchable(Touchable.disabled);
		packGroup.addActor(packLbl);

		Group tilterAndRotGroup = new Group();
		float gX,gY;
		gX = pack.getX() - 13f*GameConfig.scale;
		gY = packLbl.getY() + packLbl.getHeight();
		tilterAndRotGroup.setX(gX);
		tilterAndRotGroup.setY(gY);
		// Inserting the string group before the pack image draws the strings and animals behind
		// the button.
		packGroup.addActorBefore(pack,tilterAndRotGroup);

		float n,angleN;
		n = 6;
		angleN = -5;

		Image dot1 = new Image(assets.findRegion("whiteDot"));
		dot1.setHeight(105f*GameConfig.scale);
		dot1.setColor(0.6f, 0.6313725490196078f, 0.6313725490196078f, 1);
		// Dot positions are relative to tilterAndRotGroup, hence the subtraction of gX and gY from
		// stage positions.
		dot1.setX(pack.getX() + pack.getWidth()/2 - gX);
		dot1.setY((pack.getY() + pack.getHeight() - 10f*GameConfig.uniformScale) - gY );
		dot1.setRotation(n);
		tilterAndRotGroup.addActor(dot1);

		Image dot2 = new Image(assets.findRegion("whiteDot"));
		dot2.setHeight(95f*GameConfig.uniformScale);
		dot2.setColor(0.6f, 0.6313725490196078f, 0.6313725490196078f, 1);
		dot2.setX((pack.getX() + pack.getWidth()/2 + 2f*GameConfig.scale)- gX);
		dot2.setY((pack.getY() + pack.getHeight() - 21*GameConfig.uniformScale) - gY );
		dot2.setRotation(angleN);
		tilterAndRotGroup.addActor(dot2);

		// animals hang at the top end of their tilted strings
		Image an = new Image(assets.findRegion("an5"));
		// A bottom-centre origin makes the rotation pivot at the animal's base, where it meets the
		// string.
		an.setOrigin(an.getWidth()/2, 0);
		an.setScale(0.63f);
		an.setRotation(n);
		// Puts the animal at the top end of the tilted string. Positive rotation tilts the top to
		// the left, so this uses minus and the -5 degree string uses plus. Example: a string 105
		// long at 6 degrees shifts about 11 left and 104 up.
		an.setX(dot1.getX() - an.getWidth()/2 - dot1.getHeight() * (float) Math.abs(Math.sin(n * MathUtils.degreesToRadians)));
		an.setY(dot1.getY() + dot1.getHeight() * (float) Math.abs(Math.cos(n * MathUtils.degreesToRadians)));

		Image an2 = new Image(assets.findRegion("an2"));
		an2.setOrigin(an2.getWidth()/2, 0);
		an2.setScale(0.61f);
		an2.setRotation(angleN);
		an2.setX(dot2.getX() - an2.getWidth()/2 + dot2.getHeight() * (float) Math.abs(Math.sin(angleN * MathUtils.degreesToRadians)));
		an2.setY(dot2.getY() + dot2.getHeight() * (float) Math.abs(Math.cos(angleN * MathUtils.degreesToRadians)));

		// Each string is grouped with its animal so the swing animation turns both together about
		// the group's origin.
		Group g1 = new Group();
		g1.addActor(dot1);
		g1.addActor(an);

		// Swings forever between two angles picked once at build time, 0.6 s per leg; g2 uses
		// 0.70000005 s legs, so the two strings do not swing in step.
		RepeatAction repeat = Actions.forever(Actions.sequence(
				Actions.rotateTo(MathUtils.random(n, 1f), 0.6f),
				Actions.rotateTo(MathUtils.random(-1, n),0.6f)));
		g1.addAction(repeat);
		

		Group g2 =  new Group();
		g2.addActor(dot2);
		g2.addActor(an2);

		repeat = Actions.forever(Actions.sequence(
				Actions.rotateTo(MathUtils.random(angleN, 1f), 0.70000005f),
				Actions.rotateTo(MathUtils.random(-1, angleN),0.70000005f)));
		g2.addAction(repeat);
		
		tilterAndRotGroup.addActor(g1);
		// g2 is placed before g1, so the second animal draws behind the first.
		tilterAndRotGroup.addActorBefore(g1,g2);
		
		// The whole pack button bobs 6*uniformScale above and below its rest height, 0.8 s each
		// way, forever; moveTo keeps x at 0.
		RepeatAction repeatAction = Actions.forever(Actions.sequence(
				Actions.moveTo(0, 6f*GameConfig.uniformScale, 0.8f),
				Actions.moveTo(0, -6f*GameConfig.uniformScale, 0.8f)));
		
		packGroup.addAction(repeatAction);
		
		
		packPanel = new PurchasePopup(this);
		packGroup.addListener(new PackButtonListener(this));
		// Added to the stage after uiGroup, so the popup draws above the menu.
		stage.addActor(packPanel);
		
		stage.addListener(new BackgroundTouchListener(this));
	}
	
	/**
	 * Returns from the pack popup to the menu: shows uiGroup again, resets floaterPrefix for
	 * floaters spawned from now on, clears packPopupOpen and drops the pack button once a purchase
	 * has been saved.
	 */
	public void showMainMenu(){
		uiGroup.setVisible(true);
		game.floaterPrefix = "b";
		game.packPopupOpen = false;
		if(Gdx.app.getPreferences("BaloonPrefs").getBoolean(game.purchaseKey)){
			packGroup.remove();
		}
	}

	public void spawnFloater(){
		// random(1, 5) includes both ends, so any of the five regions can appear.
		String floaterPath = game.floaterPrefix + MathUtils.random(1, 5);
		Image floater = new Image(assets.findRegion(floaterPath));
		Color c = floater.getColor();
		floater.setColor(c.r, c.g, c.b, 0.2f);
		// New floaters start just above the top edge at a random x from 10 to 300*scaleX and then
		// fall.
		floater.setX(MathUtils.random(10f, 300f*GameConfig.scaleX));
		floater.setY(GameConfig.selectedSize[0] + floater.getHeight());
		floater.setRotation(MathUtils.random(0, 360));
		floaters.add(floater);
		bgGroup.addActor(floater);
	}

	/**
	 * Moves each floater down 50 units and turns it 30 degrees per second; at delta 0.02 that is 1
	 * unit and 0.6 degrees. A floater is dropped from both group and list once it is fully below
	 * the bottom edge.
	 */
	public void updateFloaters(float delta){
		Iterator<Image> fIter = floaters.iterator();
		while(fIter.hasNext()){
			Image floater = fIter.next();
			floater.setY(floater.getY()- 50* delta);
			floater.setRotation(floater.getRotation()+ 30 * delta);
			if(floater.getY() < -floater.getHeight()){
				floater.remove();
				// Removing through the iterator keeps the loop valid while the list shrinks.
				fIter.remove();
			}
		}

		// Timers run after the loop, so a floater spawned here is added outside the iteration and
		// first moves next frame.
		for(Updatable u : updatables){
			u.update(delta);
		}
	}

	@Override
	public void render(float delta) {
		if(paused)
			return;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// An exception from acting, moving floaters or drawing is printed and ends only this
		// frame; the next frame runs as usual.
		try {
		stage.act(delta);
		updateFloaters(delta);
		stage.draw();
		}catch (Exception e){
			System.out.println("Exception:");
			e.printStackTrace();
		}
		
	}

	@Override
	public void pause() {
		paused = true;

	}

	@Override
	public void resume() {
		paused = false;
	}

	@Override
	public void dispose() {
		// Setting paused makes any later render return before touching the disposed stage.
		paused = true;
		for(int i = 0; i<floaters.size();i++){
			floaters.get(i).remove();
		}
		floaters.clear();
		stage.clear();
		stage.dispose();
		updatables.clear();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Each input method forwards to the stage and returns false, leaving the event unclaimed
		// whatever the stage did.
		stage.keyDown(keycode);
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		stage.keyUp(keycode);
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		stage.keyTyped(character);
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		stage.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		stage.touchUp(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		stage.touchDragged(screenX, screenY, pointer);
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		stage.scrolled(amount);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		stage.mouseMoved(screenX, screenY);
		return false;
	}



}
