package com.obsatro.ble.util;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.obsatro.util.security.CrashlyticsSharedPreferences;

/**
 * Class for logging custom Answers events.
 */
public class AnswersEventHelper {

    /**
     * Logs provided Answers event.
     *
     * Events are only logged when the Crashlytics acceptance is set by the user.
     * @param event Answers event to log.
     */
    public static void logEvent(CustomEvent event) {
        // Events are dropped, not queued, while disabled, so nothing is sent once the user later
        // enables it.
        if (CrashlyticsSharedPreferences.isCrashlyticsEnabled()) {
            Answers.getInstance().logCustom(event);
        }
    }
}
