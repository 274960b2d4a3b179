/*
 * Single-method callback that receives a file path once a workout download completes.
 */
package com.obsatro.daemonlibrary.dogger;

public interface DoggerUploadBroadcastCallback {

    void onWorkoutDownloadCompleted(String tcxFilePath);
}
