/*
 * Encrypts and decrypts strings with AES in CBC mode under one fixed key. encryptAesCbc draws a
 * new random IV on each call, puts it in front of the cipher text and Base64-encodes the whole
 * without line breaks. decryptAesCbc splits that same layout again. Any change to the IV length or
 * the encoding must therefore be made in both methods.
 */
package com.obsatro.util.security;

import android.util.Base64;

import com.obsatro.util.Logger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC for the values kept in preferences and for the migration file of the older app. The
 * result is Base64 of a fresh random IV followed by the cipher text.
 */
public final class Crypto {

    private static final String TAG = "Crypto";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final byte[] KEY = "obsatro.sports.k".getBytes(StandardCharsets.UTF_8);

    private Crypto() {
    }

    /**
     * @return the encrypted text, or null when encryption failed.
     */
    public static String encryptAesCbc(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call means the same plain text encrypts to a different result
            // every time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Layout: 16 IV bytes, then the padded cipher text. For example, a 5-byte text pads to
            // 16 bytes and gives 32 bytes before Base64.
            return Base64.encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array(),
                    Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Logger.exception(e);
            return null;
        }
    }

    /**
     * @return the plain text, or null when the text is not one that encryptAesCbc made.
     */
    public static String decryptAesCbc(String cipherText) {
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            // Data of 16 bytes or fewer holds no cipher text after the IV, so it is rejected
            // before the cipher runs.
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.error(TAG, "Could not decrypt: " + e.getMessage());
            return null;
        }
    }
}
