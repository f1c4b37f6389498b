package com.belredex.allysian.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The login password as the app keeps it in its preferences ("password_login") for its own checks
 * before the server's: a random salt and the PBKDF2 hash of the password with it, never the password.
 */
public final class PasswordHash {

    private static final String PREFIX = "pbkdf2:";
    private static final int ITERATIONS = 10000;

    private PasswordHash() {
    }

    public static String of(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return PREFIX + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + derive(password, salt);
    }

    /** Whether the password is the one kept; a value kept in plain text by an earlier version is compared as it is. */
    public static boolean matches(String stored, String password) {
        if (!stored.startsWith(PREFIX)) return stored.equals(password);
        String[] saltAndHash = stored.substring(PREFIX.length()).split(":");
        return MessageDigest.isEqual(derive(password, Base64.decode(saltAndHash[0], Base64.NO_WRAP)).getBytes(),
                saltAndHash[1].getBytes());
    }

    private static String derive(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
