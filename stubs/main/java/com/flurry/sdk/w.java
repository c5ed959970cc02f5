// Stand-in for the Flurry SDK (not served by any registry here): the session that modules are
// handed.
package com.flurry.sdk;

public class w {
	public boolean active;
}
