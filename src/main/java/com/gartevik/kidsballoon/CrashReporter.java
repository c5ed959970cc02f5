/*
 * Installed as the default uncaught-exception handler, this captures the stack trace of a crashing
 * thread. It writes the trace to a timestamped file in a log directory and posts it as a form to a
 * URL, together with the device model and the app version. Each of these two steps is skipped when
 * its setting is null. The exception is then handed on to whichever handler was the default when
 * this object was constructed.
 */
package com.gartevik.kidsballoon;

import android.os.Build;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private String logDirectory;
	private String reportUrl;
	private int appVersion;
	public CrashReporter(String logDir,String report_url,int ver)
	{
		logDirectory = logDir;
		reportUrl = report_url;
		appVersion = ver;
		// Captured before this object is installed, so the previous handler still receives every
		// exception once reporting is done.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	public void uncaughtException(Thread t,Throwable e)
	{
		final Date now = new Date();
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f, so the resulting file name
		// contains spaces and colons.
		String timestamp = new Timestamp(now.getTime()).toString();
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();
		String filename = timestamp + ".stacktrace";
		if(logDirectory!=null)
		{
			saveReport(stacktrace, filename);
		}
		if(reportUrl!=null)
		{
			postReport(stacktrace, filename);
		}
		// Called last, so the previous handler sees the exception only after the file is written
		// and the post has returned on this same thread.
		defaultHandler.uncaughtException(t, e);
	}
	private void saveReport(String stacktrace,String filename)
	{
		try
		{
			// The path is the log directory, then "/", then the timestamp name; any failure is
			// printed and otherwise ignored.
			BufferedWriter bos = new BufferedWriter(new FileWriter(logDirectory+"/"+filename));
			bos.write(stacktrace);
			bos.flush();
			bos.close();
		}
		catch(Exception ebos)
		{
			ebos.printStackTrace();
		}
	}
	private void postReport(String stacktrace,String filename)
	{
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(reportUrl);
		String model = android.os.Build.MODEL;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("filename", filename));
		nvps.add(new BasicNameValuePair("stacktrace", stacktrace));
		nvps.add(new BasicNameValuePair("model", model));
		nvps.add(new BasicNameValuePair("version",Integer.toString(appVersion)));
		try
		{
			// The fields are URL-encoded as UTF-8, and the response is never read.
			httpPost.setEntity(new UrlEncodedFormEntity(nvps,HTTP.UTF_8));
			httpClient.execute(httpPost);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
