// Renderer stand-in (tests only): under Robolectric there is no EGL, so the check for OpenGL ES
// 2.0 answers yes and Phone plays the GL thread.
package com.badlogic.gdx.backends.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// libGDX's own method asks EGL for an ES 2.0 config.
		return true;
	}
}
