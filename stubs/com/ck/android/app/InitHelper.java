/*
 * Stand-in for PunchBox pay's SDK (not served by any registry): initialisation succeeds when an
 * app id and a secret are both given.
 */
package com.ck.android.app;

import android.content.Context;

public class InitHelper {

	public InitHelper(Context context) {
	}

	public void initSDK(String id, String secret, InitResultListener listener) {
		if (id != null && id.length() > 0 && secret != null && secret.length() > 0) {
			listener.InitSuccess();
		} else {
			listener.InitFail();
		}
	}
}
