/*
 * Wraps the Weibo SDK for one Android context. It holds the access token, which is loaded from
 * AccessTokenKeeper at construction and written back by setAcessToken, and posts text or
 * text-plus-picture statuses through StatusesAPI. It also drives two UI flows. authorize and
 * postXYYWeibo both show a progress dialog, then a worker thread sends a message to mHandler. The
 * handler closes the dialog on its own thread and opens either the SDK login or a
 * SinaWeiboPostDialog, which later calls back into postMessageWithPicture.
 */
package com.cyledor.SinaWeibo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.net.RequestListener;

public class SinaWeiboApp {
	
	private static final String TAG = "SinaWeiboApp";

	public  Weibo mWeibo;
	public  Oauth2AccessToken mAccessToken;
	private static final int LOGIN = 0;
	private static final int POST = 1;
	private Context mContext;
	private String mConsumerKey;
	private String mRedirecturl;
	private WeiboAuthListener mAuthListener; 
	private RequestListener   mPostListener;
	private ProgressDialog    mProgressDlg;
	/**
	 * Title and text for the next post dialog. postXYYWeibo sets them and the handler reads them
	 * when the POST message arrives, so a second call before that overwrites the first.
	 */
	private String            mTitle;
	private String            mMessage;
	
	public SinaWeiboApp(Context context, String consumerKey, String redirecturl) {
		mContext = context;
		mTitle="";
		mMessage="";
		mConsumerKey = consumerKey;
		mRedirecturl = redirecturl;
		mWeibo = Weibo.getInstance(mConsumerKey,mRedirecturl);
		// May be null when nothing was stored. The post methods pass the field to StatusesAPI as
		// is.
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		mProgressDlg = new ProgressDialog(context);
		mProgressDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public void setAcessToken(Oauth2AccessToken AccessToken, Boolean isKeep) {
		mAccessToken = AccessToken;
		// The token is persisted when isKeep is true or the new token is still valid, so
		// isKeep=false only skips storing an invalid or null token. The field itself is replaced
		// in every case.
		if( isKeep || acessTokenisSessionValid() )
		{
			AccessTokenKeeper.keepAccessToken(mContext, mAccessToken);
		}
	}
	
	public void setAcessToken(Oauth2AccessToken accessToken) {
		setAcessToken(accessToken, true);
	}
	
	// set login result listener
	public void setAuthListener(WeiboAuthListener authListener) {
		mAuthListener = authListener;
	}
	// set weibo post result listener
	public void setPostListener(RequestListener  postListener)   {
		mPostListener = postListener;
	}
	
	public boolean acessTokenisSessionValid() {
		return ((mAccessToken != null) && mAccessToken.isSessionValid() );
	}
	
	public boolean hasAccessToken() {
		return (mAccessToken != null);
	}
	
	public void resetAccessToken() {
		// The store is cleared only when a token is held in memory; with a null field nothing is
		// removed.
		if (mAccessToken != null) {
			AccessTokenKeeper.clear(mContext);
			mAccessToken = null;
		}
	}
	
	// oauth authorizing
	public void authorize(WeiboAuthListener listener){
		mProgressDlg.setMessage("One moment please...");
		mProgressDlg.show();
		mAuthListener = listener;
		new Thread(){
			@Override
			public void run() {
				// arg1 = LOGIN (0) makes handleMessage open the login flow; only arg1 is inspected
				// there.
				mHandler.sendMessage(mHandler.obtainMessage(LOGIN, LOGIN, 0, null));
			}
		}.start();
	}
	
	public void postXYYWeibo(String title, String message, RequestListener listener) {
		mProgressDlg.setMessage("One moment please...");
		mProgressDlg.show();
		mTitle = title;
		mMessage = message;
		mPostListener = listener;
		new Thread(){
			public void run() {
				// arg1 selects POST in handleMessage. what stays LOGIN and is never read.
				mHandler.sendMessage(mHandler.obtainMessage(LOGIN, POST, 0, null));
			}
		}.start();
	}

	
	public  void postMessage(String content, String lat, String lon, RequestListener listener) {
	    StatusesAPI aPostApi =new StatusesAPI(mAccessToken);
	    aPostApi.update(content, lat, lon, listener);
	}
	
	public  void postMessage(String content, RequestListener listener) {
	    postMessage(content, "0", "0", listener);
	}
	
	public  void postMessageWithPicture(String content, String file, String lat, String lon, RequestListener listener) {
		 StatusesAPI aPostApi =new StatusesAPI(mAccessToken);
		 aPostApi.upload(content, file, lat, lon, listener);
	}
	
	public  void postMessageWithPicture(String content, String file, RequestListener listener) {
		postMessageWithPicture(content, file,"0", "0", listener);
	}
	
	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs this object.
	 * The dialogs opened from handleMessage run on that thread, which therefore needs to be the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog shown by authorize or postXYYWeibo is closed before either flow
			// opens.
			mProgressDlg.dismiss();
			if (msg.arg1 == LOGIN) {
				showLoginDialog();
			} 
			else if (msg.arg1 == POST) {
				showPostDialog(mTitle, mMessage,SinaWeiboConstant.SCREENSHOT_PATH);
			}
		}
	};
	
	private void showLoginDialog() {
		mWeibo.authorize(mContext, mAuthListener);
	}
	
	private void showPostDialog(String title, String message, String filePath) {
		Dialog dialog = new SinaWeiboPostDialog(this, mContext,title,message,filePath,mPostListener);
		dialog.show();
	}
	
}
