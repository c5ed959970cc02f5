/*
 * Builds an end-of-round panel with a heading, a caption and a balloon counter over a nine-patch
 * background sized from the stage. The constructor lays everything out once. After that, setCount
 * only rewrites the counter text and re-centres the counter group, whose position depends on the
 * label's new width. The panel starts just past the right edge of the stage, and nothing here
 * moves it onto the screen.
 */
package com.gartevik.kidsballoon.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.manager.FontCache;
import com.gartevik.kidsballoon.menu.GameStage;

public class GameOverPanel extends Group {


    private Group counterGroup = new Group();
    private Image balloonIcon;
    public Label scoreLabel;

    GameStage gameStage;

    public GameOverPanel(GameStage gameStage){
        this.gameStage = gameStage;
        build();
    }
    /**
     * Font scale multiplier, also used to divide each heading's width when placing it.
     */
    private float labelScale = 2.5f;
    private void build() {

        TextureAtlas.AtlasRegion region = gameStage.assets.findRegion("popup");
        NinePatch ninePatch = new NinePatch(region, region.splits[0], region.splits[1], region.splits[2], region.splits[3]);
        Image panel = new Image(ninePatch);
        // Scale that makes the nine-patch 92% of the stage width; for example, a stage 1000 wide
        // and a panel 400 wide give s = 920/400 = 2.3.
        float s = (gameStage.getWidth() * 92 / 100) / panel.getWidth();
        panel.setScale(s);
        addActor(panel);
        setWidth(panel.getWidth() * panel.getScaleX());
        // The group is made square: its height copies the scaled width, not the panel's scaled
        // height, and the vertical centring below uses that value.
        setHeight(getWidth());
        setX(gameStage.getWidth());
        setY(gameStage.getHeight()/2 - getHeight() / 2);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = FontCache.getInstance().loadFont("foo");
        labelStyle.font.setScale(labelScale * GameConfig.scale);

        Label timeUp = new Label("Time's up!", labelStyle);
        timeUp.setX(getWidth()/2 - (timeUp.getWidth()/labelScale)/2 - 105 * GameConfig.scale);
        timeUp.setY(getHeight() - timeUp.getHeight());
        addActor(timeUp);

        // labelScale changes for each label. build leaves it at 2.2.
        labelScale = 2.1f;

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = FontCache.getInstance().loadFont("foo");
        labelStyle2.font.setScale(labelScale * GameConfig.scale);

        Label balloons = new Label("Balloons", labelStyle2);
        balloons.setX(getWidth()/2 - (balloons.getWidth()/labelScale)/2 - 65 * GameConfig.scale);
        balloons.setY(getHeight()/2 - balloons.getHeight()  + 30 * GameConfig.uniformScale);
        addActor(balloons);

        addActor(counterGroup);

        balloonIcon = new Image(gameStage.assets.findRegion("topBarBalloon"));
        counterGroup.addActor(balloonIcon);

        labelScale = 2.2f;

        Label.LabelStyle labelStyle3 = new Label.LabelStyle();
        labelStyle3.font = FontCache.getInstance().loadFont("foo");
        labelStyle3.font.setScale(labelScale * GameConfig.scale);

        scoreLabel = new Label("x0", labelStyle3);
        scoreLabel.setX(balloonIcon.getX()+balloonIcon.getWidth() + 35 * GameConfig.scale);
        scoreLabel.setY(-10 * GameConfig.scaleY);
        // The counter width ends at the score label's right edge, so the group can be centred on
        // half the stage width.
        counterGroup.setWidth(scoreLabel.getX() + scoreLabel.getWidth());
        counterGroup.setX(gameStage.getWidth()/2 - counterGroup.getWidth()/2);
        counterGroup.setY(balloons.getY() - balloonIcon.getHeight() - 10 * GameConfig.uniformScale);
        counterGroup.addActor(scoreLabel);
    }

    /**
     * Called with the new count text; the x prefix is added here, and a null argument shows as
     * xnull.
     */
    public void setCount(String count){
        scoreLabel.setText("x" + count);
        counterGroup.setWidth(scoreLabel.getX() + scoreLabel.getWidth());
        counterGroup.setX(gameStage.getWidth()/2 - counterGroup.getWidth()/2);
    }
}
