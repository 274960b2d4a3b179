package com.obsatro.daemonlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Broadcast receiver for the TTMySports SDK broadcasts
 */
public class DoggerBroadcastReceiver extends BroadcastReceiver {

    private DoggerBroadcastCallback mDoggerBroadcastCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only upload-state broadcasts are handled; any other action is ignored.
        if (intent.getAction().equals("com.obsatro.mysports.web.UPLOAD_ITEM_STATE_CHANGED")) {
            // The failed flag is checked first, so a failed broadcast never reports finished or
            // changed, even if it carries an item id.
            if (intent.getBooleanExtra("com.obsatro.mysports.web.EXTRA_UPLOAD_ITEM_FAILED", false)) {
                /**
                 * dogger entity upload failed.
                 */
                if (mDoggerBroadcastCallback != null) {
                    mDoggerBroadcastCallback.onItemUploadFailed();
                }
            } else {
                /**
                 * Dogger entity either finished or started uploading.
                 */
                String uploadingItem = intent.getStringExtra(
                        "com.obsatro.mysports.web.EXTRA_UPLOAD_ITEM_ID");

                // A missing or empty item id both count as "nothing left uploading".
                if (uploadingItem == null || uploadingItem.isEmpty()) {
                    /**
                     * No uploading item means uploading has finished.
                     */
                    if (mDoggerBroadcastCallback != null) {
                        mDoggerBroadcastCallback.onItemUploadFinished();
                    }
                } else {
                    /**
                     * We are still uploading items.
                     */
                    if (mDoggerBroadcastCallback != null) {
                        mDoggerBroadcastCallback.onItemStateChanged();
                    }
                }
            }
        }
    }

    /**
     * Sets the callback that will be used by this receiver.
     * @param doggerBroadcastCallback Callback.
     */
    public void setDoggerBroadcastCallback(DoggerBroadcastCallback doggerBroadcastCallback) {
        // Replaces any earlier callback; passing null stops notifications.
        mDoggerBroadcastCallback = doggerBroadcastCallback;
    }

    /**
     * Returns the intent filter to use for this receiver.
     * @return instance of this receiver's intent filter.
     */
    public static IntentFilter getIntentFilter() {
        // Must list the same action that onReceive checks, or the receiver never sees it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obsatro.mysports.web.UPLOAD_ITEM_STATE_CHANGED");
        return intentFilter;
    }

    /**
     * Callback interface for receive state changes
     */
    public interface DoggerBroadcastCallback {

        /**
         * Callback for when upload state is changed.
         */
        void onItemStateChanged();

        /**
         * Callback for when upload of overall dogger activity is finished.
         */
        void onItemUploadFinished();

        /**
         * Callback for when upload state has failed.
         */
        void onItemUploadFailed();
    }
}
