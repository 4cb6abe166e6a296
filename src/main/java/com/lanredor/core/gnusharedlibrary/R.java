package com.lanredor.core.gnusharedlibrary;

public final class R {
    private R() {} // Prevent accidental instantiation.
}
