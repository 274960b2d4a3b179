package com.obsatro.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

public class IntentHelper {

    /**
     * Builds a chooser intent for picking an image from the gallery, offering all camera
     * activities as initial intents.
     *
     * @param mImageUri   Uri as EXTRA result for intent
     * @param title       Title of the chooser
     * @param context     Activity context
     * @return intent     Intent used to startActivityForResult() with
     */
    public static Intent getCameraAndGalleryIntent(Uri mImageUri, String title, Context context){
        // Builds one explicit capture intent per camera activity, each pinned to its component, so
        // they are listed as separate choices beside the gallery picker.
        Intent imageFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> imageFromCameraList = packageManager.queryIntentActivities(imageFromCamera, 0);
        Intent[] cameraIntents = new Intent[imageFromCameraList.size()];
        int  j = 0;
        for (ResolveInfo res : imageFromCameraList) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(imageFromCamera);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            // When set, the camera writes the full image to this Uri.
            if (mImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            }
            cameraIntents[j++] = intent;
        }
        Intent imageFromGallery = new Intent();
        imageFromGallery.setType("image/*");
        imageFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooserIntent = Intent.createChooser(imageFromGallery, title);
        // The camera intents appear as extra choices in the chooser. An empty array adds none.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents);

        return chooserIntent;
    }
    /**
     * Checks if intent refers to a camera intent Or a getting from gallery Intent
     *
     * @param data intent
     * @return true if from camera
     */
    public static boolean isCameraIntent(Intent data) {
        // A null intent or a missing data Uri counts as camera. Otherwise only an action equal to
        // ACTION_IMAGE_CAPTURE does.
        if (data == null || data.getData() == null) {
            return true;
        } else if (data.getAction() != null) {
            return data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            return false;
        }
    }
}
