/*
 * Builds an in-menu purchase offer: a scaled panel with labels, a buy button and six balloons on
 * strings, all laid out in stage coordinates while the group itself waits off-screen to the right.
 * show slides the group to the origin, and only when it arrives does OpenPopupRunnable set open.
 * hide clears open at once and slides back, after which ClosePopupRunnable returns to the main
 * menu. A tap outside the panel, through checkTouch, or on the button, through BuyClickListener,
 * ends in hide.
 */
package com.gartevik.kidsballoon.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.manager.FontCache;
import com.gartevik.kidsballoon.manager.TextureManager;
import com.gartevik.kidsballoon.menu.MenuScreen;

public class PurchasePopup extends Group {

    /**
     * Source of the stage and atlas, and the path back to the game and main menu used by the
     * runnables and the click listener.
     */
    MenuScreen menu;
    private Stage stage;
    private Image panel;
    private TextureManager assets;
    private Image buyButton;

    private float left;
    private float right;
    private float bottom;
    private float top;
    private boolean outside;

    /**
     * True only while the popup rests on screen: set by OpenPopupRunnable after the slide-in and
     * cleared at the start of hide.
     */
    public boolean open = false;

    public PurchasePopup(MenuScreen menu) {
        this.menu = menu;
        this.stage = menu.stage;
        this.assets = menu.assets;
        buildLayout();
    }

    private void buildLayout() {
        // One stage width plus a margin to the right, so children placed in stage coordinates stay
        // off-screen until show moves the group to 0.
        setX(stage.getWidth() + 30 * GameConfig.scale);

        TextureAtlas.AtlasRegion region = assets.findRegion("popup");
        NinePatch ninePatch = new NinePatch(region, region.splits[0], region.splits[1], region.splits[2], region.splits[3]);
        panel = new Image(ninePatch);

        // Uniform scale that makes the panel 92% of the stage width; for example, a stage 1000
        // wide and a panel 400 wide give 2.3, a scaled width of 920 and, below, an X of 500 - 460
        // = 40.
        float s = (stage.getWidth() * 92 / 100) / panel.getWidth();
        panel.setScale(s);

        panel.setX(stage.getWidth()/2 - panel.getWidth() * panel.getScaleX() / 2);
        panel.setY(stage.getHeight()/2 - panel.getHeight() * panel.getScaleY()/2);
        addActor(panel);

        //Labels(pack, animals, no ads)
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = FontCache.getInstance().loadFont("foo");
        labelStyle.font.setScale(4.2f * GameConfig.scale);

        Label pack = new Label("Pack", labelStyle);
        // Each heading is centred on the stage by its own width, then shifted right by a fixed
        // scaled offset.
        pack.setX(stage.getWidth()/2 - pack.getWidth()/2 + 85 * GameConfig.scale);
        pack.setY(stage.getHeight()/2 + 50 * GameConfig.uniformScale);
        addActor(pack);

        Label animals = new Label("Animal", labelStyle);
        animals.setX(stage.getWidth()/2 - animals.getWidth()/2 + 115 * GameConfig.scale);
        animals.setY(pack.getY() + 50 * GameConfig.uniformScale);
        addActor(animals);

        Label noAds = new Label("+ Remove Ads", labelStyle);
        noAds.setX(stage.getWidth()/2 - noAds.getWidth()/2 + 210 * GameConfig.scale);
        noAds.setY(pack.getY() - 70 * GameConfig.uniformScale);
        addActor(noAds);

        TextureAtlas.AtlasRegion buyRegion = assets.findRegion("buyBtn");
        NinePatch buyNinePatch = new NinePatch(buyRegion, buyRegion.splits[0], buyRegion.splits[1], buyRegion.splits[2], buyRegion.splits[3]);
        buyButton = new Image(buyNinePatch);
        // Non-uniform scale; getWidth and getHeight stay unscaled, so every later use of the
        // button's size multiplies by these scales.
        buyButton.setScale(4 * GameConfig.scaleX, 1.5f * GameConfig.scaleY);
        buyButton.setX(stage.getWidth()/2 - buyButton.getWidth() * buyButton.getScaleX()/2);
        buyButton.setY(panel.getY() + 20 * GameConfig.uniformScale);
        buyButton.addListener(new BuyClickListener(this));
        addActor(buyButton);

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = FontCache.getInstance().loadFont("default");
        labelStyle2.font.setScale(1.2f * GameConfig.scale);
        Label price = new Label("for $0.99", labelStyle2);
        // The price wraps within the button's scaled width less a 30-unit margin and is centred in
        // that width.
        price.setWidth(buyButton.getWidth() * buyButton.getScaleX() - 30*GameConfig.scale);
        price.setAlignment(Align.center);
        price.setWrap(true);
        price.setX(stage.getWidth() / 2 - price.getWidth() / 2);
        price.setY(pack.getY() - price.getHeight() - 50 * GameConfig.uniformScale);
        addActor(price);

        // BUY gets a style and font of its own, sized at 1.9, so the labels above keep 4.2.
        labelStyle = new Label.LabelStyle();
        labelStyle.font = FontCache.getInstance().loadFont("foo");
        labelStyle.font.setScale(1.9f * GameConfig.scale);
        Label buy = new Label("BUY", labelStyle);
        buy.setX(buyButton.getX() + buyButton.getWidth() * buyButton.getScaleX() / 2 - buy.getWidth() /2);
        buy.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() / 2 - buy.getHeight()/2 + 3 * GameConfig.uniformScale);
        // Ignores touches so a tap on the text still reaches the button's listener underneath.
        buy.setTouchable(Touchable.disabled);
        addActor(buy);

