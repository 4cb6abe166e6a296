/*
 * Loads the native library "makeup" when the class is first initialized, and exposes its functions
 * as static native methods. Some take a string and return an int; the others take no argument and
 * return a string.
 */
package com.lanredor.makeup;

public class JniCall {
    static {
        // The load runs once, the first time the class is used. If the library can't be found,
        // that first use fails and none of the native methods below can be called.
        System.loadLibrary("makeup");
    }

    public static native String s();

    public static native int encode(String encrypt);

    public static native int decode(String encrypt);

    public static native String cd();

    public static native String er();

    public static native String ss();

    public static native String t();

    public static native String si();

    public static native String th();

    public static native String ho();

    public static native String yu();

    public static native String ll();

    public static native String ar();

    public static native String zyz();

    public static native String zzz();

    public static native String amt();

    public static native String mt();
}
