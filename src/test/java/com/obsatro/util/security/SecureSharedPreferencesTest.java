/*
 * Checks that a string put with putEncryptedString is not what getString returns for its key, yet
 * getDecryptedString gives it back unchanged.
 */
package com.obsatro.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureSharedPreferencesTest {

    @Test
    public void encryptedValueReadsBackAndIsNotStoredPlain() {
        SecureSharedPreferences preferences = SecureSharedPreferences.getInstance();

        preferences.edit().putEncryptedString("token", "secret-token").commit();

        assertNotEquals("secret-token", preferences.getString("token", null));
        assertEquals("secret-token", preferences.getDecryptedString("token", null));
    }
}
