/*
 * Runs a thread that throws, with a CrashReporter as its handler, and checks three results. A
 * .stacktrace file must be written to a temp folder, and a form with the file name, trace, device
 * model and the given version must be posted to LocalServer. The same exception must also reach
 * the default handler.
 */
package com.gartevik.kidsballoon;

import android.os.Build;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
	@Test
	public void uncaughtExceptionIsSavedPostedAndHandedOn() throws Exception {
		Path dir = Files.createTempDirectory("crashlog");
		Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// The default handler records the exception instead of ending the process.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try (LocalServer server = new LocalServer()) {
			CrashReporter reporter = new CrashReporter(dir.toString(), server.url("/error_reporter.php"), 7);
			RuntimeException crash = new RuntimeException("balloon crash");
			Thread thread = new Thread(() -> {
				throw crash;
			});
			thread.setUncaughtExceptionHandler(reporter);
			thread.start();
			// join returns after the thread has ended, which includes its uncaught handler
			// finishing on that thread.
			thread.join();

			File[] saved = dir.toFile().listFiles();
			assertEquals(1, saved.length);
			assertTrue(saved[0].getName().endsWith(".stacktrace"));
			String trace = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(trace.contains("balloon crash"));

			// The server keeps each request as query|body; a limit of 2 splits at the first bar
			// only, which keeps the form whole.
			String form = URLDecoder.decode(server.request().split("\\|", 2)[1], "UTF-8");
			assertTrue(form.contains("filename=" + saved[0].getName()));
			assertTrue(form.contains("stacktrace=java.lang.RuntimeException: balloon crash"));
			assertTrue(form.contains("model=" + Build.MODEL));
			assertTrue(form.contains("version=7"));
			assertSame(crash, handedOn[0]);
		} finally {
			// Restored so that later tests get the usual default handler.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
