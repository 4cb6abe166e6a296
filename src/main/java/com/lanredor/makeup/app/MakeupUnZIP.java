/*
 * Native unzip, file-decode and compress entry points, plus Java helpers for AES/CBC decryption of
 * hex-encoded data, Base64 decoding and hex conversion. To decrypt, dec(String, String, String)
 * turns the hex ciphertext into bytes with toByte(), uses the UTF-8 bytes of the key and IV, and
 * runs the private byte-level dec().
 */
package com.lanredor.makeup.app;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MakeupUnZIP {

    private static final String HEX = "0123456789ABCDEF";
    private static final String AES_MODE = "AES/CBC/PKCS5Padding";

    public static native int unzip(String inputFile, String outputDir);

    public static native int decodeFile(String filePath, String packageName);

    public static native int compress(String[] inputFiles, String resultFile);

    /**
     * 解密
     */
    public static String dec(String sKey, String ivParameter, String sSrc) throws Exception {
        byte[] iv = ivParameter.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted1 = toByte(sSrc);
        byte[] b = dec(sKey, iv, encrypted1);
        return new String(b);
    }


    private static byte[] dec(String sKey, byte[] iv, byte[] encrypted) throws Exception {
        // The UTF-8 bytes of sKey are used directly as the AES key, so they must come to 16, 24 or
        // 32 bytes. With PKCS5 padding, doFinal throws if the padding doesn't check out.
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(encrypted);
    }


    /**
     * Base64解码
     */
    public static String decBase64(String str) {
        byte[] b = Base64.decode(str, Base64.DEFAULT);
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * Reads two hex digits per byte. Example: "0A1F" becomes {0x0A, 0x1F}, and "FF" becomes 255
     * and then byteValue() -1. A trailing odd digit is ignored, and a character that isn't a hex
     * digit throws NumberFormatException.
     */
    public static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }


    private static void appendHex(StringBuffer sb, byte b) {
        // Writes the high nibble, then the low nibble, as upper-case hex. Example: byte 0xAB (-85)
        // gives (-85 >> 4) & 0x0f = 10, so 'A', then -85 & 0x0f = 11, so 'B'.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
