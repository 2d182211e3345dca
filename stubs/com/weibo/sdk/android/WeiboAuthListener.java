/*
 * Stand-in for the Sina Weibo Android SDK (not served by any registry): the sign-in's result.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	/**
	 * @param values "access_token" and "expires_in" (seconds)
	 */
	void onComplete(Bundle values);
}
