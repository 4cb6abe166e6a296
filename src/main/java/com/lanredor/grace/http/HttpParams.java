/*
 * Holds the settings HttpManager.buildClient reads to derive an OkHttp client: three timeouts in
 * milliseconds, an SSL flag and an optional proxy.
 */
package com.lanredor.grace.http;

import java.net.Proxy;

public final class HttpParams {

    /**
     * default time out values in ms
     */
    public static long DEFAULT_CONNECT_TIMEOUT = 10 * 1000L,
            DEFAULT_READ_TIMEOUT = 10 * 1000L,
            DEFAULT_WRITE_TIMEOUT = 10 * 1000L;

    /**
     * Copied from the static defaults when the object is created, so later changes to those
     * defaults do not reach existing instances; 10 * 1000L is 10,000 ms.
     */
    private long connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private long readTimeout = DEFAULT_READ_TIMEOUT;
    private long writeTimeout = DEFAULT_WRITE_TIMEOUT;
    /**
     * Starts false, so buildClient leaves the base client's SSL settings in place.
     */
    private boolean ignoreSsl = false;
    /**
     * null means buildClient uses Proxy.NO_PROXY instead.
     */
    private Proxy proxy = null;

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public boolean isIgnoreSsl() {
        return ignoreSsl;
    }

    public Proxy getProxy() {
        return proxy;
    }

}
