/*
 * Chooses the camera preview resolution for a target aspect ratio. pickPreviewSize tries a size
 * forced by config first. Next it tries the supported sizes whose ratio matches exactly or within
 * 0.05 and that fit under a configured maximum, checking the pick against a configured minimum.
 * Last, it falls back to a default size. Each config section (forced, maximum, minimum, default)
 * is looked up by the primary and fallback names from ConfigLookup and keyed by ratio within 0.05.
 * The preview config must be set through setPreviewConfig before any lookup.
 */
package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SimpleKey;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.config.PreviewSizeConfig;
import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.List;
import java.util.Map;

public class CameraPreviewSizeStrategy extends ConfigLookup {
    /**
     * Built-in 640x480 fallback; only copies of it are handed out.
     */
    private static MTCamera.PreviewSize defaultSize = new MTCamera.PreviewSize(640, 480);
    private PreviewSizeConfig previewConfig;
    /**
     * Exact-ratio candidates may exceed the maximum by at most 10 pixels per side, and near-ratio
     * ones by at most 30.
     */
    private SizeConfig.SizeMatcher optMatcher = new ToleranceMatcher(10);
    private SizeConfig.SizeMatcher optFuzzyMatcher = new ToleranceMatcher(30);

    /**
     * Returns the configured forced size for the ratio, or null. The caller uses it only if the
     * device lists the same width and height.
     */
    private MTCamera.PreviewSize findConfiguredSize(final float targetRatio) {
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        Map<Ratio, SizeConfig> sizeMap = previewConfig.getForceTargetSizes(
                primaryName,
                fallbackName
        );
        if (sizeMap == null || sizeMap.isEmpty()) {
            return null;
        }
        Ratio first = sizeMap.keySet().iterator().next();
        SizeConfig target = findMatch(sizeMap, Ratio.create(first.getFirstPart(), first.getSecondPart()), new KeyMatcher<Ratio>() {
            @Override
            public boolean matches(Ratio key) {
                return FloatUtils.isNearlyEqual(key.getRatio(), targetRatio);
            }
        });
        if (target != null && target.getWidth() > 0 && target.getHeight() > 0) {
            return new MTCamera.PreviewSize(target.getWidth(), target.getHeight());
        }
        return null;
    }

    /**
     * A missing size, or a missing minimum for this ratio, counts as acceptable.
     */
    private boolean isSizeAcceptable(float targetRatio, MTCamera.PreviewSize previewSize) {
        if (previewSize == null) {
            return true;
        }
        SizeConfig range = findSizeRange(targetRatio);
        if (range == null) {
            return true;
        }
        return range.matches(previewSize.width, previewSize.height, new SizeConfig.DefaultSizeMatcher());
    }

