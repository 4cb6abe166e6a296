/*
 * Exposes a config entry's enabled flag, long expiry and string value.
 */
package com.lanredor.remote.config;

public interface ConfigValue {

    public boolean isEnabled();

    public long getExpiry();

    public String getValue();

}
