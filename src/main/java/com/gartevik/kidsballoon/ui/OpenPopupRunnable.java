/*
 * Runs after the purchase popup slides in, marking it open and setting two flags on the game.
 */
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
        popup.open = true;
        popup.menu.game.floaterPrefix = "an";
        popup.menu.game.packPopupOpen = true;
    }
}
