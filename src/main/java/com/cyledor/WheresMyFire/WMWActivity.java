package com.cyledor.WheresMyFire;

import android.os.Bundle;
import android.os.Handler;

import com.cyledor.SinaWeibo.SinaWeiboApp;
import com.cyledor.SinaWeibo.SinaWeiboConstant;
import com.cyledor.billing.WMXYYPunchboxPurchaseHandler;
import com.cyledor.util.HandlerUtilForToast;
import com.disney.common.BaseActivity;

/**
 * The game's activity, started by CocoLogoActivity. The game engine is not part of this source; it
 * calls the purchase handler and the Sina Weibo app kept here.
 */
public class WMWActivity extends BaseActivity {

	public WMXYYPunchboxPurchaseHandler mPurchaseHandler;
	public SinaWeiboApp mSinaWeibo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HandlerUtilForToast.init(this);
		mPurchaseHandler = new WMXYYPunchboxPurchaseHandler(this, new Handler());
		mSinaWeibo = new SinaWeiboApp(this, SinaWeiboConstant.CONSUMER_KEY, SinaWeiboConstant.REDIRECT_URL);
	}

	@Override
	protected void onDestroy() {
		mPurchaseHandler.cleanup();
		super.onDestroy();
	}
}
