/*
 * Runs after the purchase popup slides out and asks its menu to show the main menu.
 */
package com.gartevik.kidsballoon.ui;

class ClosePopupRunnable implements Runnable
{
    final PurchasePopup popup;

    ClosePopupRunnable( PurchasePopup popup )
    {
        this.popup = popup;
    }

    @Override
    public void run()
    {
        popup.menu.showMainMenu();
    }
}
