/*
 * Callback with two outcomes, success or failure, carrying no data.
 */
package com.lanredor.makeup.library.arcorekit;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
