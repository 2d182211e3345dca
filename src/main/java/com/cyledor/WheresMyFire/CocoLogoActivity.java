/*
 * Shows a full-screen splash logo that fades in over 3.5 seconds, then starts the game activity by
 * class name and finishes itself, so pressing Back from the game does not return to the splash.
 */
package com.cyledor.WheresMyFire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.cyledor.common.Configuration;

public class CocoLogoActivity extends Activity implements Configuration {
	
	AlphaAnimation cocoAnim;
	ImageView img_logo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, because Android rejects window feature
		// requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash);
		
		// The logo fades from fully transparent to opaque over 3500 ms, and the end of this
		// animation triggers StartGame through the listener below.
		cocoAnim = new AlphaAnimation(0.0f, 1.0f);
		cocoAnim.setDuration(3500);
		
		img_logo = findViewById(R.id.imageView1);
		img_logo.setAlpha(255);
		img_logo.setImageResource(R.drawable.coco_logo);
		img_logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img_logo.setAnimation(cocoAnim);
		
		// Start the game once the logo has faded in
		cocoAnim.setAnimationListener(new Animation.AnimationListener() {
			
			 public void onAnimationStart(Animation animation) {
			 }
			 public void onAnimationRepeat(Animation animation) {
			 }
			 public void onAnimationEnd(Animation animation){
				 StartGame();
			 }
		 });
		
	}
	
	/**
	 * The target class is the package name plus ".WMWActivity", so that activity must exist in the
	 * application's own package. Calling finish() takes the splash off the back stack.
	 */
	public void StartGame(){
		Intent intent = new Intent();
		
		intent.setClassName(getPackageName(),getPackageName()+".WMWActivity");

		startActivity(intent);
		
		finish();
	}

}
