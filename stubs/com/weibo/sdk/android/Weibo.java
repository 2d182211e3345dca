/*
 * Stand-in for the Sina Weibo Android SDK (not served by any registry). Sign-in is not rebuilt:
 * authorize signs in at once and hands the listener a new token that lasts a day.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {

	private static Weibo mInstance;

	public static synchronized Weibo getInstance(String consumerKey, String redirectUrl) {
		if (mInstance == null) {
			mInstance = new Weibo();
		}
		return mInstance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", String.valueOf(24 * 60 * 60));
		listener.onComplete(values);
	}
}
