package com.calledor.pregnancydate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends Activity implements
		MediaPlayer.OnCompletionListener
{
	Intent appStarter, newApp;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	int REQ_CODE_TERMS = 1, termscode;
	int[] number_images;
	AnimationsContainer.FramesSequenceAnimation anim;
	Activity activity, activity_launch;
	Intent mainactivity, termsIntent;
	public int currentimageindex = 0;
	int delay = 50;
	int period = 500;
	Timer timer;
	String message;
	Resources r;
	ImageView imageView;
	static MediaPlayer mp;

	/**
	 * Runs on the main thread when the 3800 ms timer fires. A termscode of 1 means the terms were
	 * accepted earlier, so they are skipped. Either way the music is paused here and released when
	 * the screen is destroyed.
	 */
	private Handler launchH = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			if (preferences.getInt("termscode", 0) == 1)
			{
				startActivity(newApp);
				finish();

				if (mp != null)
				{
					mp.pause();
				}
			}
			else
			{
				startActivityForResult(appStarter, REQ_CODE_TERMS);

				if (mp != null)
				{
					mp.pause();
				}
			}

		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		appStarter = new Intent(this, Terms.class);
		newApp = new Intent(this, HomeActivity.class);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		number_images = new int[] { R.drawable.transparent, R.drawable.baby2,
				R.drawable.baby3, R.drawable.baby4, R.drawable.baby5,
				R.drawable.baby6, R.drawable.baby7 };

		// audio

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// timer code

		timer = new Timer();
		timer.schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				// The timer runs on its own thread. Sending through launchH moves the activity
				// launch onto the main thread.
				launchH.sendEmptyMessage(0);
				// Its single task done, the timer's thread ends.
				timer.cancel();
			}
		}, 3800);
		// ===========================Code for Animate and slide Image
		// View======
		AnimateandSlideShow();

		// audio

		startMusic();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Accepting stores termscode 1 so later launches go straight to NewApp. Any other result,
		// including back on the terms screen, closes the app.
		if (requestCode == REQ_CODE_TERMS && resultCode == Activity.RESULT_OK)
		{
			editor.putInt("termscode", 1);
			editor.commit();
			startActivity(newApp);
			finish();
		}
		else
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// music

	public void startMusic()
	{
		// mp is static, so the launch handler and onBackPressed act on the same player.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.baby);
		mp.setOnCompletionListener(this);
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{

	}

	/** Stops the animation */
	public void clearAnim()
	{

		if (anim != null)
		{
			anim.stop();
		}

	}

	/** Play the frames */
	public void playFrames(int[] Imagesanimation)
	{

		// Stop Animation ( If Running )
		if (anim != null)
		{
			anim.stop();
		}
		// Starts New Animation
		anim = AnimationsContainer.getInstance(Imagesanimation, 2)
				.createSplashAnim(imageView);

		anim.start(); // Start Frame Animation

	}

	private void AnimateandSlideShow()
	{

		// With currentimageindex at its initial 0, this branch is skipped.
		if (currentimageindex > 6)
		{
			termscode = preferences.getInt("termscode", 0);
			if (termscode == 1)
			{
				mainactivity.putExtra("message", message);
				startActivity(newApp);
				finish();
			}
			else
			{

				startActivityForResult(termsIntent, REQ_CODE_TERMS);

			}
		}
		imageView = (ImageView) findViewById(R.id.popcorn);

		// The modulo keeps the index within the 7 images, so index 8 shows image 1.
		imageView.setImageResource(number_images[currentimageindex
				% number_images.length]);

		currentimageindex++;
		playFrames(number_images);
	}

	@Override
	public void onBackPressed()
	{
		// Cancels the launch, so no screen opens after the user left, then releases the player
		// and clears mp.
		super.onBackPressed();
		timer.cancel();
		launchH.removeMessages(0);
		if (mp != null)
		{
			mp.setOnCompletionListener(null);
			mp.stop();
			mp.release();
			mp = null;
		}

	}

	@Override
	protected void onDestroy()
	{
		// A splash that is destroyed, as on rotation, launches nothing more and lets go of its
		// frames and player; a recreated one starts its own.
		timer.cancel();
		launchH.removeMessages(0);
		clearAnim();
		if (mp != null)
		{
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

}
