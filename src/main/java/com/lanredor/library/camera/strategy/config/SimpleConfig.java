/*
 * Reads recording switches under prefix "camera_simpleConfig_". The getters resolve asyncRecord,
 * asyncRecordFence and maxRecordPendingCount with null for both default and options, so the base
 * class decides what a missing key yields.
 */
package com.lanredor.library.camera.strategy.config;

import com.lanredor.library.camera.strategy.model.StrategyConfigBase;
import com.lanredor.remote.config.ConfigValue;

import java.util.Map;

public class SimpleConfig extends StrategyConfigBase {

    public SimpleConfig(Map<String, ConfigValue> configs) {
        super("camera_simpleConfig_", configs);
    }

    public Boolean isAsyncRecord() {
        return resolveBoolean(getPrefix() + "asyncRecord", null, null);
    }

    public Boolean isAsyncRecordFence() {
        return resolveBoolean(getPrefix() + "asyncRecordFence", null, null);
    }

    public Long getMaxRecordPendingCount() {
        return resolveLong(getPrefix() + "maxRecordPendingCount", null, null);
    }

}
