/*
 * Concatenates strings without a separator, skipping nulls.
 */
package com.obsatro.util;

/**
 * String utilities shared by the libraries.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Joins the parts in order into one string; a null part adds nothing.
     */
    public static String join(String... parts) {
        // join("a", null, "b") gives "ab", and calling it with no parts gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
