/*
 * Puts a fingerprinting step in front of whichever default uncaught-exception handler was set when
 * install ran. install reads the current default handler and replaces it with a wrapper around it.
 * On each crash the wrapper lets StackFingerprinter mark the throwable, then forwards it. With no
 * earlier handler, nothing is forwarded.
 */
package com.lanredor.crash.fingerprint;

final class DefaultHandlerWrapper implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    private DefaultHandlerWrapper(final Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    static void install() {
        // Calling install twice stacks two wrappers, but only the outer one marks, because
        // fingerprintUncaught compares its argument with the current default handler.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultHandlerWrapper(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        final Throwable throwable = StackFingerprinter.fingerprintUncaught(this, e);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

}
