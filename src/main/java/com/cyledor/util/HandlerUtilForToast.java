package com.cyledor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the UI thread, from any thread, once init has been given a context.
 */
public class HandlerUtilForToast {

	private static Context mContext;
	private static Handler mHandler;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static void ToastMessage(final String message) {
		mHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
