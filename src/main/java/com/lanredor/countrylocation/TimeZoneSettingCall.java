/*
 * Around-advice closure for TimeZoneLocalizer's android_id read: run takes the target, resolver,
 * setting name and join point from slots 0 to 3 and returns what TimeZoneLocalizer.readSetting
 * returns.
 */
package com.lanredor.countrylocation;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeZoneSettingCall extends AroundClosure {
    public TimeZoneSettingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final TimeZoneLocalizer target = (TimeZoneLocalizer) state[0];
        final ContentResolver resolver = (ContentResolver) state[1];
        final String name = (String) state[2];
        return TimeZoneLocalizer.readSetting(target, resolver, name, (JoinPoint) state[3]);
    }
}
