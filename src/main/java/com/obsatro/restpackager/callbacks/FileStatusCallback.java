package com.obsatro.restpackager.callbacks;

import java.io.File;

/**
 * This provides us with a more fine-grained way of reacting to the events that occur with
 * our file status. We use this to react when a file starts being downloaded, or when
 * a file is available, etc.
 *
 */
public interface FileStatusCallback {
    void onBusyAlreadyDownloading();
    void onFileDownloading();
    /**
     * Only this callback hands over a file; all the others carry no data.
     */
    void onFileReady(File file);
    void onFileSaveFailed();
    void onFileUnavailable();
    void onFileUploading();
}
