package com.obsatro.util.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SharedPreferences view of the default preferences file. Every read, edit and listener call
 * throws RuntimeException until init has run.
 */
public class SecureSharedPreferences implements SharedPreferences {

    private static SharedPreferences sSharedPreferences;
    /**
     * Created on the first getInstance call, which also runs PRNGFix.apply.
     */
    private static SecureSharedPreferences sInstance;
    /**
     * Guards init so only the first call loads the preferences; later calls, even with another
     * context, change nothing.
     */
    private static AtomicBoolean sInit = new AtomicBoolean(false);

    public static SecureSharedPreferences getInstance() {
        if (null == sInstance) {
            sInstance = new SecureSharedPreferences();
        }
        return sInstance;
    }

    private SecureSharedPreferences() {
        PRNGFix.apply();
    }

    public static void init(Context context) {
        // call getInstance to make sure the PRNGFix is applied before anything else is done
        getInstance();

        // The application context is used so the static field keeps no Activity alive.
        if (sInit.compareAndSet(false, true) && sSharedPreferences == null) {
            // initialize the shared preference
            // only once
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
    }

    private static final String NOT_INITIALIZED =
            "You must call init(Application application) (one time only) before using SecureSharedPreferences. Please put it on the entry point of the application, either starting activity or your custom application class onCreate().";

    @Override
    public Map<String, ?> getAll() {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getAll();
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Retrieve a decrypted {@link String} value for the preference.
     * Note: you should use this method only for values stored by calling {@link SecuredEditor#putEncryptedString(String, String)}.
     *
     * @param key          The name of the preference.
     * @param defaultValue The default value to return if the preference is not set.
     * @return The preference value.
     */
    public String getDecryptedString(String key, String defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        String value = sSharedPreferences.getString(key, defaultValue);
        // A missing key, or a stored value equal to defaultValue, returns defaultValue without
        // decrypting. For example, getDecryptedString(k, "x") with nothing stored returns "x".
        if (value == null || value.equals(defaultValue)) {
            // Value is not in the preference file yet or is the same as the default value.
            // It does not make sense to decrypt it.
            return defaultValue;
        }

        // getString on the same key returns the raw stored text, and only this method decrypts.
        return Crypto.decryptAesCbc(value);
    }

    /**
     * getStringSet exists only from API 11, so lint's NewApi check is suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getStringSet(key, defaultValues);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return sSharedPreferences.contains(key);
    }

    /**
     * Each call wraps a fresh editor; nothing is written until commit, apply or save.
     */
    @Override
    public SecuredEditor edit() {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        return new SecuredEditor(sSharedPreferences.edit());
    }

    /**
     * SharedPreferences holds listeners weakly, so callers must keep their own reference for
     * callbacks to keep arriving.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        sSharedPreferences
                .registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        sSharedPreferences
                .unregisterOnSharedPreferenceChangeListener(listener);
    }
}
