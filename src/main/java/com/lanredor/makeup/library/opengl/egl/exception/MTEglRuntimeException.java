/*
 * Base unchecked exception for EGL failures; its four constructors forward message and cause to
 * RuntimeException, so callers can catch EGL errors by this type.
 */
package com.lanredor.makeup.library.opengl.egl.exception;

public class MTEglRuntimeException extends RuntimeException{
	
    public MTEglRuntimeException() {
        super();
    }

    public MTEglRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public MTEglRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MTEglRuntimeException(Throwable throwable) {
        super(throwable);
    }
	
}
