/*
 * Stand-in for Crashlytics' NDK kit, which no registry serves: a kit with nothing to report.
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
