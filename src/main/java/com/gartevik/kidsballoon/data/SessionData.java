package com.gartevik.kidsballoon.data;

import com.gartevik.kidsballoon.manager.AdManager;

/**
 * Mutable state for one session. The string fields start empty, not null.
 */
public class SessionData {

    public String lastMessage = "";
    public String lastError = "";
    public String lastStatus = "";

    public AdManager adManager;
}
