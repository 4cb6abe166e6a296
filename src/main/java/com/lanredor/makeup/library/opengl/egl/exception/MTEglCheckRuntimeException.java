/*
 * Unchecked exception that keeps the raw EGL error code next to the usual message and cause, so
 * callers such as EglCore14 can log or branch on it.
 */
package com.lanredor.makeup.library.opengl.egl.exception;

public class MTEglCheckRuntimeException extends MTEglRuntimeException
{
    /**
     * Numeric EGL error codes, for comparison with getEglErrorCode.
     */
    public static final int EGL_BAD_CONFIG = 12293;
    public static final int EGL_BAD_MATCH = 12297;

    private int mEglErrorCode;


    public MTEglCheckRuntimeException(int errorCode) {
        super();
        mEglErrorCode = errorCode;
    }

    public MTEglCheckRuntimeException(int errorCode, String detailMessage) {
        super(detailMessage);
        mEglErrorCode = errorCode;
    }

    public MTEglCheckRuntimeException(int errorCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mEglErrorCode = errorCode;
    }

    public MTEglCheckRuntimeException(int errorCode, Throwable throwable) {
        super(throwable);
        mEglErrorCode = errorCode;
    }

    public int getEglErrorCode() {
        return mEglErrorCode;
    }

}
