/*
 * Native module that lets JavaScript render a mounted view, found by its react tag, into a PNG
 * file. saveSnapshotToPath hands a callback to createImageFromReactView, which queues a UI block;
 * when that block runs it resolves the view, draws it into a bitmap and optionally scales it. The
 * callback then writes the bitmap with saveBitmapToPath and resolves or rejects the promise. A
 * missing view or a zero-sized view is reported through onImageCreationFailed instead of being
 * thrown.
 */
package com.obsatro.react.modules.viewsnapshotter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@ReactModule(name = ViewSnapshotterModule.NAME)
public class ViewSnapshotterModule extends ReactContextBaseJavaModule {

    /**
     * JavaScript looks the module up by this name, which getName returns.
     */
    static final String NAME = "SportsViewSnapshotter";
    public static final String TAG = "ViewSnapshotterModule";

    private static final int SAVED_BITMAP_QUALITY = 100;

    public ViewSnapshotterModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @ReactMethod
    public void saveSnapshotToPath(final int reactTag, final String path, final Promise promise) {
        createImageFromReactView(reactTag, new ViewSnapshotterCallback() {
            @Override
            public void onImageCreated(Bitmap bitmap) {
                // The file write happens inside the callback, so it runs on whichever thread
                // executes the UI block, not on the calling bridge thread.
                if (saveBitmapToPath(bitmap, path)) {
                    Log.d(TAG, "Successfully written snapshot at " + path);
                    promise.resolve(true);
                } else {
                    promise.reject("write_error", "Error writing snapshot to filepath");
                }
            }

            @Override
            public void onImageCreationFailed() {
                promise.reject("image_error", "Error creating image from view");
            }
        });
    }

    public interface ViewSnapshotterCallback {
        void onImageCreated(Bitmap bitmap);
        void onImageCreationFailed();
    }

    public void createImageFromReactView(final int reactTag, final ViewSnapshotterCallback callback) {
        // Passing 0 for both sizes makes the four-argument overload skip scaling.
        createImageFromReactView(reactTag, callback, 0, 0);
    }

    public void createImageFromReactView(final int reactTag, final ViewSnapshotterCallback callback, final int width, final int height) {
        // The block is queued behind pending view operations, so a tag created in the same batch
        // can already resolve when it runs.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(
                new UIBlock() {
                    @Override
                    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                        try {
                            View view = nativeViewHierarchyManager.resolveView(reactTag);
                            Bitmap bitmap = createImageFromView(view);
                            // Both sizes must be nonzero to scale; width 200 with height 0 returns
                            // the unscaled bitmap. Scaling stretches to exactly width by height
                            // without keeping the aspect ratio, and the false flag turns off
                            // filtering.
                            if (width != 0 && height != 0) {
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                                callback.onImageCreated(scaledBitmap);
                            } else {
                                callback.onImageCreated(bitmap);
                            }
                        } catch (IllegalViewOperationException | IllegalArgumentException e) {
                            // This is reached when reactTag does not resolve to a view, or the
                            // view has a zero width or height.
                            callback.onImageCreationFailed();
                        }
                    }
                });

    }

    private Bitmap createImageFromView(View view) {
        // Uses the view's laid-out size; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException, which the caller turns into onImageCreationFailed. ARGB_8888
        // keeps the alpha channel, so transparent areas stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public boolean saveBitmapToPath(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {

            File file = new File(path);
            // Creates the file or truncates an existing one; a missing parent directory throws
            // here and ends in the false branch.
            out = new FileOutputStream(file);
            // PNG is a lossless format, the compression factor (100) is ignored
            bitmap.compress(Bitmap.CompressFormat.PNG, SAVED_BITMAP_QUALITY, out);
            return true;
        } catch (Exception e) {
            // Any failure, including an invalid path, is only logged and reported as false, which
            // the module turns into a write_error rejection.
            Log.d(TAG, "Can't save bitmap to path: " + path + ". Error: " + e.getMessage());
            return false;
        } finally {
            // A failed close is logged but does not change the result already chosen by the try or
            // catch block.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.d(TAG, "Error while closing output stream. Error: " + e.getMessage());
            }
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
