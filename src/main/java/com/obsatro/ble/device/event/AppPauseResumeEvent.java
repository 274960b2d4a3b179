package com.obsatro.ble.device.event;

/**
 * Event notifying app pause resume
 */
public class AppPauseResumeEvent {

    /**
     * App state enum.
     */
    public enum AppState {
        PAUSED,
        RESUMED
    }

    private AppState mAppState;

    /**
     * Stores the given state as is; a null state is not rejected.
     */
    public AppPauseResumeEvent(AppState appState) {
        mAppState = appState;
    }

    public AppState getAppState() {
        return mAppState;
    }

}
