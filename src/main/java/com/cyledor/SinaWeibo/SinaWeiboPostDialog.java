/*
 * Builds a status-composing dialog in code: a vertical layout holding spacers, a title, a send
 * button, an editable message, a remaining-character counter and a preview of a screenshot read
 * from external storage. onCreate assembles the views in a fixed order and sizes the panel from
 * screen orientation and density. It then runs checkEditTextLength, which a text watcher repeats
 * on each edit so the counter and button state stay in step. Pressing the button dismisses the
 * dialog and hands the text and screenshot path to SinaWeiboApp.postMessageWithPicture with the
 * caller's listener.
 */
package com.cyledor.SinaWeibo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SinaWeiboPostDialog extends Dialog {
	
	private static final String TAG = "SinaWeibo-WebView";
	/**
	 * Panel width and height in dp. onCreate picks one pair by orientation and converts it to
	 * pixels by screen density.
	 */
	static final float[]  DIMENSIONS_LANDSCAPE = { 460, 260 };
	static final float[]  DIMENSIONS_PORTRAIT  = { 280, 420 };
	static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	static final int MARGIN  = 10;  
	static final int PADDING = 2;
	

	private String mUrl;
	private String mSubject;
	private String mMessage;
	private ProgressDialog mSpinner;
	private TextView  mTitle;
	private EditText  mEditText;
	private TextView  mInputLimitedView; 

	private ImageView mImageView;
	private TextView  mTextView;
	private Button    mButton;
	private LinearLayout mContent;
	private LinearLayout mSubContent;
	private RequestListener mListener;
	private boolean mMesageToLong;
	private String mFilePath;
	private SinaWeiboApp mSinaWeibo;
	/**
	 * Stays null unless the screenshot file exists when setUpImageView runs; post passes it along
	 * either way.
	 */
	private String mScreenshotFullpath; //full path of mScreenshot
	
	public SinaWeiboPostDialog(SinaWeiboApp SinaWeibo, Context context, String title, String message, String filePath, RequestListener listener) {
		super(context);
		mSubject  = title;
		mMessage  = message;
		mListener = listener;
		mFilePath = filePath;
		mSinaWeibo = SinaWeibo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSpinner = new ProgressDialog(getContext());
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("One moment please...");
		
		mContent =  new LinearLayout(getContext());
        mContent.setBackgroundColor(0xFFBBD7E9);
        mContent.setOrientation(LinearLayout.VERTICAL);
        
        // The setup order matters for two reasons. setUpTitle requests a window feature, which has
        // to happen before addContentView below. checkEditTextLength needs the edit text, the
        // counter and the button to be built already.
        mMesageToLong = false;
        setVerticalMargin(20);
        setUpTitle();
        setVerticalMargin(20);
        setUpPostButton();
  
        setVerticalMargin(30); 
        setUpEditTextView();
        setUpInputLimiteView();
        
        setVerticalMargin(20); 
        setUpImageView();
        
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // The panel is portrait when width < height. For example, portrait on a density-2.0 screen
        // gives (int)(280*2+0.5)=560 by (int)(420*2+0.5)=840 pixels; the +0.5 rounds to the
        // nearest pixel.
        float[] dimensions = display.getWidth() < display.getHeight() ? DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;
        addContentView(mContent,  new FrameLayout.LayoutParams((int) (dimensions[0] * scale + 0.5f), (int) (dimensions[1] * scale + 0.5f)));
        
        // Needed here because the watcher is attached after setText(mMessage), so the initial text
        // never triggers it. This call replaces the placeholder counter text and may disable the
        // button when the preset message is over the limit.
        checkEditTextLength();
	}

	private void setUpTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
        	InputStream icon = getContext().getResources().getAssets().open("Textures/icon.png");
        	Drawable.createFromStream(icon,null);
        	icon.close();
        }catch (IOException e) {
			e.printStackTrace();
		}
        mTitle    = new TextView(getContext());
        mTitle.setTextSize(16);
        mTitle.setText("SinaWeibo");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setBackgroundColor(0xFFBBD7E9);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(MARGIN, 10, MARGIN, 0);
        mTitle.setLayoutParams(params);
        
	    mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mContent.addView(mTitle);
	    // Replaces the placeholder text set above with the caller's title.
	    mTitle.setText(mSubject);
	}
	
	private void checkEditTextLength() {
		String TextContent = mEditText.getText().toString();
		
		// Remaining is 140 minus the UTF-16 length, and below 0 disables send. Exactly 140 chars
		// shows 0 and is allowed; 141 is not.
		int lastTextLen = SinaWeiboConstant.POST_MESSAGE_LIMIT - TextContent.length();
		if(lastTextLen <0)
			mMesageToLong = true;
		else
			mMesageToLong = false;
		
		mInputLimitedView.setText(String.valueOf(lastTextLen));
		mButton.setEnabled(!mMesageToLong);
	}
	
	private void  setUpEditTextView() {
		mEditText  = new EditText(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mEditText.setLayoutParams(params);
		mEditText.setGravity(Gravity.TOP);
		mEditText.setTextSize(13);
		mEditText.setText(mMessage);
		
		// Each change reruns the length check, so the counter and the button's enabled state
		// follow typing and pasting.
		mEditText.addTextChangedListener(new TextWatcher(){

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkEditTextLength();
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}});
		
		mContent.addView(mEditText);
	}
	
	private void setUpInputLimiteView() {
		mInputLimitedView    = new TextView(getContext());
		mInputLimitedView.setTextSize(16);
		mInputLimitedView.setTextColor(Color.WHITE);
		mInputLimitedView.setTypeface(Typeface.DEFAULT_BOLD);
		mInputLimitedView.setBackgroundColor(0xFFBBD7E9);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 2, 2, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mInputLimitedView.setLayoutParams(params);
   
        mContent.addView(mInputLimitedView);
        mInputLimitedView.setPadding(0,0,2,0);
        // Placeholder only; the final checkEditTextLength call in onCreate replaces it with the
        // real remaining count.
        mInputLimitedView.setText("100");
	}
	
	private void setUpTextTextView() {
		mTextView = new EditText(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mTextView.setLayoutParams(params);
		mTextView.setText(mMessage);
		mTextView.setTextColor(Color.BLACK);
		mTextView.setTypeface(Typeface.DEFAULT);
		mTextView.setTextSize(12);
		mTextView.setBackgroundColor(Color.TRANSPARENT);
		
		mTitle.setPadding(12, 10, 10, 10);
		
		mContent.addView(mTextView);
	}
	
	// invisible spacer of the given height
	private void setVerticalMargin(int height) {
		mTextView = new EditText(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                 ViewGroup.LayoutParams.FILL_PARENT, height);
		mTextView.setLayoutParams(params);
		mTextView.setText("  ");
		mTextView.setTextColor(Color.BLACK);
		mTextView.setTypeface(Typeface.DEFAULT);
		mTextView.setTextSize(12);
		// INVISIBLE keeps the view's height in layout, unlike GONE, so the spacer still separates
		// its neighbours.
		mTextView.setVisibility(View.INVISIBLE);
		mTextView.setBackgroundColor(Color.TRANSPARENT);
		
		mContent.addView(mTextView);
	}
	
	private void setUpImageView() { 
		mImageView = new ImageView(getContext());				 
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0,0,0, 0);
		mImageView.setLayoutParams(params);
		
		String ExternalFilePath = Environment.getExternalStorageDirectory().getPath();
		File screenshot = new File(ExternalFilePath+SinaWeiboConstant.SCREENSHOT_PATH);
		// When the file is absent, the image view is added empty and no picture path is recorded.
		if(screenshot.exists()){
		  try{
			// The path is recorded before the stream is opened, so if decoding fails the preview
			// stays empty but the file is still sent with the post.
			mScreenshotFullpath = screenshot.getPath();
			FileInputStream fips = new FileInputStream(ExternalFilePath+SinaWeiboConstant.SCREENSHOT_PATH);
			mImageView.setImageBitmap(BitmapFactory.decodeStream(fips));
			fips.close();
			Log.e("", "IMAGE VIEW SET!!!");
		  }catch (Exception e){
		  }
		}
		
		mImageView.setPadding(0, 0, 0, 20);
		mContent.addView(mImageView);
	}
	
	private void setUpPostButton() {
		mButton = new Button(getContext());
		// The background is looked up by name at runtime. If the drawable is missing the id is 0,
		// and setBackgroundResource(0) leaves the button with no background.
		int Bg_resId = getContext().getResources().getIdentifier("weibo_send_normal","drawable",getContext().getPackageName());
		
		final float scale = getContext().getResources().getDisplayMetrics().density;
		mButton.setBackgroundResource(Bg_resId);
        // Density is rounded to a whole factor before scaling, then cut to 70%. At density 1.5,
        // (int)2.0=2 gives 180x120, then 126x84 pixels; at density 1.0, (int)1.5=1 gives 90x60,
        // then 63x42.
        int w = (int) (scale + 0.5f) * 90;
        int h = (int) (scale + 0.5f) * 60;
		
		w=(int)(w * 0.7);
        h=(int)(h * 0.7);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                   w,h);
		mButton.setLayoutParams(params);
		mButton.setPadding(0, 0, 0, 0);
		mButton.setText("");
		mContent.addView(mButton);
		
		mButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				post();  //post weibo
			}});
	}
	
	
   private void post(){

	  // Dismissed before posting. The result reaches only mListener, and an exception thrown by the
	  // call reaches it as an error.
	  dismiss();
	  try{
		mSinaWeibo.postMessageWithPicture(mEditText.getText().toString(), mScreenshotFullpath, mListener);
	  }catch (Exception e) {
		if (mListener != null)
			mListener.onError(e.toString());
	  }
	}
}
