/*
 * Mutable per-session holder for device strings, which start empty, and an ad manager.
 */
package com.gartevik.kidsballoon.data;

import com.gartevik.kidsballoon.manager.AdManager;

public class SessionData {

    public String udid = "";
    public String model = "";
    public String version = "";

    public AdManager adManager;
}
