/*
 * Static helpers for decoding Base64 text to UTF-8, hashing a string to lowercase hex MD5, reading
 * a remote-config switch, and wrapping getTestDevice's result in a list. encodeMd5 digests the
 * UTF-8 bytes and passes them to md5Hex, which builds the string from encodeHex. Neither decoding
 * nor hashing throws to the caller: decoding falls back to an empty string, and hashing returns
 * the input unchanged.
 */
package com.bratavel.app;

import android.content.Context;
import android.util.Base64;

import com.bratavel.app.config.AppBlinkSourceFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AdUtil {

    public static String base64Decode(String str) {
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which the catch
            // below turns into a logged trace and an empty result.
            return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTestDevice(Context context) {
        return "";
    }

    public static String encodeMd5(String deviceId) {
        try {
            // A 16-byte digest becomes 32 hex characters. A null deviceId fails inside the try and
            // comes back as null.
            byte[] encode = MessageDigest.getInstance("MD5").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            return md5Hex(encode);
        } catch (Exception e) {
            return deviceId;
        }
    }

    public static boolean isEnableReward() {
        // Passes true as the default to the config source's getBoolean for the
        // allow_rewarded_theme key.
        return AppBlinkSourceFactory.get().getBoolean("allow_rewarded_theme", true);
    }

    private static String md5Hex(final byte[] data) {
        return new String(encodeHex(data));
    }

    private static final char DIGITS_LOWER[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private static char[] encodeHex(final byte[] data) {
        final int l = data.length;

        final char[] out = new char[l << 1];

        // two characters form the hex value.
        int i = 0, j = 0;
        while (i < l) {
            // Masking before the unsigned shift matters because bytes are signed. For 0xA7 (-89),
            // 0xF0 & -89 is 0xA0, which shifts to 10 and gives 'a'. Then 0x0F & -89 is 7, so the
            // pair is "a7".
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];

            i++;
        }

        return out;
    }

    public static List<String> getTestDevices(final Context context) {
        return new ArrayList<String>() {
            {
                add(getTestDevice(context));
            }
        };
    }
}
