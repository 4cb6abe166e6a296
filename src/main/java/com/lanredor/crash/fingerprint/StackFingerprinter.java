/*
 * Marks crash throwables, and every throwable in their cause chain, by adding one shared frame at
 * the end of each stack trace. install builds that frame and hooks either PreHandlerReplacer or
 * DefaultHandlerWrapper. Either handler then calls back into the fingerprint methods here, which
 * read the frame from a volatile static.
 */
package com.lanredor.crash.fingerprint;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;

/**
 * Appends a synthetic last frame to uncaught throwables whose file name carries the
 * configured fingerprint value ({@code R.string.crash_fingerprint_value} + ".java").
 */
public final class StackFingerprinter {

    /**
     * Null until install reads a non-empty value. While it is null, both fingerprint methods
     * return the throwable unchanged.
     */
    private static volatile StackTraceElement fingerprintElement;

    public static Throwable fingerprintUncaught(Thread.UncaughtExceptionHandler uncaughtExceptionHandlerWrapper, Throwable throwable) {
        if (fingerprintElement != null) {
            // Skips marking when the wrapper that called is no longer the default handler, for
            // example after other code has set a different one.
            if (throwable != null && Thread.getDefaultUncaughtExceptionHandler() == uncaughtExceptionHandlerWrapper) {
                appendFingerprintFrame(throwable, fingerprintElement);
            }
        }
        return throwable;
    }

    static Throwable fingerprint(Throwable throwable) {
        if (fingerprintElement != null) {
            if (throwable != null) {
                appendFingerprintFrame(throwable, fingerprintElement);
            }
        }
        return throwable;
    }

    public static void install(Context context) {
        final String fingerprintValue = context.getString(R.string.crash_fingerprint_value);
        if (!fingerprintValue.isEmpty()) {
            fingerprintElement = new StackTraceElement("com.android.internal.crash", "fingerprint", fingerprintValue + ".java", 1);
            // Short-circuit order means replacePreHandler never runs below API 26. At 26 and
            // above, the default-handler wrapper is installed only if the replacement returned
            // false.
            if (Build.VERSION.SDK_INT < 26 || !PreHandlerReplacer.replacePreHandler()) {
                DefaultHandlerWrapper.install();
            }
        }
    }

    private static void appendFingerprintFrame(final Throwable throwable, final StackTraceElement element) {
        if (throwable != null) {
            try {
                final StackTraceElement[] stackTrace = throwable.getStackTrace();
                final StackTraceElement[] newStackTrace;
                if (stackTrace != null) {
                    final int length = stackTrace.length;
                    // The reference check against the shared element makes repeat calls
                    // idempotent. A 3-frame trace already ending in this element is left alone;
                    // otherwise it is copied to 4 frames with the element last.
                    if (length == 0 || stackTrace[length - 1] != element) {
                        newStackTrace = Arrays.copyOf(stackTrace, length + 1);
                        newStackTrace[length] = element;
                    } else {
                        // existed fingerprintElement, return.
                        return;
                    }
                } else {
                    // A null trace becomes a single-frame trace holding only the element.
                    newStackTrace = new StackTraceElement[]{element};
                }
                // Append the fingerprint frame as the last stack trace element
                throwable.setStackTrace(newStackTrace);
                // Recursion walks the cause chain. A cause whose trace already ends with the
                // element stops that branch, which also ends a cyclic chain after one pass.
                final Throwable cause = throwable.getCause();
                if (cause != null) {
                    appendFingerprintFrame(cause, element);
                }
                if (DebugConfig.DEBUG) {
                    Log.d("CrashFingerprint", "fingerprintStackTrace succeed.");
                }
            } catch (Exception ex) {
                // Any failure is swallowed, so the handler still forwards the throwable, possibly
                // unmarked.
                if (DebugConfig.DEBUG) {
                    Log.d("CrashFingerprint", "fingerprintStackTrace failed.", ex);
                }
            }
        }
    }
}
