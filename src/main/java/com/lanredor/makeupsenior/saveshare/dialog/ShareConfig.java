/*
 * Public mutable static fields holding a share file path and a share title.
 */
package com.lanredor.makeupsenior.saveshare.dialog;

public class ShareConfig {
    public static String sharePath;
    public static String shareTitle;
}
