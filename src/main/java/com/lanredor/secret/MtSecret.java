/*
 * Wraps the native functions of the mtcrypt library: Des and Rsa string transforms, a shift crypt,
 * a security check, and APK and debug checks. Most public wrappers call their native method, and
 * if it throws any Throwable, such as UnsatisfiedLinkError when the library is not loaded, they
 * reload the library and call once more, letting a second failure reach the caller. Null inputs
 * are logged and return null or false without native work. Calling loadMtSecretLibrary first
 * stores the Context so later reloads go through ReLinker.
 */
package com.lanredor.secret;

import android.content.Context;
import android.util.Log;

public class MtSecret extends NativeBaseClass {

    /**
     * Call this before use the lib
     */
    public static void loadMtSecretLibrary(Context context) {
        // Calling this static method has already run NativeBaseClass's static initializer,
        // possibly without a Context, so the Context is stored first and the library is loaded
        // again through ReLinker.
        MTCryptConfig.init(context);
        loadSecretLibrary();
    }

    private static native boolean securityCheck();

    /**
     * On any Throwable from the first native call it reloads and retries once; a second failure
     * propagates.
     */
    public static boolean mpScurityCheck() {
        try {
            return securityCheck();
        } catch (Throwable t) {
            loadSecretLibrary();
            return securityCheck();
        }
    }

    /**
     * In the wrappers below, doCrypt is true for the DesDeCrypt methods and false for DesEnCrypt;
     * outHttp is false except in the three-argument DesDeCrypt.
     */
    private static native String mtDesEncode(String val, String key, boolean doCrypt, boolean outHttp);

    private static native String mtDesEncodeWithSecondKey(String val, String key, boolean doCrypt, boolean outHttp, boolean useSecondKey);

    private static native String DesEncodeWithKeyIndex(String val, int keyIndex);

    private static native boolean apkValidate(Context context);

    private static native boolean debugMode();

    // Falls back to the debug mode result when apkValidate cannot be called
    public static boolean mpValidate(Context context) {
        boolean isDebugMode;
        // If debugMode throws, the library is reloaded but debugMode is not called again, so the
        // fallback becomes false.
        try {
            isDebugMode = debugMode();
        } catch (Throwable t) {
            loadSecretLibrary();
            isDebugMode = false;
        }
        // validate keeps the debug flag unless apkValidate returns; for example, debugMode true
        // with both apkValidate calls throwing yields true.
        boolean validate = isDebugMode;
        try {
            validate = apkValidate(context);
        } catch (Throwable t) {
            loadSecretLibrary();
            // A second apkValidate failure is swallowed, so the fallback value from the debug flag
            // is returned.
            try {
                validate = apkValidate(context);
            } catch (Throwable e) {

            }
        }
        return validate;
    }

    /**
     * This wrapper has no null check and no reload-and-retry, so a native failure reaches the
     * caller directly.
     */
    public static byte[] shiftCryptPre100(byte[] data, boolean enCrypt) {
        byte[] result = mtShiftCryptPre100(data, enCrypt);
        return result;
    }

    /**
     * A null val is logged and returns null without calling native code; a null key is passed
     * through unchanged.
     */
    public static String DesDeCrypt(String val, String key) {
        String result = null;
        if (val != null) {
            try {
                result = mtDesEncode(val, key, true, false);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtDesEncode(val, key, true, false);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

    /**
     * Same as the two-argument form, but the caller chooses outHttp.
     */
    public static String DesDeCrypt(String val, String key, boolean outHttp) {
        String result = null;
        if (val != null) {
            try {
                result = mtDesEncode(val, key, true, outHttp);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtDesEncode(val, key, true, outHttp);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }
    /**
     * Decode variant that forwards useSecondKey, with outHttp fixed at false.
     */
    public static String DesDeCryptWithSecondKey(String val, String key, boolean useSecondKey) {
        String result = null;
        if (val != null) {
            try {
                result = mtDesEncodeWithSecondKey(val, key, true, false, useSecondKey);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtDesEncodeWithSecondKey(val, key, true, false, useSecondKey);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }
    /**
     * Encoding direction: doCrypt and outHttp both false, with the same null and retry handling as
     * DesDeCrypt.
     */
    public static String DesEnCrypt(String val, String key) {
        String result = null;
        if (val != null) {
            try {
                result = mtDesEncode(val, key, false, false);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtDesEncode(val, key, false, false);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }
    public static String DesEnCryptWithSecondKey(String val, String key, boolean useSecondKey) {
        String result = null;
        if (val != null) {
            try {
                result = mtDesEncodeWithSecondKey(val, key, false, false, useSecondKey);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtDesEncodeWithSecondKey(val, key, false, false, useSecondKey);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

    private static native String desVsEncode(String val, boolean outHttp);

    /**
     * desVsEncode takes no key argument; a null val returns null.
     */
    public static String ToolMtEncode(String val, boolean outHttp) {
        String result = null;
        if (val != null) {
            try {
                result = desVsEncode(val, outHttp);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = desVsEncode(val, outHttp);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

	private static native boolean mtShiftCrypt(String val);

	private static native byte[] mtShiftCryptPre100(byte[] val, boolean enCrypt);

    /**
     * Returns false for a null val, otherwise the native result.
     */
    public static boolean shiftCrypt(String val) {
        boolean result = false;
        if (val != null) {
            try {
                result = mtShiftCrypt(val);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = mtShiftCrypt(val);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

	private static native String nMtRsaEncrypt(String val, String key);

    public static String RsaEnCrypt(String val, String keyN) {
        String result = null;
        // If either val or keyN is null, nothing is called and null is returned.
        if (val != null && keyN != null) {
            try {
                result = nMtRsaEncrypt(val, keyN);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = nMtRsaEncrypt(val, keyN);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

	private static native String nMtRsaDecrypt(String val, String key);

    public static String RsaDeCrypt(String val, String keyN) {
        String result = null;
        if (val != null && keyN != null) {
            try {
                result = nMtRsaDecrypt(val, keyN);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = nMtRsaDecrypt(val, keyN);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }

    /**
     * Passes an integer key index instead of key text, forwarded unchanged.
     */
    public static String ToolDesEncodeWithKeyIndex(String val, int keyIndex) {
        String result = null;
        if (val != null) {
            try {
                result = DesEncodeWithKeyIndex(val, keyIndex);
            } catch (Throwable t) {
                loadSecretLibrary();
                result = DesEncodeWithKeyIndex(val, keyIndex);
            }
        } else {
            Log.e("lier", "val is null");
        }
        return result;
    }
}
