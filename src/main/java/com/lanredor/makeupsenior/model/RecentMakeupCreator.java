/*
 * Turns the makeup choices held in MakeupSeniorState into a new recent-makeup entry.
 * createRecentMakeup makes a UUID, and buildConfigList asks buildConfigForType for each part type
 * in a fixed order, keeping only parts with a positive value. Only when at least one part config
 * results is a RecentMakeupConcrete built, named, put in RecentMakeupCache (kept at ten entries by
 * evicting the oldest) and stored with its configs through RecentMakeupRepo and ThemeConfigRepo.
 * The whole creation runs under this instance's lock.
 */
package com.lanredor.makeupsenior.model;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.query.RecentMakeupRepo;
import com.lanredor.makeupeditor.query.ThemeConfigRepo;
import com.lanredor.makeupeditor.material.thememakeup.cache.RecentMakeupCache;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RecentMakeupCreator {
    /**
     * Types 1101, 1001 and 401 read getValue while every other type reads getOverrideValue; type 3
     * alone falls back to getValue when its override is not positive. A value of zero or below
     * returns null, so the caller leaves that part out; otherwise the filter comes from
     * getIntValue(value).
     */
    private ThemeMakeupConcreteConfig buildConfigForType(String concreteId, int type) {
        long value = (type == 1101 || type == 1001 || type == 401) ? MakeupSeniorState.getInstance().getValue(type) : MakeupSeniorState.getInstance().getOverrideValue(type);
        if (value <= 0 && type == 3) {
            value = MakeupSeniorState.getInstance().getValue(type);
        }
        if (value <= 0) {
            return null;
        }
        ThemeMakeupConcreteConfig config = createConfig(concreteId, value, MakeupSeniorState.getInstance().getIntValue(value));
        // Only type 4 reads key 402 (default 0) into the remove-eyebrow flag, so every other type
        // stores false.
        config.setRemoveEyebrow((type == 4 ? MakeupSeniorState.getInstance().getValue(402, 0) : 0L) != 0);
        // Only type 2 reads key 201 as the mouth type; other types store 0.
        config.setMouthType((int) (type == 2 ? MakeupSeniorState.getInstance().getValue(201, 0) : 0L));
        return config;
    }

    private ThemeMakeupConcreteConfig createConfig(String concreteId, long partMaterialId, int filter) {
        ThemeMakeupConcreteConfig config = new ThemeMakeupConcreteConfig();
        config.setConcreteId(concreteId);
        config.setPartMaterialId(partMaterialId);
        config.setFilter(filter);
        return config;
    }

    /**
     * Pads to two digits for entry names: 3 gives "03", while 10 gives "10".
     */
    private String formatTwoDigits(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * List order is the call order below, and it is the order stored by ThemeConfigRepo. Types
     * 401, 1001, 1101 and 3 are tried only after types 4, 10, 11 and 601 respectively produced a
     * config, so a dependent part never appears without the part before it.
     */
    private List<ThemeMakeupConcreteConfig> buildConfigList(String concreteId) {
        List<ThemeMakeupConcreteConfig> configs = new ArrayList<>();
        ThemeMakeupConcreteConfig config = buildConfigForType(concreteId, 1);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 8);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 5);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 9);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 6);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 7);
        if (config != null) {
            configs.add(config);
        }
        // Type 12 is built inline rather than through buildConfigForType: its filter comes from
        // getIntPosition instead of getIntValue, and it gets no eyebrow or mouth settings.
        long overrideValue = MakeupSeniorState.getInstance().getOverrideValue(12);
        if (overrideValue > 0) {
            int intPosition = MakeupSeniorState.getInstance().getIntPosition(overrideValue);
            config = createConfig(concreteId, overrideValue, intPosition);
            if (config != null) {
                config.setFilter(intPosition);
                configs.add(config);
            }
        }
        config = buildConfigForType(concreteId, 2);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 4);
        if (config != null) {
            configs.add(config);
            config = buildConfigForType(concreteId, 401);
            if (config != null) {
                configs.add(config);
            }
        }
        config = buildConfigForType(concreteId, 10);
        if (config != null) {
            configs.add(config);
            config = buildConfigForType(concreteId, 1001);
            if (config != null) {
                configs.add(config);
            }
        }
        config = buildConfigForType(concreteId, 11);
        if (config != null) {
            // The 1101 config is built before its parent is added, yet still appended after it,
            // keeping the parent-then-sub order.
            ThemeMakeupConcreteConfig subConfig = buildConfigForType(concreteId, 1101);
            configs.add(config);
            if (subConfig != null) {
                configs.add(subConfig);
            }
        }
        config = buildConfigForType(concreteId, 601);
        if (config != null) {
            configs.add(config);
            // Type 3 is tried only when 601 produced a config; buildConfigForType may then fall
            // back from the override to the plain value.
            config = buildConfigForType(concreteId, 3);
            if (config != null) {
                configs.add(config);
            }
        }
        config = buildConfigForType(concreteId, 13);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 14);
        if (config != null) {
            configs.add(config);
        }
        config = buildConfigForType(concreteId, 17);
        if (config != null) {
            configs.add(config);
        }
        return configs;
    }

    /**
     * Returns null when no part has a positive value; in that case nothing is cached, stored or
     * flagged.
     */
    public RecentMakeupConcrete createRecentMakeup(String thumbnail) {
        RecentMakeupConcrete recentMakeupConcrete;
        // Reading the cache size, choosing a name and adding the entry happen under one lock, so
        // two calls on this creator cannot take the same name or push the cache past ten.
        synchronized (this) {
            // The same UUID is the entry's id and the concreteId of every config, which is how
            // ThemeConfigRepo ties the configs to the entry.
            String uuid = UUID.randomUUID().toString();
            List<ThemeMakeupConcreteConfig> configs = buildConfigList(uuid);
            if (ListUtil.isEmpty(configs)) {
                recentMakeupConcrete = null;
            } else {
                RecentMakeupConcrete concrete = new RecentMakeupConcrete();
                concrete.setConcreteId(uuid);
                DownloadStateHelper.setDownloadState(concrete, DownloadState.FINISH);
                concrete.setInsertOrder(System.currentTimeMillis());
                concrete.setThumbnail(thumbnail);
                // Half-face is true only when the override value for -5 equals exactly 1.
                concrete.setIsHalfFace(MakeupSeniorState.getInstance().getOverrideValue(-5) == 1);
                int size = RecentMakeupCache.getInstance().size();
                // With 3 entries cached, the new one is named "04"; the tenth entry gets "10".
                if (size < 10) {
                    concrete.setName(formatTwoDigits(size + 1));
                    RecentMakeupCache.getInstance().add(concrete);
                } else {
                    // At capacity: the oldest entry is replaced and its name reused
                    RecentMakeupConcrete oldest = RecentMakeupCache.getInstance().poll();
                    // If poll returns null, the new entry is not added to the cache, but it is
                    // still stored below.
                    if (oldest != null) {
                        concrete.setName(oldest.getName());
                        RecentMakeupRepo.deleteRecent(oldest);
                        RecentMakeupCache.getInstance().add(concrete);
                        RecentMakeupRepo.insertOrReplace(concrete);
                    }
                }
                // Runs on both branches, so the entry and its configs are stored whichever naming
                // path was taken.
                RecentMakeupRepo.insertOrReplace(concrete);
                ThemeConfigRepo.replaceConfigs(uuid, configs);
                ThemeMakeupPrefs.setHasRecentMakeup();
                recentMakeupConcrete = concrete;
            }
        }
        return recentMakeupConcrete;
    }
}
