/*
 * Lists migration states, each paired with the lower camel case string returned by getCode, such
 * as IN_PROGRESS giving inProgress.
 */
package com.obsatro.react.modules.migrationModule.model;

public enum MigrationState {

    AVAILABLE("available"),

    IN_PROGRESS("inProgress"),

    NOT_AVAILABLE("notAvailable"),

    SUCCESS("success"),

    FAILED("failed"),

    SKIPPED("skipped");

    private String mCode;

    private MigrationState(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
