/*
 * Finds a configured render texture size whose aspect ratio matches a requested ratio. It uses the
 * RenderConfig set through setSizeProvider and the names supplied by ConfigLookup. It returns null
 * when there is no provider, the map is empty, nothing matches, or the size is not positive.
 */
package com.lanredor.library.renderarch.arch.preview;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.ConfigLookup;
import com.lanredor.library.camera.strategy.FloatUtils;
import com.lanredor.library.camera.strategy.model.Ratio;
import com.lanredor.library.camera.strategy.model.SizeConfig;
import com.lanredor.library.camera.strategy.render.RenderConfig;

import java.util.Map;

public class TextureSizePicker extends ConfigLookup {
    private RenderConfig sizeProvider;

    public MTCamera.PreviewSize pickSizeForRatio(final float ratio) {
        String primaryName = getPrimaryName();
        String fallbackName = getFallbackName();
        RenderConfig renderConfig = this.sizeProvider;
        Map<Ratio, SizeConfig> entryMap = renderConfig == null ? null : renderConfig.getTextureSizes(primaryName, fallbackName);
        if (entryMap != null && !entryMap.isEmpty()) {
            // The first key in the map's iteration order is used to build the Ratio that is passed
            // to findMatch together with the matcher.
            Ratio ratioInfo = entryMap.keySet().iterator().next();
            SizeConfig size = (SizeConfig) findMatch(entryMap, Ratio.create(ratioInfo.getFirstPart(), ratioInfo.getSecondPart()), new ConfigLookup.KeyMatcher<Ratio>() {
                @Override
                public boolean matches(Ratio key) {
                    // A key matches when its ratio is nearly equal to the requested one, which
                    // allows for float error between values such as 1.3333 and 4/3.
                    return FloatUtils.isNearlyEqual(key.getRatio(), ratio);
                }
            });
            // A size with zero or negative width or height is treated as no match.
            if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                return new MTCamera.PreviewSize(size.getWidth(), size.getHeight());
            }
        }
        return null;
    }

    public void setSizeProvider(RenderConfig sizeProvider) {
        this.sizeProvider = sizeProvider;
    }
}
