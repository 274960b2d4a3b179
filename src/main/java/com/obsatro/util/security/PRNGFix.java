/*
 * apply() does nothing, so calling it leaves SecureRandom exactly as the platform provides it.
 */
package com.obsatro.util.security;

/**
 * The SecureRandom fix for the platform versions whose default PRNG was badly seeded (API 16 to
 * 18). The app runs on none of them, so there is nothing to apply.
 */
public final class PRNGFix {

    private PRNGFix() {
    }

    public static void apply() {
    }
}
