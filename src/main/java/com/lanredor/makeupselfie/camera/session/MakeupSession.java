/*
 * Holds the theme makeup applied in the camera, its part configs, a backup copy of those configs
 * and the mouth type, and turns them into a parse result. setThemeMakeup first resets everything
 * through clear(). It then takes the mouth type from the first mouth-part config and copies the
 * configs. applyMakeup builds a request from the backup configs and the real-time alpha, parses it
 * with ConfigListParser and keeps the result.
 */
package com.lanredor.makeupselfie.camera.session;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.impl.ConfigListParser;
import com.lanredor.makeupeditor.material.resolver.impl.MakeupDataParser;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.util.MakeupDownloadUtil;

import java.util.ArrayList;
import java.util.List;

public class MakeupSession {

    private static final String DEBUG_TAG = "Debug_a";
    public ThemeMakeupConcrete themeMakeup;

    /**
     * This list is only cleared and refilled, never replaced, so a list returned by getConfigs
     * stays live across theme changes.
     */
    private List<ThemeMakeupConcreteConfig> configs = new ArrayList<>();
    private List<ThemeMakeupConcreteConfig> originalConfigs;//备份
    private MouthType mouthType = MouthType.getDefault();

    private MakeupDataParser.MakeupParseResult result;

    /**
     * Appends hex hash codes with no separators. For example, a theme hash 0x1a, one config 0x2b
     * and mouth 0x3c give "1a2b3c".
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder();
        if (themeMakeup != null) {
            sb.append(Integer.toHexString(themeMakeup.hashCode()));
        }
        for (ThemeMakeupConcreteConfig config : configs) {
            sb.append(Integer.toHexString(config.hashCode()));
        }
        if (mouthType != null) {
            sb.append(Integer.toHexString(mouthType.hashCode()));
        }
        return sb.toString();
    }

    public void setThemeMakeup(ThemeMakeupConcrete themeMakeup) {
        clear();
        // A none makeup leaves the session cleared: hasConfigs() returns false, getFaceCount()
        // returns 0 and getOriginalConfigs() returns null.
        if (ThemeMakeupManager.isNoneMakeup(themeMakeup)) {
            return;
        }
        List<ThemeMakeupConcreteConfig> configList = themeMakeup.getThemeMakeupConcreteConfigList();
        for (ThemeMakeupConcreteConfig config : configList) {
            PartPosition partPosition = PartPosition.getByNativeValue(config.getThemeMakeupMaterial().getNativePosition());
            // Only the first mouth config sets the mouth type; without one, the default set by
            // clear() stays.
            if (partPosition == PartPosition.MOUTH) {
                setMouthType(MouthType.get(config.getMouthType()));
                break;
            }
        }
        configs.addAll(configList);
        // A separate list, so later additions to or removals from configs do not change what
        // createRequest parses.
        originalConfigs = new ArrayList<>(configs);
        this.themeMakeup = themeMakeup;
    }

    public void setMouthType(MouthType mouthType) {
        this.mouthType = mouthType;
    }

    public void clear() {
        themeMakeup = null;
        mouthType = MouthType.getDefault();
        configs.clear();
        originalConfigs = null;
        result = null;
    }

    public boolean hasConfigs() {
        return !configs.isEmpty();
    }

    public ThemeMakeupConcrete getThemeMakeup() {
        return themeMakeup;
    }

    public int getFaceCount() {
        if (themeMakeup != null) {
            return themeMakeup.getManyFace();
        } else {
            return 0;
        }
    }

    public List<ThemeMakeupConcreteConfig> getConfigs() {
        return configs;
    }

    public List<ThemeMakeupConcreteConfig> getOriginalConfigs() {
        return originalConfigs;
    }

    public int getRealTimeAlpha() {
        // 70 is used only when no theme makeup is set.
        int alpha = 70;
        if (themeMakeup != null) {
            alpha = themeMakeup.getAlphaForRealTimeMakeup();
        }
        return alpha;
    }

    public ConfigListParser.ConfigParseRequest createRequest() {
        // After clear() or a none makeup, originalConfigs is null and is passed to the request as
        // null.
        return new ConfigListParser.ConfigParseRequest(true, getOriginalConfigs(), getRealTimeAlpha(), true);
    }

    public MakeupDataParser.MakeupParseResult getResult() {
        return result;
    }

    public MakeupDataParser.MakeupParseResult applyMakeup() {
        ConfigListParser.ConfigParseRequest request = createRequest();
        ConfigListParser parser = new ConfigListParser();
        result = parser.parse(request);
        // Lost materials are deleted, so the look downloads them again.
        if (result.getLoaded()) {
            MakeupDownloadUtil.deleteConcrete(getThemeMakeup(), result.getMaterials());
        }
        return result;
    }
}
