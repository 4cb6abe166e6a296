/*
 * Checks the crash fingerprint. It installs StackFingerprinter and DefaultHandlerWrapper, then
 * sends an exception through the default uncaught handler. The exception must reach the handler
 * that was default before, as the same object. Both it and its cause must end with a frame whose
 * file name is the crash_fingerprint_value string plus ".java". Fingerprinting the same exception
 * again must not lengthen its trace.
 */
package com.lanredor.crash.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lanredor.library.application.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StackFingerprinterTest {

    /**
     * Holds the handler that was default when the test object was built. It is restored after each
     * test, so the wrapper installed here does not stay in place for later tests.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtCrashCarriesTheFingerprintFrameOnItAndItsCause() {
        Throwable[] forwarded = new Throwable[1];
        // Becomes the handler the wrapper forwards to, and records the exception it receives.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> forwarded[0] = e);
        Context context = RuntimeEnvironment.getApplication();
        StackFingerprinter.install(context);
        // The host's Thread has no pre-handler for the replacer to take over: the handler chain is
        // the route the fingerprint takes here, as below API 26.
        DefaultHandlerWrapper.install();

        IllegalStateException crash = new IllegalStateException(new NullPointerException());
        // Calls the installed default handler directly, so no thread has to die for the chain to
        // run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, forwarded[0]);
        String file = context.getString(R.string.crash_fingerprint_value) + ".java";
        for (Throwable t : new Throwable[]{crash, crash.getCause()}) {
            // The fingerprint frame is looked for as the last element of each trace.
            StackTraceElement last = t.getStackTrace()[t.getStackTrace().length - 1];
            assertEquals(file, last.getFileName());
        }
        int length = crash.getStackTrace().length;
        StackFingerprinter.fingerprint(crash);
        // An unchanged length shows that a trace that already carries the frame does not get it a
        // second time.
        assertEquals(length, crash.getStackTrace().length);
    }
}
