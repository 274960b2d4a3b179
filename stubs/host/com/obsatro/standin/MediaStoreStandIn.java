/*
 * Stand-in for the device's media scanner and media store: a scanned file is indexed as an image
 * (its path, folder, date and type) and the scanner's listener gets its content Uri; queries of
 * the images are answered from that index. Registered as a Robolectric shadow of
 * MediaScannerConnection and as the provider of the "media" authority.
 */
package com.obsatro.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class MediaStoreStandIn extends ContentProvider {

    private static final String IMAGES = "images";
    private SQLiteDatabase mDatabase;

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Runs at once on the caller's thread and calls the listener before returning, unlike
        // Android, which scans in a service and calls back later; mimeTypes is ignored.
        for (String path : paths) {
            File file = new File(path);
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.ImageColumns.DATA, path);
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            image.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.ImageColumns.MIME_TYPE, MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        mDatabase = SQLiteDatabase.create(null);
        mDatabase.execSQL("CREATE TABLE " + IMAGES + " (" + MediaStore.Images.ImageColumns._ID + " INTEGER PRIMARY KEY, "
                + MediaStore.Images.ImageColumns.DATA + " TEXT, " + MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " TEXT, "
                + MediaStore.Images.ImageColumns.DATE_TAKEN + " INTEGER, " + MediaStore.Images.ImageColumns.MIME_TYPE + " TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored: an item uri from insert still reads all image rows, where Android's
        // media store gives only that item.
        return mDatabase.query(IMAGES, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, mDatabase.insert(IMAGES, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDatabase.delete(IMAGES, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDatabase.update(IMAGES, values, selection, selectionArgs);
    }
}
