/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package com.lanredor.library.camera;

/**
 * MTCamera exception class
 */
public class MTCameraException extends RuntimeException {
    public MTCameraException(String message) {
        super(message);
    }
}
