/*
 * Robolectric tests that drive the app's screens one at a time: the splash with its music, frame
 * animation and timer, the terms screen, home with its buttons, ads, share menu and exit dialog,
 * the web screen, and the calendar. They reach straight into the activities' fields
 * (LaunchActivity.mp, preferences, interstitial, webViewJK) and read each screen's next started
 * intent from its shadow. Consent lives in default shared preferences under "termscode", so state
 * written in one test only shapes a splash created after it.
 */
package com.calledor.pregnancydate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Runs before every test; the lambda ignores the source, so any data source reports 1000 ms of
	 * media and no preparation delay.
	 */
	@Before
	public void registerMusic()
	{
		// Host set-up: Robolectric's MediaPlayer plays only media it has been told about.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Waits on the splash's own 3.8 s timer and runs what it hands to the main thread. Every test
	 * that starts a splash ends after it: the timer's thread outlives the test, and a later firing
	 * would start an activity inside another test.
	 */
	private Intent afterSplash(LaunchActivity splash) throws InterruptedException
	{
		Intent next = null;
		// Polls at most 100 times at 100 ms, about 10 s of waiting, which outlasts the 3.8 s
		// timer; null comes back if nothing started in that time.
		for (int wait = 0; next == null && wait < 100; wait++)
		{
			Thread.sleep(100);
			// The timer hands its work to the main looper, which Robolectric runs only when it is
			// idled from the test thread.
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void splashAnimatesPlaysAndOpensTermsOnFirstRun() throws Exception
	{
		LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
		ImageView frames = (ImageView) splash.findViewById(R.id.popcorn);
		// mp is static, so it is checked on the class rather than on this splash instance.
		assertTrue(LaunchActivity.mp.isPlaying());
		Object first = frames.getBackground();
		assertNotNull(first);
		// Advancing the main looper 500 ms lets the animation swap in another frame, which shows
		// up as a different background object.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(frames.getBackground() != first);

		Intent next = afterSplash(splash);
		assertEquals(Terms.class.getName(), next.getComponent().getClassName());
		// Request code 1 is the code the terms tests later pass back to onActivityResult.
		assertEquals(1, shadowOf(splash).getNextStartedActivityForResult().requestCode);
		assertFalse(LaunchActivity.mp.isPlaying());
	}

	@Test
	public void laterRunGoesStraightHome() throws Exception
	{
		// commit writes synchronously, so the splash created next already sees consent; the other
		// tests read the default 0 as a first run.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("termscode", 1).commit();
		LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
		assertEquals(HomeActivity.class.getName(), afterSplash(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnSplashReleasesMusic() throws Exception
	{
		LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
		ShadowMediaPlayer player = shadowOf(LaunchActivity.mp);
		// Back must both stop the player (END state) and clear the static field, so a later splash
		// starts fresh.
		splash.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertNull(LaunchActivity.mp);
		assertTrue(splash.isFinishing());
		// Back cancels the launch: once the 3.8 s are past, no screen has opened.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void termsAgreeStoresConsentAndOpensHome() throws Exception
	{
		Terms terms = Robolectric.setupActivity(Terms.class);
		assertTrue(((TextView) terms.findViewById(R.id.label_terms_msg)).getText().toString()
				.contains("By selecting agree"));
		terms.findViewById(R.id.btn_agree).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
		assertTrue(terms.isFinishing());

		LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
		// Feeds the splash the result the terms screen just produced, since the two activities are
		// not linked in this test.
		splash.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(1, splash.preferences.getInt("termscode", 0));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Called only to wait out this splash's timer; the returned intent is not needed.
		afterSplash(splash);
	}

	@Test
	public void termsDisagreeOrBackClosesApp() throws Exception
	{
		Terms terms = Robolectric.setupActivity(Terms.class);
		terms.findViewById(R.id.btn_disagree).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());

		terms = Robolectric.setupActivity(Terms.class);
		// Goes through onKeyDown rather than onBackPressed, so the key path is what is being
		// checked.
		terms.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
		assertTrue(terms.isFinishing());

		LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
		// A cancelled result stores nothing, starts nothing and still finishes the splash, which
		// closes the app.
		splash.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertEquals(0, splash.preferences.getInt("termscode", 0));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		afterSplash(splash);
	}

	@Test
	public void homeButtonsOpenTheirScreens()
	{
		// Only create() runs, so the entry animations are checked while they are still attached.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
		// The buttons slide in as the screen is created.
		assertNotNull(home.findViewById(R.id.btn_perg_date).getAnimation());
		assertNotNull(home.findViewById(R.id.btn_perg_calender).getAnimation());

		// Only the extra is checked for this button; the next two clicks also confirm which
		// activity it starts.
		home.findViewById(R.id.btn_perg_check).performClick();
		assertEquals("file:///android_asset/pregnancytest.htm",
				shadowOf(home).getNextStartedActivity().getStringExtra("perg_type"));
		home.findViewById(R.id.btn_perg_date).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("file:///android_asset/PregnancyDateCalculator.htm", web.getStringExtra("perg_type"));
		home.findViewById(R.id.btn_perg_calender).performClick();
		assertEquals(PregnancyCalendarActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeAdsRequestAndNoFillLeavesHomeOpen()
	{
		// interstitial.loadAd answers with onAdFailedToLoad(ERROR_CODE_NO_FILL) posted to the main
		// looper; idling delivers it, and home must neither finish nor open anything.
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertTrue(home.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
		assertNotNull(home.interstitial);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void webScreenLoadsKeepsLinksReplacesFailedPageAndStepsBack() throws Exception
	{
		String page = "file:///android_asset/pregnancytest.htm";
		WebActivity web = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("perg_type", page)).setup().get();
		ShadowWebView view = shadowOf(web.webViewJK);
		assertEquals(page, view.getLastLoadedUrl());
		// Opening the asset throws if the file is not packaged, so these lines confirm the loaded
		// URLs point at real assets.
		web.getAssets().open("pregnancytest.htm").close();

		// Partial progress shows a loading title; 100 restores the page's title.
		view.getWebChromeClient().onProgressChanged(web.webViewJK, 50);
		assertEquals("Loading...", web.getTitle());
		view.getWebChromeClient().onProgressChanged(web.webViewJK, 100);
		assertEquals("Pregnancy Calculator", web.getTitle());

		String link = "file:///android_asset/PregnancyDateCalculator.htm";
		// Returning true means the activity loads the link itself, keeping it in the same WebView.
		assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(web.webViewJK, link));
		assertEquals(link, view.getLastLoadedUrl());
		// Any load error swaps in the bundled error page in place of the failed URL.
		view.getWebViewClient().onReceivedError(web.webViewJK, -2, "offline", link);
		assertEquals("file:///android_asset/html-en/neterror.html", view.getLastLoadedUrl());
		web.getAssets().open("html-en/neterror.html").close();

		// Back steps through the pages visited, then closes.
		view.pushEntryToHistory(page);
		view.pushEntryToHistory(link);
		web.onBackPressed();
		assertEquals(1, view.getGoBackInvocations());
		assertFalse(web.isFinishing());
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void calendarListsWeeksAndDueDate()
	{
		PregnancyCalendarActivity screen = Robolectric.setupActivity(PregnancyCalendarActivity.class);
		DatePicker picker = (DatePicker) screen.findViewById(R.id.date_last_period);
		TextView calendar = (TextView) screen.findViewById(R.id.label_calendar);

		// updateDate fires the registered listener, which rewrites the label; month 0 is January.
		picker.updateDate(2026, 0, 1);
		String text = calendar.getText().toString();
		assertTrue(text.startsWith("Week 1 begins January 1, 2026\nWeek 2 begins January 8, 2026\n"));
		assertTrue(text.contains("Week 40 begins October 1, 2026\nDue date: October 8, 2026"));

		// March 29, 2026 plus 280 days crosses the year: 277 days reach December 31, and 3 more
		// give January 3, 2027.
		picker.updateDate(2026, 2, 29);
		assertTrue(calendar.getText().toString().endsWith("Due date: January 3, 2027"));
	}

	@Test
	public void shareOpensChooserOnHomeAndWeb()
	{
		// Both screens are expected to carry the same share menu item id and the same share
		// intent.
		Activity[] screens = { Robolectric.setupActivity(HomeActivity.class),
				Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("perg_type",
						"file:///android_asset/pregnancytest.htm")).setup().get() };
		for (Activity screen : screens)
		{
			assertTrue(shadowOf(screen).clickMenuItem(R.id.action_shareimg));
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the actual send intent, whose text must carry the app's package
			// name.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.calledor.pregnancydate"));
		}
	}

	@Test
	public void backOnHomeAsksBeforeExit()
	{
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// Back opens a confirmation dialog instead of finishing: the negative button keeps home
		// open, the positive one finishes it.
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any work the button click queued before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
