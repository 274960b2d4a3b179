package com.obsatro.react.modules.migrationModule.model;

/**
 * Each constant has a unique code from 0 through 6.
 */
public enum LundyErrorType {
    UNKNOWN_ERROR(0), // unknown error (something went wrong)
    NO_INTERNET_ERROR(1), // no internet
    UPLOAD_TO_WEB_FAILED_ERROR(2), // file is created but we cannot upload it to web
    UNKNOWN_APP_STARTED_MIGRATION_ERROR(3), // migration started by an unknown app
    MIGRATION_FILE_NOT_CREATED_ERROR(4), // file is not created
    MIGRATION_BACK_PRESS_CANCEL_ERROR(5), // user pressed back
    MIGRATION_FILE_NOT_SHARED_ERROR(6); // file was created but not shared

    private int mCode;

    LundyErrorType(int code) {
        mCode = code;
    }

    /**
     * Linear search by code. Any code outside 0 to 6 returns UNKNOWN_ERROR instead of null, so
     * callers need no null check.
     */
    public static LundyErrorType findByCode(int code) {
        for (int i = 0; i < LundyErrorType.values().length; ++i) {
            if (LundyErrorType.values()[i].getCode() == code) {
                return LundyErrorType.values()[i];
            }
        }

        return UNKNOWN_ERROR;
    }

    public int getCode() {
        return mCode;
    }
}
