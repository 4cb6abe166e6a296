/*
 * Runtime exception for failed EGL checks that carries the numeric EGL error code along with the
 * usual message and cause, so callers can branch on the code through getEglErrorCode.
 */
package com.lanredor.library.renderarch.gles.exception;

public class MTEglCheckRuntimeException extends MTEglRuntimeException {

    public static final int EGL_BAD_CONFIG = 0x3005;
    public static final int EGL_BAD_MATCH = 0x3009;

    /**
     * Set by every constructor; the one-argument form passes no message or cause to the
     * superclass.
     */
    private int eglErrorCode;

    public MTEglCheckRuntimeException(int eglErrorCode) {
        this.eglErrorCode = eglErrorCode;
    }

    public MTEglCheckRuntimeException(int eglErrorCode, String message) {
        super(message);
        this.eglErrorCode = eglErrorCode;
    }

    public MTEglCheckRuntimeException(int eglErrorCode, String message, Throwable cause) {
        super(message, cause);
        this.eglErrorCode = eglErrorCode;
    }

    public MTEglCheckRuntimeException(int eglErrorCode, Throwable cause) {
        super(cause);
        this.eglErrorCode = eglErrorCode;
    }

    public int getEglErrorCode() {
        return eglErrorCode;
    }
}
