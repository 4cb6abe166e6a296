package com.bratavel.app.util;

/**
 * Start-up step of the storage manager whose body the project keeps hidden; it is not in the
 * repository, so init does nothing.
 */
public final class CSS {
    private CSS() {
    }

    public static void init() {
    }
}
