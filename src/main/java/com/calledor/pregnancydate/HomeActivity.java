/*
 * Home screen of the app: it loads a banner ad and an interstitial ad, shows the interstitial as
 * soon as it has loaded, and slides three buttons in. A tap on a button opens either WebActivity,
 * with a bundled HTML page passed in the "perg_type" extra, or PregnancyCalendarActivity. The
 * options menu offers a plain-text share through a chooser. Back asks for confirmation before the
 * screen finishes.
 */
package com.calledor.pregnancydate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity
{

	public static boolean addload = false;

	/**
	 * Both intents are built once in onCreate and reused by btn_click; web_intent has its
	 * "perg_type" extra overwritten on every tap, so the page WebActivity opens is the one for the
	 * last tapped button.
	 */
	Intent web_intent, cal_intent;

	// ad
	private AdView mAdView;

	InterstitialAd interstitial;

	String interstitialID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		web_intent = new Intent(HomeActivity.this, WebActivity.class);
		cal_intent = new Intent(HomeActivity.this,
				PregnancyCalendarActivity.class);

		// Load adView

		// Banner_ID
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		// The unit ID comes from the string resource rather than the empty default of the field,
		// and it is set on the ad before loadAd is called.
		interstitialID = getResources().getString(R.string.interstitial);

		// for interstitial add Creating the interstitial

		interstitial = new InterstitialAd(HomeActivity.this);
		interstitial.setAdUnitId(interstitialID);

		interstitial.loadAd(new AdRequest.Builder().build());

		// Only onAdLoaded is overridden, so the interstitial is shown the moment loading finishes;
		// the other callbacks fall through to CustomAdListener, whose bodies are empty.
		interstitial.setAdListener(new CustomAdListener(HomeActivity.this)
		{

			public void onAdLoaded()
			{
				super.onAdLoaded();

				interstitial.show();

			}

		});

		// Load Animation

		Animation buttonrightin = AnimationUtils.loadAnimation(HomeActivity.this,
				R.anim.push_right_in);
		Animation buttonleftin = AnimationUtils.loadAnimation(HomeActivity.this,
				R.anim.push_left_in);

		// Setting the duration on the loaded Animation objects overrides the duration given in the
		// anim resource; both animations run for 2 seconds.
		buttonrightin.setDuration(2000);
		buttonleftin.setDuration(2000);

		// The date button slides in from the left, and the check and calendar buttons share the
		// one right-hand animation instance.
		findViewById(R.id.btn_perg_date).startAnimation(buttonleftin);
		findViewById(R.id.btn_perg_check).startAnimation(buttonrightin);
		findViewById(R.id.btn_perg_calender).startAnimation(buttonrightin);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;

	}

	/**
	 * Has the public (View) signature that Android uses for layout click handlers, and picks the
	 * target screen from the ID of the tapped view.
	 */
	public void btn_click(View v)
	{
		switch (v.getId())
		{
		// Both web cases send the same activity a different asset path, which WebActivity reads
		// from "perg_type" and loads.
		case R.id.btn_perg_check:
			web_intent.putExtra("perg_type",
					"file:///android_asset/pregnancytest.htm");
			startActivity(web_intent);

			break;
		case R.id.btn_perg_date:
			web_intent
					.putExtra("perg_type",
							"file:///android_asset/PregnancyDateCalculator.htm");
			startActivity(web_intent);
			break;

		case R.id.btn_perg_calender:

			startActivity(cal_intent);

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{

		case R.id.action_shareimg:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Pregnancy Calculator");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"\n I Found this App at \nhttp://play.google.com/store/apps/details?id=com.calledor.pregnancydate"
							+ "\n\n    Check it out, I am sure you also download it");
			startActivity(Intent.createChooser(sharingIntent, "Share App using"));

			return true;

		}
		// Any other menu item gets the default handling of the framework.
		return super.onOptionsItemSelected(item);
	}

	// for exit custom dialog
	@Override
	@SuppressWarnings("deprecation")
	public void onBackPressed()
	{
		// Replaces the default Back behaviour: only YES finishes the screen, while NO just cancels
		// the dialog and leaves the activity open.
		AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this);

		alert.setTitle("Exit");

		alert.setMessage("Are you sure you want to exit?");

		alert.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				finish();

			}
		});

		alert.setNegativeButton("NO", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Canceled.

				dialog.cancel();

			}
		});
		AlertDialog alertDialog = alert.create();

		alertDialog.show();

	}

}
