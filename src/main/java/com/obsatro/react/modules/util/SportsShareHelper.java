/*
 * Passes a single path to MediaScannerConnection.scanFile with no MIME type, so the scanner infers
 * the type from the file. The listener then receives the path and the content URI once the scan
 * completes.
 */
package com.obsatro.react.modules.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class SportsShareHelper {

    /**
     * Has the media scanner index the public file, then hands the scan result to the listener.
     */
    public static void shareFromPublicPath(Context context, String path,
                                           MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, listener);
    }
}
