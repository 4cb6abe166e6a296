/*
 * Around-advice closure for SimLocalizer's android_id read: run takes the target, resolver,
 * setting name and join point from slots 0 to 3 and returns SimLocalizer.readSetting's result.
 */
package com.lanredor.countrylocation;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimSettingCall extends AroundClosure {
    public SimSettingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final SimLocalizer target = (SimLocalizer) state[0];
        final ContentResolver resolver = (ContentResolver) state[1];
        final String name = (String) state[2];
        return SimLocalizer.readSetting(target, resolver, name, (JoinPoint) state[3]);
    }
}
