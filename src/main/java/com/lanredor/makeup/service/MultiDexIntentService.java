/*
 * Performs the MultiDex install on IntentService's worker thread instead of the main thread.
 * Control then returns to the application through its callback once the install has finished.
 */
package com.lanredor.makeup.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.lanredor.makeup.app.MakeupApplication;

/**
 * Installs MultiDex for the application and notifies it when done.
 */
public class MultiDexIntentService extends IntentService {

    public MultiDexIntentService() {
        // The string given to super names the IntentService worker thread.
        super("MultDexIntentService");
    }

    /**
     * Runs on the worker thread, so both the install and the application callback happen off the
     * main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Application application = getApplication();
        MultiDex.install(application);
        // Only a MakeupApplication receives the callback. Any other Application just gets MultiDex
        // installed.
        if(application instanceof MakeupApplication){
            ((MakeupApplication) application).onMultiDexInstalled((MakeupApplication)application);
        }
        stopSelf();
    }
}
