/*
 * Hosts a WebView that loads the URL passed in the "perg_type" extra, which in this program is an
 * asset HTML page chosen on the home screen. JavaScript is enabled, load progress is shown in the
 * title bar, and tapped links stay inside the same WebView. A load error swaps the page for a
 * bundled error page. Back walks the web history before it closes the screen, a banner ad is
 * loaded, and the menu offers a plain-text share.
 */
package com.calledor.pregnancydate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WebActivity extends Activity {
	WebView webViewJK;
	Activity activity;
	String URL;
	Intent sharingIntent;
	Resources r;
	ConnectivityManager conMan;
	// for call state listener
	PhoneStateListener callStateListener;
	TelephonyManager tMgr;
	// net state
	boolean netGone;
	// preferences
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context mcontext;
	// ad
	AdView mAdView;
	InterstitialAd interstitial;
	LinearLayout lay_adview;
	/**
	 * bannerID is filled in onCreate from a string resource; both fields are static, so every
	 * instance of the activity shares them.
	 */
	public static String bannerID = "", interstitialID = "";
	public static boolean addload = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		Log.d("IN", "");
		Window window = getWindow();
		// The progress feature is requested before setContentView, because Android rejects
		// requestFeature once content has been added.
		window.requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.web);
		// Load adView

		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		// Banner_ID
		bannerID = getResources().getString(R.string.admob_id);

		// The extra set by HomeActivity names the page; it is read here and loaded only at the end
		// of onCreate, after the clients are attached.
		URL = getIntent().getStringExtra("perg_type");
		// preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		mcontext = WebActivity.this;
		Log.d("IN 2", "");
		// Makes the title-bar progress indicator visible; it can only be used because the feature
		// was requested above.
		window.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		activity = WebActivity.this;
		r = getResources();
		webViewJK = (WebView) findViewById(R.id.webView1);

		// set the web settings
		WebSettings settings = webViewJK.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		webViewJK.setWebViewClient(new WebViewClient() {

			// Loading the URL in this view and returning true keeps tapped links in the app
			// instead of handing them to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {

			}

			// On a load error the title is reset and a local error page from the app assets
			// replaces the failed page.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				activity.setTitle("Pregnancy Calculator");
				webViewJK.loadUrl("file:///android_asset/html-en/neterror.html");
			}
		});

		webViewJK.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			// Progress arrives as 0 to 100, and Activity.setProgress expects 0 to 10000, so it is
			// scaled by 100; for example 45 becomes 4500. The title reads "Loading..." on every
			// update and goes back to the app name only at 100.
			public void onProgressChanged(WebView view, int progress) {
				activity.setTitle("Loading...");
				activity.setProgress(progress * 100);

				if (progress == 100)
					activity.setTitle("Pregnancy Calculator");
				activity.setTitleColor(Color.WHITE);
				activity.setTitleColor(getResources().getColor(R.color.white));
			}
		});

		webViewJK.loadUrl(URL);

	}

	/**
	 * Back first steps through the pages visited in the WebView, and only when no earlier page is
	 * left does it close the screen.
	 */
	@SuppressWarnings("deprecation")
	// for open previous url when u click on back button
	public void onBackPressed() {
		// Go back in the web history if there is one, otherwise close
		if (webViewJK.canGoBack()) {
			webViewJK.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Same share as on the home screen: a plain-text ACTION_SEND with a subject and a message,
		// offered through a chooser.
		case R.id.action_shareimg:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Pregnancy Calculator");
			sharingIntent
					.putExtra(
							android.content.Intent.EXTRA_TEXT,
							"\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.calledor.pregnancydate"
									+ "\n\n    Check it out, I am sure you also download it");
			startActivity(Intent.createChooser(sharingIntent, "Share App using"));

			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	// for menu button
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.web, menu);
		return true;
	}

}
