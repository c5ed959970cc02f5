/*
 * A pooled label that shows text and then drifts upward while fading out. show resets the alpha
 * and starts two one-second actions side by side. When the move ends, LabelRecycler hands the
 * label back to labelPool. initPool must run before obtain.
 */
package com.gartevik.kidsballoon.balloons;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.gartevik.kidsballoon.GameConfig;
import com.gartevik.kidsballoon.manager.FontCache;

public class FloatingLabel extends Label
{

	static Pool<FloatingLabel> labelPool;

	FloatingLabel()
	{
		super("", createStyle());

	}

	private static LabelStyle createStyle()
	{
		LabelStyle style = new LabelStyle();
		style.font = FontCache.getInstance().loadFont("berlin");
		// FontCache gives each style a font of its own, so this scale applies to this label only.
		style.font.setScale(GameConfig.scale * .8f);
		return style;
	}

	public void show(float x, float y, String text)
	{
		// A reused label still has alpha 0 from its last fade, so the alpha is set back to 1
		// first.
		setColor(getColor().r, getColor().g, getColor().b, 1);
		setX(x);
		setY(y);
		setText(text);

		AlphaAction fadeOut = Actions.fadeOut(1);
		SequenceAction seq = Actions.sequence(Actions.moveBy(0, 70 * GameConfig.scaleY, 1f), Actions.run(
				new LabelRecycler(this)));
		// Both actions last one second, so the label is fully faded by the time the sequence
		// recycles it.
		addAction(fadeOut);
		addAction(seq);
	}

	public static FloatingLabel obtain()
	{
		return labelPool.obtain();
	}

	public static void initPool()
	{
		labelPool = new LabelPool(15, 15);
	}

}
