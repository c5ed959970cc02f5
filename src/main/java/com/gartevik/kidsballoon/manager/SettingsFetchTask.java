/*
 * Fetches remote settings on a background thread and applies them to the app. fetchSettings builds
 * a GET query from the session's udid, model and version, joins the response body into one line
 * and splits it into key=value pairs. Each known key overwrites a field on the session's AdManager
 * or the UpdateManager singleton. After the loop, a positive version triggers the update check;
 * any exception ends parsing early and is only printed.
 */
package com.gartevik.kidsballoon.manager;

import android.os.AsyncTask;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.gartevik.kidsballoon.data.SessionData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SettingsFetchTask extends AsyncTask {

    private AdManager adManager;
	/**
	 * params[0] must be a SessionData; other arguments are ignored and the task yields no result.
	 */
	@Override
	protected Object doInBackground(Object... params) {

		 fetchSettings((SessionData) params[0]);
		 
		 
		 return null;

	}
	
	protected Void fetchSettings(SessionData... params) {

		String udid = params[0].udid;
		String model = params[0].model;
		String version = params[0].version;
		
		
		// Kept in the field so that all the parsing below writes into the AdManager held by this
		// session.
		adManager= params[0].adManager;
		
		// GET SETTINGS FROM URL
		try {
		
		
			HttpClient hc = new DefaultHttpClient();
			// Only the model is URL-encoded, with an "Android " prefix; udid and version are
			// appended as given, and rnd makes each request URL differ.
			String url = System.getProperty("kidsballoon.settings_url", "https://settings.example/ios/event.php")+"?app_id="+18+"&udid="+udid+"&model="+URLEncoder.encode("Android "+model)+"&version="+version+"&rnd="+Math.random();
			HttpGet get = new HttpGet(url);
			HttpResponse rp = hc.execute(get);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(rp.getEntity().getContent()));
			StringBuffer stringBuffer = new StringBuffer("");
			String strTemp = "";
		      String str_newline = System.getProperty("line.separator");
			while (null != (strTemp = br.readLine())) {
				stringBuffer.append(strTemp + str_newline);
			}
			br.close();
			String content = stringBuffer.toString();
			// Lines were joined with the platform separator, so stripping CR and LF merges them: a
			// body of "a=1\nb=2" becomes "a=1b=2".
			content=content.replaceAll("\n", "");
			content=content.replaceAll("\r", "");
			// Applied only after the loop, so the position of force_update among the keys does not
			// matter.
			Boolean force_update=false;
			if (content.length() > 0) {
			
				// response is a list of key=value pairs separated by '&'
				
				String []keyvals = content.split("&");
				int currentVersion = 0;
				for (int i = 0; i < keyvals.length ; i++){
					
					// A value keeps only the text before a second '=' ("k=a=b" gives "a"); a pair
					// with no '=' throws, and the catch then skips every later pair.
					String [] pairs = keyvals[i].split("=");
					String key = pairs[0];
					String value = pairs[1];
					
					if(key.equalsIgnoreCase("ad_type")){
						adManager.adProvider = value.trim();
					}
					
				
					if(key.equalsIgnoreCase("version")){
						
						currentVersion = Integer.valueOf(value.trim());
						UpdateManager.getInstance().latestVersion = Integer.valueOf(value.trim());
					}
					
					
					if(key.equalsIgnoreCase("force_update")){
						
						
						// Non-numeric text throws and ends the parse; any number other than 1
						// clears the flag, here and in the flags below.
						if(Integer.valueOf(value.trim()) == 1){
							force_update = true;
						}
						else{
							force_update = false;
						}
					}
						
						if(key.equalsIgnoreCase("directory_exit")){
							
							if(Integer.valueOf(value.trim()) == 1){
								adManager.directoryExit = true;
							}
							else{
								adManager.directoryExit = false;
							}
					}
					
					if(key.equalsIgnoreCase("hide_ad")){
						
						if(Integer.valueOf(value.trim()) == 1){
							adManager.adsBlocked = true;
						}
						else{
							adManager.adsBlocked = false;
						}
					}
					if(key.equalsIgnoreCase("hide_ad_buddiz")){
						
						if(Integer.valueOf(value.trim()) == 1){
							adManager.adBuddizDisabled = true;
						}
						else{
							adManager.adBuddizDisabled = false;
						}
					}
					
					
					if(key.equalsIgnoreCase("admobe_key")){
						
					
						adManager.bannerAdUnitId = value.trim();
						// The new unit id takes effect through a reload each time the key appears.
						adManager.reloadBanner();
					}
					if(key.equalsIgnoreCase("i_admobe_key")){
						
					
						adManager.interstitialAdUnitId = value.trim();
						adManager.reloadInterstitial();
					}
					if(key.equalsIgnoreCase("prime_ad_percentage")){
						adManager.interstitialChancePercent = Integer.parseInt(value.trim());
						
					}
					if(key.equalsIgnoreCase("xplode")){
						
						
						
						if(Integer.valueOf(value.trim()) == 1){
							adManager.xplodeEnabled = true;
						}
						else{
							adManager.xplodeEnabled =  false;
						}
					
						
						System.out.println("xplodeeee"+value.trim());
						Preferences preferences=	Gdx.app.getPreferences("BaloonPrefs");
						preferences.putBoolean("isXplodeOn", adManager.xplodeEnabled).flush();
						
						
					}
					
					
				}
				
				// A missing or zero version skips the check, so force_update on its own shows
				// nothing.
				if (currentVersion > 0) {
					UpdateManager.getInstance().applyForceUpdate(force_update);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	

}
