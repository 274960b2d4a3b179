package com.obsatro.util;

import android.os.Handler;

/**
 * Two calls less than 300 ms apart count as one double tap. Exactly three double taps within 3 s
 * of the first call fire onTripleDoubleClick.
 */
public class MultipleClickUtil {

    private int mDoubleClickCount;
    private final static String TAG = MultipleClickUtil.class.getSimpleName();
    private OnMultipleClickListener mOnMultipleClickListener;
    private boolean mIsClicked = false;
    private long mClickTimestamp1 = -1;
    private long mClickTimestamp2 = -1;
    private final int DOUBLE_CLICK_GAP_MAX_MS = 300;
    private final int TRIPLE_CLICK_TRESHOLD_MS = 3000;

    public MultipleClickUtil(OnMultipleClickListener onMultipleClickListener) {
        mOnMultipleClickListener = onMultipleClickListener;
    }

    /**
     * Checks if multiple clicks occurred, If so calls listener
     */
    public void checkMultipleClicks() {
        if (mOnMultipleClickListener == null) {
            Logger.debug(TAG, "returning since handler is null");
            return;
        }

        //Start count mDoubleClicks timer (resets mDoubleClickCount));
        if (!mIsClicked) {
            mIsClicked = true;
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // looper thread such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsClicked = false;
                    // fire handler if we double clicked exactly 3 times within the desired amount of time
                    if (mDoubleClickCount == 3) {
                        Logger.debug(TAG, "Double click");
                        mOnMultipleClickListener.onTripleDoubleClick();
                    }
                    // The window ends whatever the count. The next call starts a fresh 3 s window.
                    resetClickCount();
                }
            }, TRIPLE_CLICK_TRESHOLD_MS);
        }

        if (mClickTimestamp1 != -1 && mClickTimestamp2 == -1) { // if first click already received
            mClickTimestamp2 = System.currentTimeMillis(); //store 2nd tap timestamp
            if (mClickTimestamp1 != -1 && mClickTimestamp2 != -1 && mClickTimestamp2 - mClickTimestamp1 <
                    DOUBLE_CLICK_GAP_MAX_MS) { //if second tap occurred in desired timestamp
                Logger.debug(TAG, "Triple Double click");
                mOnMultipleClickListener.onDoubleClick();
                mDoubleClickCount++;  //increment clicks counter
            } else {
                // A slow second tap resets the count, so the three double taps must come
                // consecutively.
                mDoubleClickCount = 0;
            }
            // Both stamps are cleared, so the next tap starts a new pair rather than pairing with
            // this one.
            mClickTimestamp1 = -1;  //reset click1 timestap
            mClickTimestamp2 = -1;  //reset click2 timestap
        } else {
            mClickTimestamp1 = System.currentTimeMillis();  //store first click timestamp
            mClickTimestamp2 = -1; //reset click2 timestap
        }
    }

    private void resetClickCount() {
        mDoubleClickCount = 0;
        mClickTimestamp1 = -1;
        mClickTimestamp2 = -1;
        mIsClicked = false;
    }

    public interface OnMultipleClickListener {
        void onDoubleClick();

        void onTripleDoubleClick();
    }

}
