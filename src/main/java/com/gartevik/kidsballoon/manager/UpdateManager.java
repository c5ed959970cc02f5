/*
 * A lazily created singleton that holds the installed and latest version numbers and the activity
 * that shows update dialogs; setActivity must be called before applyForceUpdate can show one.
 */
package com.gartevik.kidsballoon.manager;

import com.gartevik.kidsballoon.KidsBalloonActivity;

public class UpdateManager {
    private static UpdateManager instance = null;

    public int currentVersion, latestVersion;
    public KidsBalloonActivity activity;
    public Boolean forceUpdate = false;

    private UpdateManager() {
    }

    public void setActivity(KidsBalloonActivity activity){
        this.activity = activity;
    }

    public void applyForceUpdate(Boolean force_update){
        forceUpdate = force_update;
        // Nothing is shown unless latestVersion exceeds currentVersion; in that case the forced
        // flag chooses the notice over the prompt.
        if (currentVersion < latestVersion){
            if(forceUpdate == true){
                activity.showUpdateNotice();
            }else {
                activity.showUpgradePrompt();
            }
        }
    }

    public static synchronized UpdateManager getInstance() {
        if (instance==null)  {
            instance = new UpdateManager();
        }
        return instance;
    }
}
