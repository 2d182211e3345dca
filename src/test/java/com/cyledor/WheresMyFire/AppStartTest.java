/*
 * Starts CocoLogoActivity, checks that it shows the logo drawable, and advances the main looper so
 * the splash's delayed steps run. It then expects WMWActivity to be the next started activity and
 * the splash to be finishing. Finally it builds the game's activity from that same intent and
 * checks that onCreate set the purchase handler and the Weibo app.
 */
package com.cyledor.WheresMyFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: the splash fades the logo in, then the game's
 * activity starts and the splash finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashFadesInThenStartsTheGame() {
		CocoLogoActivity splash = Robolectric.setupActivity(CocoLogoActivity.class);
		ImageView logo = (ImageView) splash.findViewById(R.id.imageView1);
		assertEquals(R.drawable.coco_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		System.out.println("splash shown with the logo, fading in");

		// 3600 ms of simulated time must cover the fade and the delay before the game starts;
		// otherwise next is null and the test fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(WMWActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		WMWActivity game = Robolectric.buildActivity(WMWActivity.class, next).setup().get();
		assertNotNull(game.mPurchaseHandler);
		assertNotNull(game.mSinaWeibo);
		System.out.println("splash finished; " + next.getComponent().getShortClassName() + " started");
	}
}
