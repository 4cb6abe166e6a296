package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;

import java.lang.reflect.Field;

/**
 * For tests that start the app: Robolectric keeps static state from one test to the next, so the
 * database the app opened is closed and forgotten, and the next test opens its own, as a new app
 * process would.
 */
public final class DatabaseReset {

    public static void closeDatabase() throws ReflectiveOperationException {
        Field field = MakeupDaoHelper.class.getDeclaredField("session");
        field.setAccessible(true);
        MakeupDaoSession session = (MakeupDaoSession) field.get(null);
        if (session != null) {
            session.getDatabase().close();
            field.set(null, null);
        }
    }
}
