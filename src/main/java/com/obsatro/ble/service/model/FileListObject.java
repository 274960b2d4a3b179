/*
 * Serializable result of a file-list request: a transfer status, a list of UnsignedInteger entries
 * and the file type they belong to. isTransferOk tests the status against OK.
 */
package com.obsatro.ble.service.model;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.service.AbstractFileTransferGattService.FileTransferStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class FileListObject implements Serializable {

    private static final long serialVersionUID = -5408203678858429721L;

    private FileTransferStatus mFileTransferStatus;
    private ArrayList<UnsignedInteger> mFileList;
    private UnsignedInteger mFileType;

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through
     * getFileList.
     */
    public FileListObject(FileTransferStatus pFileTransferStatus,
            ArrayList<UnsignedInteger> pFileList,
            UnsignedInteger pFileType) {
        mFileTransferStatus = pFileTransferStatus;
        mFileList = pFileList;
        mFileType = pFileType;
    }

    public FileTransferStatus getFileTransferStatus() {
        return mFileTransferStatus;
    }

    /**
     * False for a null status or for any value other than OK.
     */
    public boolean isTransferOk() {
        return mFileTransferStatus == FileTransferStatus.OK;
    }

    public void setFileTransferStatus(final FileTransferStatus pFileTransferStatus) {
        mFileTransferStatus = pFileTransferStatus;
    }

    public ArrayList<UnsignedInteger> getFileList() {
        return mFileList;
    }

    public void setFileList(final ArrayList<UnsignedInteger> pFileList) {
        mFileList = pFileList;
    }

    public UnsignedInteger getFileType() {
        return mFileType;
    }

    public void setFileType(UnsignedInteger pFileType) {
        mFileType = pFileType;
    }

    /**
     * The status must be non-null here because name() is called on it directly; a null list prints
     * the size label with no number, and a null file type prints as null.
     */
    @Override
    public String toString() {
        final StringBuilder fileListObj = new StringBuilder();
        fileListObj.append("FileTransferStatus: " + mFileTransferStatus.name());
        fileListObj.append("\nFileType: " + mFileType);
        fileListObj.append("\nFileList size: ");
        if (mFileList != null) {
            fileListObj.append(mFileList.size());
        }
        return fileListObj.toString();
    }
}
