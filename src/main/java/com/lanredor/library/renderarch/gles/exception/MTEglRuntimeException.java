/*
 * Unchecked base exception for EGL failures; its four constructors only forward message and cause
 * to RuntimeException and add no state of their own.
 */
package com.lanredor.library.renderarch.gles.exception;

public class MTEglRuntimeException extends RuntimeException {

    public MTEglRuntimeException() {
        super();
    }

    public MTEglRuntimeException(String message) {
        super(message);
    }

    public MTEglRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public MTEglRuntimeException(Throwable cause) {
        super(cause);
    }
}
