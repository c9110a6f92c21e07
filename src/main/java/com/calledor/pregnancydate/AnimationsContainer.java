package com.calledor.pregnancydate;

import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * AnimationsContainer holds the splash animation frames passed in the last
 * call to getInstance.
 *
 */
public class AnimationsContainer {
	// Last Created Instance (Replaced On Every getInstance Call)
	private static AnimationsContainer mInstance;

	// Animation Frames For Splash Screen
	private static int[] mSplashAnimFrames;

	// Current FPS
	public static int FPS = 2;

	private AnimationsContainer() {

	};

	/**
	 * Every call overwrites the static frames and FPS, so each animation created afterwards uses
	 * the latest values, not the ones from an earlier call.
	 */
	public static AnimationsContainer getInstance(int[] frames, int fps) {

		// Set The FPS
		FPS = fps;

		mSplashAnimFrames = frames;

		mInstance = new AnimationsContainer();

		return mInstance;
	}

	// Create Animation For Splash Screen
	public FramesSequenceAnimation createSplashAnim(ImageView imageView) {
		return new FramesSequenceAnimation(imageView, mSplashAnimFrames);
	}

	/*************************************************************************************/

	/**
	 * FrameSequenceAnimation Controls All The Animation Functions.
	 * Will Play The Frames One After The Other According To the FPS. Uses a
	 * Handler & Message Loop to Communicate And Update the UI
	 * 
	 */
	public class FramesSequenceAnimation {

		private int[] mFrames; // Animation Frames
		private int mIndex; // Current Frame Index
		private boolean mShouldRun; // True = Running, False = Stopped
		private boolean mIsRunning; // Is Running ? (Prevent Stacking Runnables)
		private SoftReference<ImageView> mSoftReferenceImageView; // Used To Prevent Leaks
		private Handler mHandler; // Message Loop Handler For Main (UI) Thread
		private int mDelayMillis; // Delay Between Frames.

		public FramesSequenceAnimation(ImageView imageView, int[] frames) {
			mHandler = new Handler(); // Assign Handler
			mFrames = frames; // Store Frames
			// Starting at -1 makes the first getNext call return frame 0.
			mIndex = -1; // Animation Index
			mSoftReferenceImageView = new SoftReference<ImageView>(imageView); // Soft Ref.
			mShouldRun = false; // Default
			mIsRunning = false; // Default
			// Integer division. The default 2 FPS gives 1000 / 2 = 500 ms per frame. An FPS of 0
			// throws ArithmeticException here, and an FPS above 1000 gives a 0 ms delay.
			mDelayMillis = 1000 / FPS; // Delay Depends On FPS

		}

		/**
		 * @return The Next Frame To Display Or If Reached The End Frame, Go To
		 * The First. This Way Frames Will Rotate All The Time
		 */
		private int getNext() {
			mIndex++; // Next Frame
			// Wraps back to the start, so with 7 frames index 7 becomes 0. An empty frames array
			// throws on the read below.
			if (mIndex >= mFrames.length) // If End, Go To Start
				mIndex = 0;
			return mFrames[mIndex];
		}

		/**
		 * Start the animation
		 */
		public synchronized void start() {

			// Set To True
			mShouldRun = true;

			// Already Running, No Need To Enqueue The Runnable
			if (mIsRunning)
				return;

			// Create Runnable For Posting
			Runnable runnable = new Runnable() {
				@Override
				public void run() {

					// Get ImageView From SoftReference
					final ImageView imageView = mSoftReferenceImageView.get();

					// stop only clears the flag, so the loop ends on its next tick. It also ends
					// once the soft reference has been cleared.
					if (!mShouldRun || imageView == null) {
						// Stop Running - No ShouldRun Or No ImageView
						mIsRunning = false;
						return;
					}

					// Rendering...
					mIsRunning = true;

					// Only Change Frames While The View Is Shown
					if (imageView.isShown()) {
						// Shown, Next Frame And Display
						imageView.setBackgroundResource(getNext());
					}

					// Next Call
					mHandler.postDelayed(this, mDelayMillis);
				}

			};

			// The Handler was created without a Looper argument, so this runs on the looper of the
			// thread that built the animation.
			mHandler.post(runnable);

		}

		/**
		 * Stop Frame Animation
		 */
		public synchronized void stop() {
			mShouldRun = false;
		}

	}

}
