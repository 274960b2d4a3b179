package com.obsatro.util.security;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

/**
 * Forwards every call to the wrapped editor and returns itself for chaining; only
 * putEncryptedString changes the value it stores.
 */
public class SecuredEditor implements SharedPreferences.Editor {

	private SharedPreferences.Editor mEditor;

	/**
	 * CommitPrefEdits is suppressed because the caller writes the changes later through commit,
	 * apply or save.
	 */
	@SuppressLint("CommitPrefEdits")
	public SecuredEditor(SharedPreferences.Editor editor) {
		this.mEditor = editor;
	}

	@Override
	public SecuredEditor putString(String key, String value) {
		mEditor.putString(key, value);
		return this;
	}

    /**
     * Encrypts the string and set the encryption result to the specified Preference file.
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     * @return reference to same editor; eases for operations chaining
     */
    public SecuredEditor putEncryptedString(String key, String value) {
        String put = value;

        // A null value is passed through, and putString with null removes the key.
        if (value != null) {
            put = Crypto.encryptAesCbc(value);
            // If encryption returns null, nothing is stored and an exception is thrown.
            if (put == null) {
                throw new IllegalStateException("Encryption failed for key: " + key);
            }
        }

        mEditor.putString(key, put);
        return this;
    }

    @SuppressLint("NewApi")
	@Override
	public SecuredEditor putStringSet(String key, Set<String> values) {
		mEditor.putStringSet(key, values);
		return this;
	}

	@Override
	public SecuredEditor putInt(String key, int value) {
		mEditor.putInt(key, value);
		return this;
	}

	@Override
	public SecuredEditor putLong(String key, long value) {
		mEditor.putLong(key, value);
		return this;
	}

	@Override
	public SecuredEditor putFloat(String key, float value) {
		mEditor.putFloat(key, value);
		return this;
	}

	@Override
	public SecuredEditor putBoolean(String key, boolean value) {
		mEditor.putBoolean(key, value);
		return this;
	}

	@Override
	public SecuredEditor remove(String key) {
		mEditor.remove(key);
		return this;
	}

	@Override
	public SecuredEditor clear() {
		mEditor.clear();
		return this;
	}

	@Override
	public boolean commit() {		
		return mEditor.commit();		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void apply() {		
		mEditor.apply();
	}

    public void save() {
        compatibilitySave(this);
    }

	@SuppressLint("NewApi")
	public static void compatibilitySave(SharedPreferences.Editor editor) {
		// apply() exists from API 11 and writes to disk asynchronously; older versions fall back
		// to a blocking commit().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {			
			editor.apply(); //If we can use apply, then we will do so.
		}
		else {
			// Locking on the class keeps commits made through compatibilitySave from running at
			// the same time.
			synchronized (SecuredEditor.class) {
				editor.commit();
			}
		}
	}

}
