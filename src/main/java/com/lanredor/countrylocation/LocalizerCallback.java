/*
 * Events a localizer reports: result with raw JSON, failure, timeout, or coordinates.
 */
package com.lanredor.countrylocation;

public interface LocalizerCallback {
    void onSuccess(Localizer.Type type, String json, LocationBean data);

    void onFailed();

    void onTimeOut();

    void onLocationChanged(double longitude, double latitude);
}
