/*
 * Wraps one key string and turns it into a remote config object on request, through
 * RemoteConfig.create on each call.
 */
package com.lanredor.library.camera.strategy.key;

import com.lanredor.remote.config.RemoteConfig;

public class ConfigKey {
    private String key;

    public ConfigKey(String key) {
        this.key = key;
    }

    public RemoteConfig toRemoteConfig() {
        return RemoteConfig.create(key);
    }
}
