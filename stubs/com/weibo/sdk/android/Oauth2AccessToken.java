/*
 * Stand-in for the Sina Weibo Android SDK (not served by any registry): an access token and its
 * expiry.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String mToken;
	private long mExpiresTime;

	/**
	 * @param expiresIn the token's lifetime in seconds, as sign-in gives it
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		mToken = token;
		mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public String getToken() {
		return mToken;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		mExpiresTime = expiresTime;
	}

	public boolean isSessionValid() {
		return mToken != null && mToken.length() > 0 && System.currentTimeMillis() < mExpiresTime;
	}
}
