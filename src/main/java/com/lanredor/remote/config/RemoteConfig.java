/*
 * Creates configs that ignore the version argument and always report a fresh, empty entry map.
 */
package com.lanredor.remote.config;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    public static RemoteConfig create(String variableVersion) {
        return new RemoteConfig();
    }

    public Map<String, ConfigValue> getEntries() {
        return new HashMap<>();
    }

}
