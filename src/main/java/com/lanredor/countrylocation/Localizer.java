/*
 * Base for one-shot localizers, holding the config, the callback and the timeout state. start()
 * sets running and posts a timeout on the main looper. Subclasses report through the notify
 * methods, and each report is skipped once the timeout has fired.
 */
package com.lanredor.countrylocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Localizer {
    public enum Type{
        IP,GPS,TIMEZONE,SIM
    }
    protected Context context;
    protected LocalizerConfig locationParameter;
    protected LocalizerCallback listener;
    protected int timeoutMillis = 10 * 1000;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by start() and cleared by a result or a failure, so a late timer does nothing.
     */
    protected volatile boolean running = false;

    /**
     * Set only by notifyTimeout() while running; once set, it silences every later report.
     */
    protected volatile boolean timedOut;

    public Localizer(Context context, LocalizerConfig locationParameter) {
        if (context == null)
            throw new NullPointerException("context == null");
        if (locationParameter == null)
            throw new NullPointerException("locationParameter == null");

        this.locationParameter = locationParameter;
        this.context = context.getApplicationContext();
        // The configured timeout replaces the 10-second default.
        this.timeoutMillis = this.locationParameter.getTimeoutMs();
    }

    public void start() {
        running = true;
        timedOut = false;
        startTimeoutTimer();
    }

    protected void notifyLocation(double longitude, double latitude) {
        if (!timedOut) {
            if (null != listener) {
                listener.onLocationChanged(longitude, latitude);
            }
        }
    }

    /**
     * Ends the run and calls onSuccess, unless the timeout has already been reported.
     */
    protected synchronized void notifyResult(Type type, String responseStr, LocationBean bean) {
        if (!timedOut) {
            running = false;
            if (null != listener) {
                listener.onSuccess(type, responseStr, bean);
            }
        }
    }

    public void setListener(LocalizerCallback listener) {
        this.listener = listener;
    }

    /**
     * Guarded only by timedOut, so each call that comes before a timeout reaches onFailed.
     */
    protected synchronized void notifyFailure() {
        if (!timedOut) {
            running = false;
            if (null != listener) {
                listener.onFailed();
            }
        }
    }

    /**
     * Marks the run timed out and calls onTimeOut, but only while it is still running.
     */
    protected synchronized void notifyTimeout() {
        if (running) {
            timedOut = true;
            if (null != listener) {
                listener.onTimeOut();
            }
        }
    }

    /**
     * The runnable runs on the main looper after timeoutMillis; notifyTimeout re-checks running
     * under the lock.
     */
    protected void startTimeoutTimer() {
        timedOut = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                notifyTimeout();
            }
        }, this.timeoutMillis);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

}
