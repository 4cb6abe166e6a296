/*
 * AroundClosure storing a ContentResolver, a setting name and a JoinPoint at indexes 0 to 2; run
 * returns DeviceUtils.getSecureSetting for them.
 */
package com.lanredor.makeupcore.util;

import android.content.ContentResolver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecureSettingCall extends AroundClosure {
    public SecureSettingCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        return DeviceUtils.getSecureSetting((ContentResolver) state2[0], (String) state2[1], (JoinPoint) state2[2]);
    }
}
