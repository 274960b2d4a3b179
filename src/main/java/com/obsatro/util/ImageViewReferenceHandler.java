/*
 * Contract for collecting ImageViews and clearing the bitmaps they hold.
 */
package com.obsatro.util;

import android.widget.ImageView;

public interface ImageViewReferenceHandler {
    public void addImageViewReference(ImageView image);

    public void clearImageViewsBitmaps();
}
