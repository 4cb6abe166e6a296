/*
 * Callback contract for one load: start, success with response text, or failure message.
 */
package com.lanredor.makeupcore.callback;

public interface LoadCallback {
    void onStart();

    void onSuccess(String responseData);

    void onFailure(String errorMsg);
}
