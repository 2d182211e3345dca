/*
 * Stand-in for PunchBox pay's SDK (not served by any registry): the result of initSDK.
 */
package com.ck.android.app;

public interface InitResultListener {

	void InitFail();

	void InitSuccess();
}
