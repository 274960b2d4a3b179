/*
 * Serializable, mutable result of a single file transfer, carrying the status, file type, transfer
 * number and java.io.File, all of them null until set.
 */
package com.obsatro.ble.service.model;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.service.AbstractFileTransferGattService.FileTransferStatus;

import java.io.File;
import java.io.Serializable;

public class FileTransferObject implements Serializable {

    private static final long serialVersionUID = 8004518535206198967L;

    private FileTransferStatus mFileTransferStatus;
    private UnsignedInteger mFileType;
    private UnsignedInteger mFileTransferNumber;
    private File mFile;

    public FileTransferStatus getFileTransferStatus() {
        return mFileTransferStatus;
    }

    public void setFileTransferStatus(final FileTransferStatus pFileTransferStatus) {
        mFileTransferStatus = pFileTransferStatus;
    }

    /**
     * isTransferOk and isTransferFailed both return false while the status is null or holds any
     * value other than OK or FAILED, so neither is the negation of the other.
     */
    public boolean isTransferOk() {
        return mFileTransferStatus == FileTransferStatus.OK;
    }

    public boolean isTransferFailed() {
        return mFileTransferStatus == FileTransferStatus.FAILED;
    }

    /**
     * The accessor pair is named FileTransferType but reads and writes mFileType.
     */
    public UnsignedInteger getFileTransferType() {
        return mFileType;
    }

    public void setFileTransferType(final UnsignedInteger pFileType) {
        mFileType = pFileType;
    }

    public UnsignedInteger getFileTransferNumber() {
        return mFileTransferNumber;
    }

    public void setFileTransferNumber(final UnsignedInteger pFileTransferNumber) {
        mFileTransferNumber = pFileTransferNumber;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(final File pFile) {
        mFile = pFile;
    }
}
