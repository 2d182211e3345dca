/*
 * Drives the SinaWeiboApp that WMWActivity builds in onCreate, collecting every RequestListener
 * answer in answers, in order. Sign-in and opening the share dialog finish by a message posted to
 * the main looper, so those tests wait in handleThreadMessage before asserting. Token tests check
 * what is kept by building fresh SinaWeiboApp instances on the same activity. The share dialog is
 * read by child index, so these tests depend on the view order that SinaWeiboPostDialog builds.
 */
package com.cyledor.SinaWeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyledor.WheresMyFire.WMWActivity;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.net.RequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in, the kept token, the share dialog and posts, through the SinaWeiboApp that WMWActivity
 * creates.
 */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboAppTest {

	private WMWActivity activity;
	private SinaWeiboApp weibo;
	private final List<String> answers = new ArrayList<String>();
	private final RequestListener listener = new RequestListener() {
		public void onComplete(String response) {
			answers.add(response);
		}

		// The "error: " prefix lets assertions tell refusals from JSON answers.
		public void onError(String message) {
			answers.add("error: " + message);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(WMWActivity.class).setup().get();
		weibo = activity.mSinaWeibo;
	}

	/** Runs the main looper until the message that SinaWeiboApp's thread posts has been handled. */
	private void handleThreadMessage(Dialog shownBefore) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart, about five seconds, and stops once the dialog
		// closes; if it never closes, the loop just ends and the next assertion fails.
		for (int i = 0; i < 500 && shownBefore.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The share dialog's views, in the order that SinaWeiboPostDialog adds them. */
	private ViewGroup postDialogContent() {
		// Reads the newest dialog, so it must be called while the share dialog is the latest one
		// shown.
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	private File screenshot() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + SinaWeiboConstant.SCREENSHOT_PATH);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void signInShowsProgressThenHandsOverTheToken() throws Exception {
		final List<Bundle> signIns = new ArrayList<Bundle>();
		weibo.authorize(new WeiboAuthListener() {
			public void onComplete(Bundle values) {
				signIns.add(values);
			}
		});
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		handleThreadMessage(progress);

		assertEquals(1, signIns.size());
		Bundle values = signIns.get(0);
		weibo.setAcessToken(new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in")));
		assertTrue(weibo.acessTokenisSessionValid());
	}

	@Test
	public void tokenIsKeptWhenValidOrAskedAndReset() {
		// With false, only a session-valid token is kept: the 3600-second "valid" token is loaded
		// by a new instance.
		weibo.setAcessToken(new Oauth2AccessToken("valid", "3600"), false);
		assertEquals("valid", new SinaWeiboApp(activity, "key", "url").mAccessToken.getToken());

		weibo.resetAccessToken();
		assertFalse(new SinaWeiboApp(activity, "key", "url").hasAccessToken());

		// An expires_in of -1 puts the expiry one second in the past. With false it is not kept;
		// the one-argument form keeps it anyway, so the new instance has a token that is not
		// session-valid.
		weibo.setAcessToken(new Oauth2AccessToken("expired", "-1"), false);
		assertFalse(new SinaWeiboApp(activity, "key", "url").hasAccessToken());
		weibo.setAcessToken(new Oauth2AccessToken("expired", "-1"));
		SinaWeiboApp reopened = new SinaWeiboApp(activity, "key", "url");
		assertTrue(reopened.hasAccessToken());
		assertFalse(reopened.acessTokenisSessionValid());
	}

	@Test
	public void shareDialogPostsTheEditedTextWithTheScreenshot() throws Exception {
		File screenshot = screenshot();
		weibo.setAcessToken(new Oauth2AccessToken("valid", "3600"));
		weibo.postXYYWeibo("Share", "I scored 100", listener);
		// Waits until the dialog shown right after the call closes; after that, the latest dialog
		// must be the share dialog.
		handleThreadMessage(ShadowDialog.getLatestDialog());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SinaWeiboPostDialog && dialog.isShowing());
		ViewGroup content = postDialogContent();
		// The child indexes are 1 title, 3 send button, 5 text, 6 counter and 8 picture.
		Button send = (Button) content.getChildAt(3);
		EditText text = (EditText) content.getChildAt(5);
		TextView counter = (TextView) content.getChildAt(6);
		assertEquals("Share", ((TextView) content.getChildAt(1)).getText().toString());
		assertEquals("I scored 100", text.getText().toString());
		assertEquals("128", counter.getText().toString());
		assertNotNull(((ImageView) content.getChildAt(8)).getDrawable());

		// 141 characters give 140 - 141 = -1, and send stays disabled while the count is negative.
		text.setText(new String(new char[141]).replace('\0', 'x'));
		assertEquals("-1", counter.getText().toString());
		assertFalse(send.isEnabled());
		text.setText("I scored 200");
		assertTrue(send.isEnabled());

		send.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, answers.size());
		assertTrue(answers.get(0), answers.get(0).contains("\"text\":\"I scored 200\""));
		assertTrue(answers.get(0), answers.get(0).contains("\"pic\":\"" + screenshot.getName() + "\""));
	}

	@Test
	public void shareDialogWithoutScreenshotShowsNoPicture() throws Exception {
		weibo.setAcessToken(new Oauth2AccessToken("valid", "3600"));
		weibo.postXYYWeibo("Share", "hello", listener);
		handleThreadMessage(ShadowDialog.getLatestDialog());

		ViewGroup content = postDialogContent();
		assertNull(((ImageView) content.getChildAt(8)).getDrawable());
		content.getChildAt(3).performClick();
		// Without the file, sending reaches the upload with a null path, which is answered as an
		// error.
		assertEquals("error: picture not found: null", answers.get(0));
	}

	@Test
	public void directPostsAnswerOnlyWithAValidToken() throws Exception {
		// postMessage gets the same refusal with no token and with an expired one; only the valid
		// token gets a JSON status back, with lat and long sent as "0".
		weibo.postMessage("no token", listener);
		weibo.setAcessToken(new Oauth2AccessToken("expired", "-1"));
		weibo.postMessage("expired", listener);
		weibo.setAcessToken(new Oauth2AccessToken("valid", "3600"));
		weibo.postMessage("hello", listener);
		weibo.postMessageWithPicture("with picture", screenshot().getPath(), listener);

		assertEquals("error: access token missing or expired", answers.get(0));
		assertEquals("error: access token missing or expired", answers.get(1));
		assertEquals("{\"text\":\"hello\",\"lat\":\"0\",\"long\":\"0\"}", answers.get(2));
		assertTrue(answers.get(3), answers.get(3).contains("\"pic\":\"screenshot.png\""));
	}
}
