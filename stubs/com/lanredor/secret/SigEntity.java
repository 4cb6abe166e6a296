package com.lanredor.secret;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stand-in for the vendor's request-signing library (README "Stand-ins"), with the members SignUtil
 * calls. The signature is a plain hash: the hex MD5 of the path, the request's values in sorted
 * order, the time and the app key, so the same request signed at the same second gives the same
 * signature whatever order the values come in.
 */
public class SigEntity {

    private static final String VERSION = "1";

    public String sig;
    public String sigVersion;
    public String sigTime;

    public static SigEntity generatorSig(String path, String[] values, String appKey, Context context) {
        SigEntity entity = new SigEntity();
        entity.sigVersion = VERSION;
        entity.sigTime = String.valueOf(System.currentTimeMillis() / 1000);
        entity.sig = sign(path, values, entity.sigTime, appKey);
        return entity;
    }

    private static String sign(String path, String[] values, String time, String appKey) {
        String[] sorted = values == null ? new String[0] : values.clone();
        Arrays.sort(sorted, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        StringBuilder source = new StringBuilder(String.valueOf(path));
        for (String value : sorted) {
            source.append(value);
        }
        source.append(time).append(appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
