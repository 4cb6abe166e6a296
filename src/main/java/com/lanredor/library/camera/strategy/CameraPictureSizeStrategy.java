/*
 * Picks the photo resolution for a target aspect ratio from the sizes a camera supports, and looks
 * up configured preferred ratios. Both use the picture-size section set through setPictureConfig.
 * Lookups go through the primary and fallback names from ConfigLookup and match ratio keys within
 * 0.05 of the target.
 */
package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.model.PictureRatio;
import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.config.PictureSizeConfig;
import com.lanredor.library.camera.strategy.log.StrategyLog;

import java.util.List;
import java.util.Map;

/**
 * 拍照子策略，在 {@link CameraCoreStrategyAdapter} 中初始化，用于配置拍照大小
 */
public class CameraPictureSizeStrategy extends ConfigLookup {
    /**
     * Set by the owning adapter; findPictureRatio reads it directly, so it must be set before that
     * call.
     */
    private PictureSizeConfig pictureConfig;

    /**
     * Returns the configured expected size for the target ratio, or null when there is no config,
     * no match, or a non-positive width or height.
     */
    private SizeConfig findCandidateRange(final float targetRatio) {
        PictureSizeConfig config = pictureConfig;
        if (config == null) {
            return null;
        }
        SizeConfig sizes = findFirst(config.getExpectSizes(
                getPrimaryName(),
                getFallbackName()
        ), new KeyMatcher<Ratio>() {
            @Override
            public boolean matches(Ratio key) {
                return FloatUtils.isNearlyEqual(key.getRatio(), targetRatio);
            }
        });
        if (sizes != null
                && sizes.getWidth() > 0
                && sizes.getHeight() > 0) {
            return sizes;
        }
        return null;
    }

    public MTCamera.PictureSize pickPictureSize(List<MTCamera.PictureSize> supportedSizes, final float targetRatio) {
        if (supportedSizes == null) return null;

        MTCamera.PictureSize optPictureSize = null; // Result
        MTCamera.PictureSize optPictureSizeDiff = null; // Aspect ratio is nearly equal to target

        // A size inside this range ends the search at once; otherwise the last exact-ratio size is
        // kept.
        SizeConfig candidateRange = findCandidateRange(targetRatio);
        for (int i = 0; i < supportedSizes.size(); i++) {
            MTCamera.PictureSize pictureSize = supportedSizes.get(i);
            double ratio = (pictureSize.width * 1.0F) / pictureSize.height;
            float diff = (float) ratio - targetRatio;
            // An exact match allows only float rounding error. Every exact size also passes the
            // 0.05 check below, so optPictureSizeDiff ends as the last size within 0.05 in list
            // order.
            if (Math.abs(diff) < 0.00002f) {
                if (candidateRange != null && candidateRange.matches(pictureSize.width, pictureSize.height, new SizeConfig.DefaultSizeMatcher())) {
                    optPictureSize = pictureSize;
                    break;
                }
                optPictureSize = pictureSize;
            }
            if (Math.abs(diff) < 0.05f) {
                optPictureSizeDiff = pictureSize;
            }
        }
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("CameraPictureSizeStrategy", "StrategyKey " + " pickPictureSize optPictureSize = " + optPictureSize + " optPictureSizeDiff=" + optPictureSizeDiff);
        }
        //优先optPictureSize
        if (optPictureSize != null && (optPictureSizeDiff == null || optPictureSizeDiff.width <= optPictureSize.width || optPictureSizeDiff.height <= optPictureSize.height)) {
            return optPictureSize;
        } else {
            return optPictureSizeDiff;
        }
    }

    /**
     * Returns the configured preferred-ratio entry for the mode's ratio, or null when none is
     * configured or its width or height is not positive.
     */
    public PictureRatio findPictureRatio(MTCamera.AspectRatio scaleMode) {
        final float targetRatio = scaleMode.getRatio();
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        Map<Ratio, PictureRatio> ratios = pictureConfig.getPreferentialRatios(
                primaryName,
                fallbackName
        );
        if (ratios == null || ratios.isEmpty()) {
            return null;
        }
        Ratio first = ratios.keySet().iterator().next();
        // findMatch gets a key rebuilt from the map's first entry, plus a matcher that accepts
        // keys within 0.05 of the target.
        PictureRatio ratio = findMatch(ratios, Ratio.create(first.getFirstPart(), first.getSecondPart()), new KeyMatcher<Ratio>() {
            @Override
            public boolean matches(Ratio key) {
                return FloatUtils.isNearlyEqual(key.getRatio(), targetRatio);
            }
        });
        if (ratio == null
                || ratio.getWidth() <= 0
                || ratio.getHeight() <= 0) {
            return null;
        }
        return ratio;
    }

    public void setPictureConfig(PictureSizeConfig config) {
        this.pictureConfig = config;
    }
}
