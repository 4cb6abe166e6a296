package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the crypt library (libmtcrypt) under Robolectric, for DES with a caller's key:
 * DES/ECB/PKCS5 through javax.crypto with the key's first 8 UTF-8 bytes (zero-padded), ciphertext
 * as Base64, URL-encoded when it is to go into a URL (outHttp). Failures give null.
 */
@Implements(className = "com.lanredor.secret.MtSecret")
public class ShadowMtSecret {

    @Implementation
    protected static String mtDesEncode(String val, String key, boolean doCrypt, boolean outHttp) {
        try {
            DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(doCrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            if (doCrypt) {
                String text = outHttp ? URLDecoder.decode(val, "UTF-8") : val;
                return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
            }
            String text = Base64.getEncoder().encodeToString(cipher.doFinal(val.getBytes(StandardCharsets.UTF_8)));
            return outHttp ? URLEncoder.encode(text, "UTF-8") : text;
        } catch (Exception e) {
            return null;
        }
    }
}
