/*
 * Lists the failure reasons passed to onFailureInFastnet.
 */
package com.obsatro.react.modules.migrationModule.model;

public enum FastnetErrorType {
    JSON_PARSING_FAILED,
    MIGRATION_FILE_DOES_NOT_EXIST,
    CODE_ERROR,
}
