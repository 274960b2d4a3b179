/*
 * Decodes, downsamples, crops, scales, rotates and saves bitmaps, and resolves a content Uri to a
 * file path through media store queries. Downsampling starts with a bounds-only decode, and its
 * dimensions feed calculateInSampleSize, which both getDownsizedBitmap and getScaleToDraw use.
 * getDownsizedBitmap stores the sample size it chose in the shared static mScaleToShow, so
 * getScaleToShow reports the value from the most recent call and returns 1 before any call. All
 * methods are static, and no other mutable state is kept.
 */
package com.obsatro.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * Sample size picked by the last getDownsizedBitmap call; starts at 1 and is shared by every
     * caller.
     */
    private static int mScaleToShow = 1;

    public static Bitmap getDownsizedBitmap(String fileName, int maxWidth, int maxHeight, boolean mCompareWidth) {
        if (fileName == null) {
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
        // allocating pixels, giving the raw size to compute the sample size from.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight, mCompareWidth);
        // Must be cleared before the second decode, or that decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        mScaleToShow = options.inSampleSize;
        // Decode bitmap with inSampleSize set
        Bitmap tmpBitmap = BitmapFactory.decodeFile(fileName, options);

        // The full decode yields null when the file is missing or cannot be decoded as an image.
        if (tmpBitmap == null) {
            return null;
        }

        // Side of the centered square crop is the shorter dimension of the decoded bitmap.
        int minPixels = 0;
        if (tmpBitmap.getWidth() > tmpBitmap.getHeight()) {
            minPixels = tmpBitmap.getHeight();
        } else {
            minPixels = tmpBitmap.getWidth();
        }

        // Offsets center the square on the longer axis; e.g. a 1000x600 decode gives minPixels
        // 600, xOffset 200, yOffset 0, keeping columns 200 to 799.
        int xOffset = 0;
        if (tmpBitmap.getWidth() > tmpBitmap.getHeight()) {
            xOffset = ((int) ((double) tmpBitmap.getWidth() - (double) tmpBitmap.getHeight())) / 2;
        }

        int yOffset = 0;
        if (tmpBitmap.getHeight() > tmpBitmap.getWidth()) {
            yOffset = ((int) ((double) tmpBitmap.getHeight() - (double) tmpBitmap.getWidth())) / 2;
        }

        return Bitmap.createBitmap(tmpBitmap, xOffset, yOffset, minPixels, minPixels);
    }
    
    /**
     * Scales both axes by maxSize divided by the width, using a width-by-width source region from
     * the top-left, so the source must be at least as tall as it is wide; e.g. a 400-wide square
     * with maxSize 100 scales by 0.25 to 100x100.
     */
    public static Bitmap resizeBitmap(Bitmap original, int maxSize) {
        int width = original.getWidth();
        float scaleWidth = ((float) maxSize) / width;
        
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        
        // create a new bitmap from the original using the matrix to transform the result
        Bitmap resizedBitmap = Bitmap.createBitmap(original, 0, 0, width, width, matrix, false);
        return resizedBitmap;
    }

    /**
     * Returns null when either argument is null; otherwise the rectangle must lie inside the
     * bitmap, as createBitmap rejects regions past its bounds.
     */
    public static Bitmap cropImage(Bitmap originalBitmap, Rect rectangle) {
        if (originalBitmap == null || rectangle == null) {
            return null;
        }

        return Bitmap.createBitmap(originalBitmap, rectangle.left, rectangle.top, rectangle.width(), rectangle.height());
    }

    public static int getScaleToShow() {
        return mScaleToShow;
    }

    /**
     * Get the sample size for downscaling the bitmap, so it can be drawn at the destination size
     *
     * @param fullImagePath Path of the image we want to draw/process
     * @param destinationImageSize Image size we want to draw/process
     * @return Factor/ proper size of the downscaled bitmap
     */
    public static int getScaleToDraw(String fullImagePath, int destinationImageSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullImagePath, options);

        // Passing true compares only the height, so the width argument has no effect here.
        return calculateInSampleSize(options, destinationImageSize, destinationImageSize, true);
    }

    /**
     * Doubles the sample size while the halved dimensions still exceed the request, so the result
     * is a power of two; with ignoreWidth only the height is checked, otherwise both must exceed.
     * E.g. height 4000, reqHeight 1000: 4000 gives 2, 2000 gives 4, then 1000 is not above 1000,
     * so 4 is returned. A height at or below the request returns 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, boolean ignoreWidth) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        while ((ignoreWidth && height > reqHeight)
                || (!ignoreWidth && height > reqHeight && width > reqWidth)) {
            inSampleSize *= 2;
            height /= 2;
            width /= 2;
        }
        return inSampleSize;
    }

    // Rotate Bitmap
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Tries the DATA column of the Uri first; only on KitKat and later, when that yields null for
     * a document Uri, it derives a row id from the document id and queries again.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getImagePathFromCursosUri(Uri uri, Context context) {

        String result = ContentQueryUtils.getColumnContent(MediaStore.Images.Media.DATA,
                context, uri, null, null);
        if (result == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // Extract the document id
                final String docId = DocumentsContract.getDocumentId(uri);
                // Downloads documents carry either the path after a raw: prefix or a numeric id
                // for the public downloads table; a non-numeric id throws NumberFormatException,
                // which is logged and leaves result null.
                if (uri.toString().contains("com.android.providers.downloads.documents")) {
                    if (docId.startsWith("raw:")) {
                        // A "raw:" id already carries the file path.
                        result = docId.substring(4);
                    } else {
                        try {
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            result = ContentQueryUtils.getColumnContent(MediaStore.Images.Media.DATA,
                                    context, contentUri, null, null);
                        } catch (NumberFormatException e) {
                            Logger.exception(e);
                        }
                    }
                } else {
                    // Other document ids are split on colons, so image:42 gives id 42; a single
                    // part is used only if numeric, otherwise id stays empty.
                    String docArray[] = docId.split(":");

                    String id = "";
                    if (docArray == null) {
                        Logger.error(TAG, "Split string badly formatted.");
                        return "";
                    }
                    try {
                        if (docArray.length >= 2) {
                            id = docArray[1];
                        } else {
                            for (String val : docArray) {
                                if (StringUtils.isNumeric(val)) {
                                    id = val;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.exception(e);
                        return "";
                    }
                    // The id is looked up in external media first and in internal media only if
                    // that finds no row.
                    result = ContentQueryUtils.getColumnContent(MediaStore.Images.Media.DATA,
                            context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", id);
                    if (result == null) {
                        result = ContentQueryUtils.getColumnContent(MediaStore.Images.Media.DATA,
                                context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, "_id=?", id);
                    }
                }
            }
        }
        // Null when no query matched, or the empty string when id extraction failed.
        return result;
    }

    /**
     * Get the biggest rectangle that fits into bitmap
     */
    public static Rect getCenteredRectangle(Bitmap bitmap) {
        // Picks the shorter side and centers along the longer one; e.g. 800x500 gives rectSize
        // 500, xOffset 150 and Rect(150, 0, 650, 500). A square bitmap gets both offsets 0.
        int rectSize = 0;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            rectSize = bitmap.getHeight();
        } else {
            rectSize = bitmap.getWidth();
        }
        int xOffset = 0;
        int yOffset = 0;
        if (rectSize == bitmap.getWidth()) {
            yOffset = (bitmap.getHeight() - rectSize) / 2;
        } else {
            xOffset = (bitmap.getWidth() - rectSize) / 2;
        }

        return new Rect(xOffset, yOffset, rectSize + xOffset, rectSize + yOffset);
    }

    /**
     * Save the Bitmap image to the external storage
     * @param bitmap
     * @param path if empty or if 2nd parameter is true, default path will be used
     * @param forceDefaultPath if true default path will be used
     */
    public static void saveImage(Bitmap bitmap, String path, boolean forceDefaultPath) {
        if (bitmap == null) {
            return;
        }

        // The default path puts the given name under the external storage root with a .png suffix;
        // it replaces path when forced or when path is null or empty.
        String defaultPath = Environment.getExternalStorageDirectory() + "/" + path + ".png";
        if (forceDefaultPath || path == null || path.isEmpty()) {
            path = defaultPath;
        }

        FileOutputStream out = null;
        try {
            File file = new File(path);
            // An existing file is removed so createNewFile starts fresh; if creation still fails,
            // the method logs and returns without writing.
            if (file.exists()) {
                file.delete();
            }
            if (!file.createNewFile()) {
                Logger.error(TAG, "Sharing error: Unable to create new sharing file: " + path);
                return;
            }

            out = new FileOutputStream(file);
            // Writes the bitmap as PNG into the stream; exceptions are only logged, so the caller
            // gets no signal of failure.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Logger.exception(e);
        } catch (IOException e) {
            Logger.exception(e);
        } finally {
            // Closing in finally releases the stream on both success and failure.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Logger.exception(e);
            }
        }
    }
}
