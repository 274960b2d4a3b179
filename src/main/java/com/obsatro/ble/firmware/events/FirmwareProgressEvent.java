/*
 * Holds bytes transferred and total bytes for a firmware transfer and derives a whole-number
 * percentage from them.
 */
package com.obsatro.ble.firmware.events;

/**
 * Provides firmware transfer progress in bytes.
 *
 */
public class FirmwareProgressEvent {
    private int mBytesTransferred;
    private int mTotalBytes;

    public FirmwareProgressEvent(int bytesTransferred, int totalBytes) {
        mBytesTransferred = bytesTransferred;
        mTotalBytes = totalBytes;
        // clamp values so that the progress stays within 0..100 percent
        if (mTotalBytes <= 0)
        {
            // A zero or negative total becomes 0 of 1, which avoids dividing by zero and reports 0
            // percent.
            mBytesTransferred = 0;
            mTotalBytes = 1;
        }
        else
        {
            if (mBytesTransferred < 0)
            {
                mBytesTransferred = 0;
            }

            if (mBytesTransferred > mTotalBytes)
            {
                mBytesTransferred = mTotalBytes;
            }

        }
    }

    public int getBytesTransferred() {
        return mBytesTransferred;
    }

    public int getTotalBytes() {
        return mTotalBytes;
    }

    public int getPercentageProgress() {
        // The cast truncates, so 2999 of 4000 bytes gives 74.975 and is reported as 74.
        return (int) (((float) mBytesTransferred/(float) mTotalBytes)*100);
    }


}
