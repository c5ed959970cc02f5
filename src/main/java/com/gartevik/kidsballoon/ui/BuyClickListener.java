package com.gartevik.kidsballoon.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyClickListener extends ClickListener
{
    final PurchasePopup popup;

    BuyClickListener( PurchasePopup popup )
    {
        this.popup = popup;
    }

    @Override
    public
    void clicked (InputEvent event, float x, float y)
    {
        // The tap starts the purchase and closes the popup. The main menu returns after the
        // slide-out.
        popup.menu.game.onBuyClicked();
        popup.hide();
        super.clicked(event, x, y);
    }
}
