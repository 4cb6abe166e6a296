/*
 * Converts a list of theme makeup part configs into a MakeupParseResult. It filters each config,
 * turns each kept config into a MaterialItem and hands the whole list to a new MakeupDataParser. A
 * ConfigParseRequest carries the inputs. The camera flag decides both which configs are skipped
 * and which filter value is read. The degree is blended with each part's filter through
 * PercentConverter, and supportHair gates hair parts. Parts that stay unknown, or are deprecated
 * kinds, are dropped with a warning and never appear in the result's invalid list.
 */
package com.lanredor.makeupeditor.material.resolver.impl;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.PercentConverter;
import com.lanredor.makeupeditor.material.resolver.BaseResolver;

import java.util.ArrayList;
import java.util.List;

public class ConfigListParser extends BaseResolver<ConfigListParser.ConfigParseRequest, MakeupDataParser.MakeupParseResult> {

    private static final String TAG = "Debug_i";

    public MakeupDataParser.MakeupParseResult parse(ConfigParseRequest config) {
        List<ThemeMakeupConcreteConfig> configList = config.configs;
        boolean camera = config.camera;
        int globalBeautyDegree = config.degree;
        boolean supportHair = config.supportHair;
        // A null list returns an empty result at once and never reaches MakeupDataParser; an empty
        // list still goes through it with no items.
        if (configList == null) {
            Debug.warning(TAG, "parse return, configList is null");
            return new MakeupDataParser.MakeupParseResult();
        }

        List<MakeupDataParser.MaterialItem> materialItems = new ArrayList<>();
        ThemeMakeupMaterial material;
        for (ThemeMakeupConcreteConfig partConfig : configList) {
            // In camera mode, configs not marked as supporting real-time use are skipped entirely,
            // so they produce neither a plist nor an invalid entry.
            if (camera && !partConfig.getSupportReal()) {
                Debug.warning(TAG, "parse nonsupport real part,skip parse materialId="
                        + partConfig.getPartMaterialId());
                continue;
            }

            material = partConfig.getThemeMakeupMaterial();
            // 原生值映射的局部
            PartPosition partPosition = PartPosition.getByNativeValue(material.getNativePosition());
            // The native value wins, and the plain part position is consulted only when the native
            // one maps to UNKNOWN; MakeupDataParser resolves the same material in the opposite
            // order.
            if (partPosition == PartPosition.UNKNOWN) {
                partPosition = PartPosition.get(material.getPartPosition());
            }
            long materialId = material.getMaterialId();

            if (partPosition == PartPosition.UNKNOWN) {
                Debug.warning(TAG, "parse unknown part,partPosition=" + material.getPartPosition() + ","
                        + "nativePosition=" + material.getNativePosition() + "materialId=" + materialId);
                continue;
            }

            switch (partPosition) {

                // Deprecated kinds are logged, and break leaves the switch, so no item is added
                // for them.
                case BEAUTY_DEGREE:
                case AR:
                    Debug.warning(TAG, "parse deprecated part:" + partPosition);
                    break;
                // With supportHair=false the break skips the part; otherwise HAIR falls through
                // into default and is built like any other part.
                case HAIR:
                    if (!supportHair) {
                        Debug.warning(TAG, "parse HAIR part,id=" + materialId + ",but mark supportHair=false");
                        break; // 不支持此功能,直接跳过
                    }
                    // 头发
                default:
                    MouthType mouthType = null;
                    if (partPosition == PartPosition.MOUTH) { // 只在嘴部获取并使用 mouthType
                        mouthType = MouthType.get(partConfig.getMouthType());
                    }
                    // Camera requests read the real-time filter and others the still-image filter,
                    // so camera=true uses getRealFilter(). The chosen value is combined with the
                    // request's global degree by PercentConverter.clampPercent, and the outcome is
                    // the intensity stored in the item.
                    int realFilter = camera ? partConfig.getRealFilter() : partConfig.getFilter();
                    int currentIntensity = PercentConverter.clampPercent(globalBeautyDegree, realFilter);
                    materialItems.add(new MakeupDataParser.MaterialItem(material, mouthType, currentIntensity));
                    break;
            }
        }
        return new MakeupDataParser().parse(new MakeupDataParser.MaterialParseRequest(camera, materialItems));
    }

    /**
     * Holds the inputs for parse. The fields are package-private and read directly by parse, and
     * the constructor keeps the given list reference rather than a copy.
     */
    public static class ConfigParseRequest {

        boolean camera;
        List<ThemeMakeupConcreteConfig> configs;
        int degree;
        boolean supportHair;

        public ConfigParseRequest(boolean camera, List<ThemeMakeupConcreteConfig> configs, int degree, boolean supportHair) {
            this.camera = camera;
            this.configs = configs;
            this.degree = degree;
            this.supportHair = supportHair;
        }
    }
}
