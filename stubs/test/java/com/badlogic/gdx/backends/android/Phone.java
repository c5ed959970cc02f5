// Renderer stand-in (tests and the start command only): plays a phone's GL thread for a libGDX
// activity under Robolectric. Its GL20 draws nothing: it hands out non-zero handles, reports
// shaders compiled and linked, and answers defaults to everything else.
package com.badlogic.gdx.backends.android;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

public class Phone<T extends AndroidApplication> {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public final ActivityController<T> controller;
	public final T activity;
	public final GL20 gl = newGL();
	private int nextHandle = 1;

	private Phone(ActivityController<T> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts the activity as a launcher would, then brings up the surface: create() and resize. */
	public static <T extends AndroidApplication> Phone<T> start(Class<T> activityClass) {
		// ShadowGdxNatives stands in for libGDX's native libraries, so none are loaded.
		GdxNativesLoader.disableNativesLoading = true;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Phone<T> phone = new Phone<T>(Robolectric.buildActivity(activityClass).setup());
		AndroidGraphics graphics = phone.activity.graphics;
		graphics.gl20 = phone.gl;
		Gdx.gl = Gdx.gl20 = phone.gl;
		graphics.onSurfaceChanged((GL10) phone.gl, WIDTH, HEIGHT);
		phone.idle();
		return phone;
	}

	/**
	 * One frame that lasts the given seconds: posted runnables, input, then render(). The smoothing
	 * of frame times is cleared so that the game sees exactly this length.
	 */
	public void frame(float seconds) {
		activity.graphics.mean.clear();
		activity.graphics.lastFrameTime = System.nanoTime() - (long) (seconds * 1e9);
		activity.graphics.onDrawFrame((GL10) gl);
		idle();
	}

	/** Frames of the given length until the given time has passed. */
	public void run(float seconds, float frameSeconds) {
		for (float t = 0; t < seconds - 1e-4f; t += frameSeconds) {
			frame(frameSeconds);
		}
	}

	/** Frames until the condition holds (asset loading runs on threads of its own), 10 s at most. */
	public boolean waitFor(java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			frame(0.02f);
			pause(20);
		}
		return condition.getAsBoolean();
	}

	/** A finger down and up at a point in screen pixels (y counted from the top). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame(0.016f);
		touch(MotionEvent.ACTION_UP, x, y);
		frame(0.016f);
	}

	/** A tap on the middle of an actor of the screen's stage. */
	public void tap(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		com.badlogic.gdx.math.Vector2 middle = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(middle.x, HEIGHT - middle.y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Runs a lifecycle step that waits for the GL thread (pause, finish), drawing frames on a
	 * thread of its own meanwhile.
	 */
	public void lifecycle(Runnable step) {
		final boolean[] done = {false};
		Thread glThread = new Thread(() -> {
			while (!done[0]) {
				activity.graphics.onDrawFrame((GL10) gl);
				pause(5);
			}
		});
		glThread.start();
		try {
			step.run();
		} finally {
			done[0] = true;
			try {
				glThread.join();
			} catch (InterruptedException ignored) {
			}
		}
		idle();
	}

	public android.view.View view() {
		return activity.graphics.getView();
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private GL20 newGL() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.startsWith("glCreate") || (name.startsWith("glGen") && method.getReturnType() == int.class)) {
						return nextHandle++;
					}
					// Batch glGen calls fill the caller's buffer from the shared counter without
					// moving its position, where a real driver chooses the names itself.
					if (name.startsWith("glGen") && args.length == 2 && args[1] instanceof IntBuffer) {
						IntBuffer handles = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							handles.put(handles.position() + i, nextHandle++);
						}
						return null;
					}
					// Compile and link status always read back 1 and any other parameter queried
					// this way reads back 0, whatever the shader source; a real GL20 reports the
					// driver's actual result.
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), ok ? 1 : 0);
						return null;
					}
					// Every other GL20 and GL10 call does nothing and returns the default for its
					// type, where a real context would draw and answer queries.
					Class<?> type = method.getReturnType();
					if (type == String.class) return "";
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					if (type == long.class) return 0L;
					return null;
				});
	}
}
