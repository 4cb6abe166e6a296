/*
 * Keeps a static reference to the running Application and registers it with LocaleHelper at start.
 * The reference is set in attachBaseContext, which runs before onCreate, so the getters return
 * null only before that point. All six getters return the same object.
 */
package com.lanredor.library.application;

import android.app.Application;
import android.content.Context;

import com.lanredor.library.util.bNotDup.LocaleHelper;

public class BaseApplication extends Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    public static Application getAppInstance() {
        return getInstance();
    }

    public static Application getApplication() {
        return getInstance();
    }

    public static Application getAppContext() {
        return getInstance();
    }

    public static Application getContext() {
        return getInstance();
    }

    public static Application getBaseApplication() {
        return getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This is set before onCreate, so registerLocale and any other startup code can already
        // read it.
        instance = this;
    }

    /**
     * Protected so subclasses can change or skip locale setup. onCreate calls it only after
     * super.onCreate has returned.
     */
    protected void registerLocale() {
        LocaleHelper.getInstance().register(getInstance());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerLocale();
    }
}
