/*
 * Around-advice closure for a settings read: run takes the target, resolver, setting name and join
 * point from slots 0 to 3 and returns what GpsLocalizer.getSettingString returns.
 */
package com.lanredor.countrylocation;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GpsSettingCall extends AroundClosure {
    public GpsSettingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final GpsLocalizer target = (GpsLocalizer) state[0];
        final ContentResolver resolver = (ContentResolver) state[1];
        final String name = (String) state[2];
        return GpsLocalizer.getSettingString(target, resolver, name, (JoinPoint) state[3]);
    }
}
