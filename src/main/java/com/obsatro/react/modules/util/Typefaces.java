/*
 * Loads font files from the app's assets and keeps one Typeface per Font constant, so each asset
 * is parsed at most once per process. get locks the shared cache, creates the Typeface on the
 * first request for a constant and returns the stored instance afterwards. getFont maps a path
 * fragment back to a constant and falls back to bold when nothing matches.
 */
package com.obsatro.react.modules.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;

public class Typefaces {
    private static final String PATH_GOTHAM_SS_BLACK = "fonts/GothamSSm-Black.otf";
    private static final String PATH_GOTHAM_SS_BLACK_ITALIC = "fonts/GothamSSm-BlackItalic.otf";
    private static final String PATH_GOTHAM_SS_BOLD = "fonts/GothamSSm-Bold.otf";
    private static final String PATH_GOTHAM_SS_BOLD_ITALIC = "fonts/GothamSSm-BoldItalic.otf";
    private static final String PATH_GOTHAM_SS_BOOK = "fonts/GothamSSm-Book.otf";
    private static final String PATH_GOTHAM_SS_BOOK_ITALIC = "fonts/GothamSSm-BookItalic.otf";
    private static final String PATH_GOTHAM_SS_EXTRA_LIGHT = "fonts/GothamSSm-ExtraLight.otf";
    private static final String PATH_GOTHAM_SS_EXTRA_LIGHT_ITALIC = "fonts/GothamSSm-ExtraLightItalic.otf";
    private static final String PATH_GOTHAM_SS_LIGHT = "fonts/GothamSSm-Light.otf";
    private static final String PATH_GOTHAM_SS_LIGHT_ITALIC = "fonts/GothamSSm-LightItalic.otf";
    private static final String PATH_GOTHAM_SS_MEDIUM = "fonts/GothamSSm-Medium.otf";
    private static final String PATH_GOTHAM_SS_MEDIUM_ITALIC = "fonts/GothamSSm-MediumItalic.otf";

    /**
     * Keyed by Font.name() and only touched inside get while holding its own lock; entries are
     * never removed, so it grows to at most twelve Typefaces.
     */
    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    /**
     * Returns a {@link Typeface} for the specified {@link Font} enum.
     *
     * @param context the {@link Context} used to retrieve the assets
     * @param font    the {@link Font} for which we desire the {@link Typeface}
     * @return the {@link Typeface} resource
     */
    public static Typeface get(Context context, Font font) {
        // The lock spans the check, the creation and the read, so two threads asking for the same
        // font at once cannot both load the asset.
        synchronized (cache) {
            if (!cache.containsKey(font.name())) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), font.getPath());
                cache.put(font.name(), typeface);
            }
            return cache.get(font.name());
        }
    }

    public static Font getFont(String path) {
        if (!TextUtils.isEmpty(path)) {
            for (Font f : Font.values()) {
                // This is a substring match and the first constant in declaration order wins, so
                // "Bold" returns GOTHAM_SS_BOLD and never GOTHAM_SS_BOLD_ITALIC.
                if (f.getPath().contains(path)) {
                    return f;
                }
            }
        }
        // Reached for a null or empty path and for a fragment that matches no constant.
        return Font.GOTHAM_SS_BOLD;
    }

    public enum Font {
        GOTHAM_SS_BLACK(PATH_GOTHAM_SS_BLACK),
        GOTHAM_SS_BLACK_ITALIC(PATH_GOTHAM_SS_BLACK_ITALIC),
        GOTHAM_SS_BOLD(PATH_GOTHAM_SS_BOLD),
        GOTHAM_SS_BOLD_ITALIC(PATH_GOTHAM_SS_BOLD_ITALIC),
        GOTHAM_SS_BOOK(PATH_GOTHAM_SS_BOOK),
        GOTHAM_SS_BOOK_ITALIC(PATH_GOTHAM_SS_BOOK_ITALIC),
        GOTHAM_SS_EXTRA_LIGHT(PATH_GOTHAM_SS_EXTRA_LIGHT),
        GOTHAM_SS_EXTRA_LIGHT_ITALIC(PATH_GOTHAM_SS_EXTRA_LIGHT_ITALIC),
        GOTHAM_SS_LIGHT(PATH_GOTHAM_SS_LIGHT),
        GOTHAM_SS_LIGHT_ITALIC(PATH_GOTHAM_SS_LIGHT_ITALIC),
        GOTHAM_SS_MEDIUM(PATH_GOTHAM_SS_MEDIUM),
        GOTHAM_SS_MEDIUM_ITALIC(PATH_GOTHAM_SS_MEDIUM_ITALIC);

        /**
         * Path relative to the assets root, passed unchanged to Typeface.createFromAsset.
         */
        String mPath;

        Font(String path) {
            mPath = path;
        }

        public String getPath() {
            return mPath;
        }
    }
}
