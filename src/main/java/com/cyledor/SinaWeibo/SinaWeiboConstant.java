package com.cyledor.SinaWeibo;

public class SinaWeiboConstant {
	
	public static final String TAG = "SinaWeiBoSDK";
	public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";  // replace with your consumer key
	public static final String REDIRECT_URL = "http://callback.example/home";  // replace with the callback you set in the open platform

	/**
	 * Appended directly to the external storage path, hence the leading slash.
	 */
	public static String SCREENSHOT_PATH="/screenshot.png";
	
	public static int POST_MESSAGE_LIMIT=140;
}
