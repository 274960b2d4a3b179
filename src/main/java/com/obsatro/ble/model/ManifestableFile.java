/*
 * Describes one file and what to do with it: a File paired with an unsigned type, an unsigned
 * transfer number, an int identifier and an UPLOAD_FILE, DELETE_FILE or RETAIN_FILE operation.
 * Type, transfer number, file and operation have getters and setters, while the identifier can
 * only be set through the five-argument constructor.
 */
package com.obsatro.ble.model;

import com.google.common.primitives.UnsignedInteger;

import java.io.File;
import java.io.Serializable;

/**
 * Class which holds information about a file and the operation to perform on it.
 */
public class ManifestableFile implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after compatible edits; changing it makes
     * older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2631153722596636257L;

    private UnsignedInteger mFileType;
    private UnsignedInteger mFileTransferNumber;
    private File mFile;
    private int mIdentifier;
    private ManifestableFileOperation mOperation;

    public enum ManifestableFileOperation {
        UPLOAD_FILE,
        DELETE_FILE,
        RETAIN_FILE,
    }

    /**
     * Leaves every reference field null and the identifier 0, and no setter can change the
     * identifier afterwards.
     */
    public ManifestableFile() {

    }

    /**
     * The operation comes before the identifier in the argument list, unlike the field declaration
     * order.
     */
    public ManifestableFile(UnsignedInteger mFileType, UnsignedInteger mFileTransferNumber,
                            File mFile, ManifestableFileOperation mOperation, int mFileId) {
        this.mFileType = mFileType;
        this.mFileTransferNumber = mFileTransferNumber;
        this.mFile = mFile;
        this.mOperation = mOperation;
        this.mIdentifier = mFileId;
    }

    public UnsignedInteger getFileType() {
        return mFileType;
    }

    public void setFileType(UnsignedInteger mFileType) {
        this.mFileType = mFileType;
    }

    public UnsignedInteger getFileTransferNumber() {
        return mFileTransferNumber;
    }

    public void setFileTransferNumber(UnsignedInteger mFileTransferNumber) {
        this.mFileTransferNumber = mFileTransferNumber;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File mFile) {
        this.mFile = mFile;
    }

    public ManifestableFileOperation getOperation() {
        return mOperation;
    }

    public void setOperation(ManifestableFileOperation mOperation) {
        this.mOperation = mOperation;
    }

    public int getIdentifier() {
        return mIdentifier;
    }
}
