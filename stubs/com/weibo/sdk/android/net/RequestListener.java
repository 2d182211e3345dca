/*
 * Stand-in for the Sina Weibo Android SDK (not served by any registry): the answer to a request.
 */
package com.weibo.sdk.android.net;

public interface RequestListener {

	void onComplete(String response);

	void onError(String message);
}
