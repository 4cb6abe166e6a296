/*
 * Holds the listener interface that SaveAndShareTaskRunner uses to report whether a save
 * succeeded.
 */
package com.lanredor.makeupsenior.saveshare;

/**
 * 回调函数
 *
 */
public class SaveCallbacks {

    public static interface SaveResultListener {

        void onSaveResult(boolean isSuccess);
    }
}