        // Balloons are added last, so they are drawn above the panel, labels and button.
        addBalloons();
    }

    /**
     * While open, the group sits at the origin, so the panel's local bounds, taken at scaled size,
     * match the caller's coordinates; touches while closed or during either slide are ignored.
     */
    public void checkTouch(float x, float y) {
        if(open) {
            left = panel.getX();
            right = panel.getX() + panel.getWidth() * panel.getScaleX();
            bottom = panel.getY();
            top = panel.getY() + panel.getHeight() * panel.getScaleY();

            outside = x < left || x > right || y < bottom || y > top;

            if (outside) {
                hide();
            }
        }
    }

    /**
     * Six groups each hold one balloon and one string made from a tinted dot stretched to a set
     * height; three strings start near the button's left end and three near its right.
     */
    private void addBalloons(){

        Group b1 = new Group();
        Group b2 = new Group();
        Group b3 = new Group();
        Group b4 = new Group();
        Group b5 = new Group();
        Group b6 = new Group();

        addActor(b1);
        addActor(b2);
        addActor(b3);
        addActor(b4);
        addActor(b5);
        addActor(b6);

        Image a1 = new Image(assets.findRegion("an1"));
        Image a2 = new Image(assets.findRegion("an2"));
        Image a3 = new Image(assets.findRegion("an3"));
        Image a4 = new Image(assets.findRegion("an4"));
        Image a5 = new Image(assets.findRegion("an5"));
        Image a6 = new Image(assets.findRegion("an6"));

        b1.addActor(a1);
        b2.addActor(a2);
        b3.addActor(a3);
        b4.addActor(a4);
        b5.addActor(a5);
        b6.addActor(a6);

        Image n1 = new Image(assets.findRegion("whiteDot"));
        Image n2 = new Image(assets.findRegion("whiteDot"));
        Image n3 = new Image(assets.findRegion("whiteDot"));
        Image n4 = new Image(assets.findRegion("whiteDot"));
        Image n5 = new Image(assets.findRegion("whiteDot"));
        Image n6 = new Image(assets.findRegion("whiteDot"));

        // The 8-bit channel values are divided by 255 to give the 0–1 range that setColor takes.
        n1.setColor(153/255f, 161/255f, 161/255f, 1);
        n2.setColor(153/255f, 161/255f, 161/255f, 1);
        n3.setColor(153/255f, 161/255f, 161/255f, 1);
        n4.setColor(153/255f, 161/255f, 161/255f, 1);
        n5.setColor(153/255f, 161/255f, 161/255f, 1);
        n6.setColor(153/255f, 161/255f, 161/255f, 1);

        n1.setHeight(228.7f * GameConfig.scale);
        n2.setHeight(266.7f * GameConfig.scale);
        n3.setHeight(209.7f * GameConfig.scale);
        n4.setHeight(241.7f * GameConfig.scale);
        n5.setHeight(269.7f * GameConfig.scale);
        n6.setHeight(221.7f * GameConfig.scale);

        a1.setScale(.65f);
        a2.setScale(.65f);
        a3.setScale(.5f);
        a4.setScale(.65f);
        a5.setScale(.65f);
        a6.setScale(.5f);

        // Each balloon gets its string's angle and turns about its bottom centre, so it leans
        // along the string; positive angles lean left and negative ones lean right.
        n1.setRotation(19f);
        a1.setOrigin(a1.getWidth() / 2, 0);
        a1.setRotation(19f);

        n2.setRotation(-8);
        a2.setOrigin(a2.getWidth() / 2, 0);
        a2.setRotation(-8);

        n3.setRotation(-11);
        a3.setOrigin(a3.getWidth() / 2, 0);
        a3.setRotation(-11);

        n4.setRotation(-19);
        a4.setOrigin(a4.getWidth() / 2, 0);
        a4.setRotation(-19);

        n5.setRotation(8);
        a5.setOrigin(a5.getWidth() / 2, 0);
        a5.setRotation(8);

        n6.setRotation(11);
        a6.setOrigin(a6.getWidth() / 2, 0);
        a6.setRotation(11);

        // Strings turn about their bottom-left corner, so these are fixed base points 8 scaled
        // units below the button's top.
        n1.setX(buyButton.getX() + 7f * GameConfig.scale);
        n1.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() - 8 * GameConfig.uniformScale);

        n2.setX(buyButton.getX() + buyButton.getWidth() * buyButton.getScaleX() - 7f * GameConfig.scale);
        n2.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() - 8 * GameConfig.uniformScale);

        n3.setX(buyButton.getX() + buyButton.getWidth() * buyButton.getScaleX() - 7f * GameConfig.scale);
        n3.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY()- 8 * GameConfig.uniformScale);

        n4.setX(buyButton.getX() + buyButton.getWidth() * buyButton.getScaleX() - 7f * GameConfig.scale);
        n4.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() - 8 * GameConfig.uniformScale);

        n5.setX(buyButton.getX() +  7f * GameConfig.scale);
        n5.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() - 8 * GameConfig.uniformScale);

        n6.setX(buyButton.getX() +  7f * GameConfig.scale);
        n6.setY(buyButton.getY() + buyButton.getHeight() * buyButton.getScaleY() - 8 * GameConfig.uniformScale);

        // put each balloon at the top end of its rotated string
        a1.setX(n1.getX() - a1.getWidth() / 2 - ( n1.getHeight() * (float)Math.abs(Math.sin(19.0*MathUtils.degreesToRadians))));
        a1.setY(n1.getY() + ((float)Math.abs(Math.cos(19.0*MathUtils.degreesToRadians))) * n1.getHeight());

        // Negative angles lean right, so the sideways part is added.
        a2.setX(n2.getX() - a2.getWidth() / 2 + ( n2.getHeight() * (float)Math.abs(Math.sin(-8.0 * MathUtils.degreesToRadians))));
        a2.setY(n2.getY() + ((float)Math.abs(Math.cos(-8.0*MathUtils.degreesToRadians))) * n2.getHeight());

        a3.setX(n3.getX() - a3.getWidth() / 2 + ( n3.getHeight() * (float)Math.abs(Math.sin(-11.0*MathUtils.degreesToRadians))));
        a3.setY(n3.getY() +  n3.getHeight() * ((float)Math.abs(Math.cos(-11.0*MathUtils.degreesToRadians))));

        a4.setX(n4.getX() - a4.getWidth() / 2 + ( n4.getHeight() * (float)Math.abs(Math.sin(-19.0*MathUtils.degreesToRadians))));
        a4.setY(n4.getY() +  n4.getHeight() * ((float)Math.abs(Math.cos(-19.0*MathUtils.degreesToRadians))));

        a5.setX(n5.getX() - a5.getWidth() / 2 - ( n5.getHeight() * (float)Math.abs(Math.sin(8.0*MathUtils.degreesToRadians))));
        a5.setY(n5.getY() +  n5.getHeight() * ((float)Math.abs(Math.cos( 8.0*MathUtils.degreesToRadians))));

        a6.setX(n6.getX() - a6.getWidth() / 2 - ( n6.getHeight() * (float)Math.abs(Math.sin(11.0*MathUtils.degreesToRadians))));
        a6.setY(n6.getY() +  n6.getHeight() * ((float)Math.abs(Math.cos( 11.0*MathUtils.degreesToRadians))));

        // Each string is inserted just ahead of its balloon, so it is drawn first and the balloon
        // covers its top end.
        b1.addActorBefore(a1, n1);
        b2.addActorBefore(a2, n2);
        b3.addActorBefore(a3, n3);
        b4.addActorBefore(a4, n4);
        b5.addActorBefore(a5, n5);
        b6.addActorBefore(a6, n6);
    }

    /**
     * Slides in over 0.3 s; open stays false until the move ends.
     */
    public void show() {
        if(!open) {
            addAction(Actions.sequence(
                    Actions.moveTo(0, 0, .3f),
                    Actions.run(new OpenPopupRunnable(this))));
        }
    }

    public void hide() {
        // Clearing open first makes checkTouch and repeat hide calls do nothing during the
        // slide-out.
        if(open) {
            open = false;
            addAction(Actions.sequence(
                    Actions.moveTo(stage.getWidth() + 30 * GameConfig.scale, 0, .3f),
                    Actions.run(new ClosePopupRunnable(this))));
        }
    }
}
