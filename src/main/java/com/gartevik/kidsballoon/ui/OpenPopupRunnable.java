package com.gartevik.kidsballoon.ui;

class OpenPopupRunnable implements Runnable
{
    final PurchasePopup popup;

    OpenPopupRunnable( PurchasePopup popup )
    {
        this.popup = popup;
    }

    @Override
    public void run()
    {
        // Runs once the slide-in has finished. From then on checkTouch reacts to outside taps.
        popup.open = true;
        popup.game.game.floaterPrefix = "an";
        popup.game.game.packPopupOpen = true;
    }
}
