package com.lanredor.media.tools.editor.checks;

public class Preconditions {

    /**
     * Throws IllegalStateException with the message when the state does not hold.
     */
    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
