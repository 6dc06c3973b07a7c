package com.fenvalix.projectmanager.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of UTF-8 text, as the printed QR codes of the records carry their "type,id".
 */
public class EncryptUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptBASE64(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * The decoded text, or "" when the text is no Base64.
     */
    public static String decryptBASE64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
