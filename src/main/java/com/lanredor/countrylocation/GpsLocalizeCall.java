/*
 * Around-advice closure that replays a location-update request. run unpacks the target, manager,
 * provider, minimum time, minimum distance, listener and join point in that fixed slot order,
 * forwards them to GpsLocalizer.requestUpdates and returns null.
 */
package com.lanredor.countrylocation;

import android.location.LocationListener;
import android.location.LocationManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GpsLocalizeCall extends AroundClosure {
    public GpsLocalizeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final GpsLocalizer target = (GpsLocalizer) state[0];
        final LocationManager locationManager = (LocationManager) state[1];
        final String gpsProvider = (String) state[2];
        // Time and distance are stored boxed, so Conversions unwraps them to primitives.
        final long minTime = Conversions.longValue(state[3]);
        final float minDistance = Conversions.floatValue(state[4]);
        final LocationListener listener = (LocationListener) state[5];
        GpsLocalizer.requestUpdates(target, locationManager, gpsProvider, minTime, minDistance, listener, (JoinPoint) state[6]);
        return null;
    }
}