    /**
     * Never returns null. With no usable maximum it returns Integer.MAX_VALUE for both sides,
     * which every size passes.
     */
    private SizeConfig findMaxSize(final float targetRatio) {
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        Map<Ratio, SizeConfig> sizeMap = previewConfig.getMaxSizes(
                primaryName,
                fallbackName
        );
        if (sizeMap == null || sizeMap.isEmpty()) {
            return new SizeConfig(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
        Ratio first = sizeMap.keySet().iterator().next();
        SizeConfig maxSizes = findMatch(sizeMap, Ratio.create(first.getFirstPart(), first.getSecondPart()), new KeyMatcher<Ratio>() {
            @Override
            public boolean matches(Ratio key) {
                return FloatUtils.isNearlyEqual(key.getRatio(), targetRatio);
            }
        });
        if (maxSizes != null
                && maxSizes.getWidth() > 0
                && maxSizes.getHeight() > 0) {
            return maxSizes;
        }
        return new SizeConfig(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Reads the minimum-size section; returns null when it is absent or has a non-positive side.
     */
    private SizeConfig findSizeRange(final float targetRatio) {
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        Map<Ratio, SizeConfig> sizeMap = previewConfig.getMinSizes(
                primaryName,
                fallbackName
        );
        if (sizeMap == null || sizeMap.isEmpty()) {
            return null;
        }
        Ratio first = sizeMap.keySet().iterator().next();
        SizeConfig range = findMatch(sizeMap, Ratio.create(first.getFirstPart(), first.getSecondPart()), new KeyMatcher<Ratio>() {
            @Override
            public boolean matches(Ratio key) {
                return FloatUtils.isNearlyEqual(key.getRatio(), targetRatio);
            }
        });
        if (range != null && range.getWidth() > 0 && range.getHeight() > 0) {
            return range;
        }
        return null;
    }

    public MTCamera.PreviewSize pickPreviewSize(List<MTCamera.PreviewSize> supportedSizes, float targetRatio) {
        // An empty or null list goes straight to the default size.
        if (supportedSizes == null || supportedSizes.isEmpty()) {
            return getDefaultSize();
        }

        // Config override
        MTCamera.PreviewSize forceTargetSize = findConfiguredSize(targetRatio);
        if (forceTargetSize != null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("CameraPreviewSizeStrategy", "forceTargetSize=" + forceTargetSize);
            }
            // Returns the device's own instance for the forced size. A forced size the device
            // lacks is ignored, and normal selection runs.
            for (MTCamera.PreviewSize size : supportedSizes) {
                if (size.width == forceTargetSize.width && size.height == forceTargetSize.height) {
                    return size;
                }
            }
        }

        MTCamera.PreviewSize optPreviewSize = null;     // Result
        MTCamera.PreviewSize optPreviewSizeDiff = null; // Aspect ratio is nearly equal to target

        SizeConfig definedMaxCameraSize = findMaxSize(targetRatio);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("CameraPreviewSizeStrategy", "pickPreviewSize definedMaxCameraSize=" + definedMaxCameraSize);
        }

        // Each later qualifying size overwrites the earlier one, so both picks end as the last fit
        // in list order. For example, with no maximum configured and a target of 1.7777778, a list
        // of 1920x1080 then 1280x720 ends with 1280x720.
        for (int i = 0; i < supportedSizes.size(); i++) {
            MTCamera.PreviewSize previewSize = supportedSizes.get(i);
            double ratio = (previewSize.width * 1.0F) / previewSize.height;
            float diff = (float) ratio - targetRatio;

            // Both ratio bounds here are inclusive.
            if (Math.abs(diff) <= 0.00002f) {
                if (definedMaxCameraSize.matches(previewSize.width, previewSize.height, optMatcher)) {
                    optPreviewSize = previewSize;
                }
            }

            if (Math.abs(diff) <= 0.05f) {
                if (definedMaxCameraSize.matches(previewSize.width, previewSize.height, optFuzzyMatcher)) {
                    optPreviewSizeDiff = previewSize;
                }
            }
        }
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("CameraPreviewSizeStrategy", "StrategyKey " + " pickPreviewSize optPreviewSize=" + optPreviewSize + " optPreviewSizeDiff=" + optPreviewSizeDiff);
        }
        // An exact match that fails the minimum goes straight to the default. The near match is
        // tried only when there is no exact match.
        if (optPreviewSize != null) {
            if (isSizeAcceptable(targetRatio, optPreviewSize)) {
                return optPreviewSize;
            }
        } else if (optPreviewSizeDiff != null) {
            if (isSizeAcceptable(targetRatio, optPreviewSizeDiff)) {
                return optPreviewSizeDiff;
            }
        }
        return getDefaultSize();
    }

    public void setPreviewConfig(PreviewSizeConfig config) {
        this.previewConfig = config;
    }

    /**
     * A side passes when it is at or below the maximum, or within the tolerance above it. For
     * example, a maximum of 1920 with tolerance 10 accepts 1930 but not 1945, which tolerance 30
     * accepts. With an Integer.MAX_VALUE maximum, the first test already passes.
     */
    private static class ToleranceMatcher implements SizeConfig.SizeMatcher {
        private int tolerance;

        public ToleranceMatcher(int tolerance) {
            this.tolerance = tolerance;
        }

        @Override
        public boolean matchesWidth(int maxWidth, int targetWidth) {
            return targetWidth <= maxWidth || Math.abs(targetWidth - maxWidth) <= tolerance;
        }

        @Override
        public boolean matchesHeight(int maxHeight, int targetHeight) {
            return targetHeight <= maxHeight || Math.abs(targetHeight - maxHeight) <= tolerance;
        }
    }

    /**
     * Uses the default-size entry found by a key rebuilt from the first key's parts. Falls back to
     * 640x480 when the entry is absent or has a non-positive side, and always returns a new
     * instance.
     */
    protected MTCamera.PreviewSize getDefaultSize() {
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        Map<SimpleKey, SizeConfig> defaultSizes = previewConfig.getDefaultSizes(
                primaryName,
                fallbackName
        );
        if (defaultSizes == null
                || defaultSizes.isEmpty()) {
            return new MTCamera.PreviewSize(defaultSize.width, defaultSize.height);
        }
        SimpleKey key = defaultSizes.keySet().iterator().next();
        SizeConfig defaultSizeConfig = defaultSizes.get(
                new SimpleKey(key.getFirstPart(), key.getSecondPart())
        );
        if (defaultSizeConfig != null
                && defaultSizeConfig.getWidth() > 0
                && defaultSizeConfig.getHeight() > 0) {
            return new MTCamera.PreviewSize(
                    defaultSizeConfig.getWidth(),
                    defaultSizeConfig.getHeight()
            );
        }
        return new MTCamera.PreviewSize(defaultSize.width, defaultSize.height);
    }
}
