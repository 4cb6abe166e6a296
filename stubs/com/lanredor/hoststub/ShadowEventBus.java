package com.lanredor.hoststub;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Host adaptation for Robolectric, not a stand-in for missing code: on a device (ART) EventBus may
 * call a public subscriber method of a private class, as the app's screens declare theirs; the JVM
 * refuses that call. This lets EventBus make the method accessible first, then delivers the event
 * as EventBus does, subscriber errors included.
 */
@Implements(className = "org.greenrobot.eventbus.EventBus", isInAndroidSdk = false)
public class ShadowEventBus {

    @RealObject
    private Object bus;

    @Implementation
    protected void invokeSubscriber(@ClassName("org.greenrobot.eventbus.Subscription") Object subscription, Object event)
            throws ReflectiveOperationException {
        Method method = (Method) field(field(subscription, "subscriberMethod"), "method");
        method.setAccessible(true);
        try {
            method.invoke(field(subscription, "subscriber"), event);
        } catch (InvocationTargetException e) {
            Method handle = bus.getClass().getDeclaredMethod("handleSubscriberException",
                    subscription.getClass(), Object.class, Throwable.class);
            handle.setAccessible(true);
            handle.invoke(bus, subscription, event, e.getCause());
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
