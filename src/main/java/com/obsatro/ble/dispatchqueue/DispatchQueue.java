/*
 * Runs posted Runnables in order on one Looper thread: either a new named thread started by the
 * public constructor, or the main thread for newMainDispatchQueue. dispatch, dispatchAfterDelay
 * and cancel first block on a one-count latch that opens only once the Handler exists, so callers
 * may post straight after construction without racing the thread's start-up.
 */
package com.obsatro.ble.dispatchqueue;

import android.os.Handler;
import android.os.Looper;

import com.obsatro.util.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * <p><strong>Summary :</strong><br>
 * The DispatchQueue is a Handler wrapper that allows for easy start-up of Handlers and an easy way
 * of starting multiple task in sequence.
 * </p>
 */
public class DispatchQueue {

	private static final String MAIN_DISPATCH_QUEUE = "MainDispatchQueue";

	private final String mTag;
	/**
	 * Volatile because the worker thread writes it while caller threads read it after the latch
	 * opens.
	 */
	private volatile Handler mHandler = null;
	private Thread mThread;
	private CountDownLatch mLatch = new CountDownLatch(1);
	private boolean mIsMainThread = false;

	private DispatchQueue() {
		super();

		mTag = MAIN_DISPATCH_QUEUE;
		mHandler = new Handler(Looper.getMainLooper());
		mThread = Looper.getMainLooper().getThread();
		// The main looper is already running, so the latch opens at once and no call ever blocks.
		mLatch.countDown();
		mIsMainThread = true;
	}

	public DispatchQueue(String tag) {
		super();

		mTag = tag;
		// The looper must be prepared on the new thread before the Handler is built, because new
		// Handler() binds to the calling thread's looper; loop() then keeps this thread serving
		// messages.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				mHandler = new Handler();
				mLatch.countDown();
				Looper.loop();
			}
		});

		mThread.setName(tag);
		mThread.start();
	}

	public static DispatchQueue newMainDispatchQueue() {

		return new DispatchQueue();
	}

	public void dispatch(Runnable runnable) {

		waitForThreadToStart();

		mHandler.post(runnable);
	}

	public void dispatchAfterDelay(long delayMilliSeconds, Runnable runnable) {

		waitForThreadToStart();

		mHandler.postDelayed(runnable, delayMilliSeconds);
	}

	public void cancel(Runnable runnable) {

		waitForThreadToStart();

		mHandler.removeCallbacks(runnable);
	}

	private void waitForThreadToStart() {

		try {
			mLatch.await();
		} catch (Exception e) {
			Logger.error(mTag, "Failed to wait for countdown latch");
		}
	}

	public Handler getHandler() {
		return mHandler;
	}

	public Thread getThread() {
		return mThread;
	}

	public boolean isMainThread() {
		return mIsMainThread;
	}
}
