/*
 * Stand-in for the Sina Weibo Android SDK and Weibo's server (not served by any registry): nothing
 * is sent. It refuses without a session-valid token, and an upload whose picture is missing;
 * otherwise it answers with the status it made, as JSON.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class StatusesAPI {

	private Oauth2AccessToken mAccessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		mAccessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		send(content, null, lat, lon, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (file == null || !new File(file).isFile()) {
			listener.onError("picture not found: " + file);
			return;
		}
		send(content, file, lat, lon, listener);
	}

	private void send(String content, String file, String lat, String lon, RequestListener listener) {
		if (mAccessToken == null || !mAccessToken.isSessionValid()) {
			listener.onError("access token missing or expired");
			return;
		}
		try {
			JSONObject status = new JSONObject();
			status.put("text", content);
			status.put("lat", lat);
			status.put("long", lon);
			if (file != null) {
				status.put("pic", new File(file).getName());
			}
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(e.getMessage());
		}
	}
}
