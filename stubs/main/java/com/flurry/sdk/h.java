// Stand-in for the Flurry SDK (not served by any registry here): the state a module makes once.
package com.flurry.sdk;

public class h {
}
