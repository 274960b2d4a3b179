/*
 * Wraps one SharedPreferences file behind a singleton. init opens the private preferences file
 * once and keeps it in a static field, and every read, edit or listener call delegates to that
 * field after checking that init has run. Values are read back decrypted through
 * getDecryptedString, which uses Crypto, while the plain getters return stored values unchanged.
 * Building the singleton applies PRNGFix before anything else.
 */
package com.obsatro.react.modules.securestorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.obsatro.util.security.Crypto;
import com.obsatro.util.security.PRNGFix;
import com.obsatro.util.security.SecuredEditor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SportsSecureSharedPreferences provides a replacement for SharedPreferences that allows
 * string values to be stored encrypted and read back decrypted.
 */
public class SportsSecureSharedPreferences implements SharedPreferences {

    private static final String NOT_INITIALIZED = "You must call init(Application application) "
            + "(one time only) before using SportsSecureSharedPreferences. "
            + "Please put it on the entry point of the application, either starting activity or "
            + "your custom application class onCreate().";

    /**
     * Created lazily by getInstance and shared by all callers, whether or not init has run.
     */
    private static SportsSecureSharedPreferences sInstance;
    /**
     * Null until init runs; every accessor checks it and throws NOT_INITIALIZED while it is still
     * null.
     */
    private static SharedPreferences sSharedPreferences;
    /**
     * Flipped by the first init call, so later calls, even with another context, keep the file
     * opened first.
     */
    private static AtomicBoolean sInit = new AtomicBoolean(false);

    /**
     * Gets an instance of SportsSecureSharedPreferences.
     * init(context) must be called first.
     * @return an instance of SportsSecureSharedPreferences
     */
    public static SportsSecureSharedPreferences getInstance() {
        // Creating the instance here does not open storage, so getInstance alone succeeds, but its
        // accessors throw until init has run.
        if (sInstance == null) {
            sInstance = new SportsSecureSharedPreferences();
        }
        return sInstance;
    }

    private SportsSecureSharedPreferences() {
        PRNGFix.apply();
    }

    /**
     * Starts with getInstance so that PRNGFix.apply runs before the preferences file is opened.
     */
    public static void init(Context context) {
        // Initialise instance
        getInstance();
        if (sInit.compareAndSet(false, true) && sSharedPreferences == null) {
            sSharedPreferences =
                    context.getSharedPreferences("com.obsatro.react.modules.securestorage",
                            Context.MODE_PRIVATE);
        }
    }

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

    public String getDecryptedString(String key, String defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }

        // Check value and decrypt
        String value = sSharedPreferences.getString(key, defaultValue);
        // Values equal to defaultValue are returned as they are, and so is the default for a
        // missing key. For example, with a null default a missing key returns null, while any
        // other stored string is passed to Crypto.decryptAesCbc.
        if (value != null && !value.equals(defaultValue)) {
            value = Crypto.decryptAesCbc(value);
        }

        return value;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }
        return sSharedPreferences.getStringSet(key, defaultValue);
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

    @Override
    public SecuredEditor edit() {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }
        // Each call wraps a new underlying editor in a SecuredEditor, and changes take effect
        // through that wrapper.
        return new SecuredEditor(sSharedPreferences.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }
        // Listeners are registered on the wrapped preferences, so they are notified about the
        // stored entries as they are.
        sSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        if (sSharedPreferences == null) {
            throw new RuntimeException(NOT_INITIALIZED);
        }
        sSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
