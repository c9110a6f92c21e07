package com.calledor.pregnancydate;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Callbacks are empty. Callers subclass this and override only what they need, as HomeActivity
 * does with onAdLoaded.
 */
public class CustomAdListener extends AdListener
{
	private Context mContext;

	/**
	 * Constructor for CustomAdListener
	 * 
	 * @param context
	 */
	public CustomAdListener(Context context)
	{
		super();
		mContext = context;
	}

	@Override
	public void onAdLoaded()
	{
		// Code to be executed when an ad finishes loading.
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// Code to be executed when an ad request fails.

		switch (errorCode)
		{
		// Every error code reaches default, so a failed load is ignored.
		default:
			break;
		}

	}

	@Override
	public void onAdOpened()
	{
		// Code to be executed when an ad opens an overlay that covers
		// the
		// screen.
	}

	@Override
	public void onAdClosed()
	{
		// Code to be executed when the user is about to return to the
		// app
		// after tapping on
		// an ad.
	}

	@Override
	public void onAdLeftApplication()
	{
		// Code to be executed when an ad leaves the app (when the user
		// is
		// about to return
		// to the app after tapping on an ad).
	}
}
