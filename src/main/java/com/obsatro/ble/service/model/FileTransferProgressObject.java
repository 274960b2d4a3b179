/*
 * Serializable progress snapshot for one transfer; getProgress turns mDownloadedBytes over mLength
 * into a whole percentage.
 */
package com.obsatro.ble.service.model;

import java.io.Serializable;

public class FileTransferProgressObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private FileType mFileType;
    private int mLength;
    private int mDownloadedBytes;

    public enum FileType {
        WORKOUT,
        EPHEMERIS_UPLOAD,
        MANIFESTABLE_FILE_UPLOAD,
        NOTIFICATION_UPLOAD
    }

    public FileType getFileType() {
        return mFileType;
    }

    public void setFileType(FileType pFileType) {
        mFileType = pFileType;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int pLength) {
        mLength = pLength;
    }

    public int getDownloadedBytes() {
        return mDownloadedBytes;
    }

    public void setDownloadedBytes(int pDownloadedBytes) {
        mDownloadedBytes = pDownloadedBytes;
    }

    /**
     * Float division times 100, truncated and capped at 100; e.g. 250 of 1000 bytes gives 25. With
     * mLength 0 the division yields Infinity, which is capped to 100, or NaN, which casts to 0.
     */
    public int getProgress() {
        return Math.min((int) (((float) mDownloadedBytes / (float) mLength) * 100f), 100);
    }
}
