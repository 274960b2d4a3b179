/*
 * Maps a file path's extension to a MIME type through Android's MimeTypeMap.
 */
package com.obsatro.util;

import android.webkit.MimeTypeMap;

public class ShareHelper {

    /**
     * @return the MIME type for the file's extension, or null when it has none known.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        // Lowercased because the map is keyed by lowercase extensions, so photo.JPG still
        // resolves.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
