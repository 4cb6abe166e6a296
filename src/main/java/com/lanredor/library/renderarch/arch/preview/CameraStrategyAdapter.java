/*
 * Preview strategy that chooses the render texture size from a RenderConfig taken from the
 * strategy config. initStrategy must succeed before pickSize is called, because it creates the
 * TextureSizePicker and registers it as a child. isSupported stays false until a provider has been
 * set. pickSize turns the picture size into a width/height ratio and asks the picker for a
 * configured size. If no size is configured, it returns a copy of the preview size.
 */
package com.lanredor.library.renderarch.arch.preview;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.model.StrategyConfig;
import com.lanredor.library.camera.strategy.render.RenderConfig;
import com.lanredor.library.camera.util.CameraLogger;

public class CameraStrategyAdapter extends PreviewStrategy {
    private RenderConfig provider;
    private TextureSizePicker sizePicker;

    public CameraStrategyAdapter(Builder builder) {
        super(builder);
    }

    @Override
    protected boolean initStrategy(StrategyConfig config) {
        // If the config or its ratio strategy is missing, provider and picker stay unset and false
        // is returned.
        if (config == null || config.getRatioStrategy() == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTCameraRenderStrategyAdapterImpl", "init failed!");
            }
            return false;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraRenderStrategyAdapterImpl", "init");
        }
        this.provider = config.getRatioStrategy();
        TextureSizePicker picker = new TextureSizePicker();
        this.sizePicker = picker;
        picker.setSizeProvider(this.provider);
        addChild(this.sizePicker);
        return true;
    }

    @Override
    public MTCamera.PreviewSize pickSize(MTCamera.PictureSize photoSize, MTCamera.PreviewSize previewSize) {
        // For example, a 4000x3000 picture gives a ratio of about 1.333, which is compared against
        // the configured ratio keys.
        MTCamera.PreviewSize size = this.sizePicker.pickSizeForRatio((((float) photoSize.width) * 1.0f) / ((float) photoSize.height));
        if (size != null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraRenderStrategyAdapterImpl", "pickPreviewRenderTextureSize:" + size);
            }
            return size;
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraRenderStrategyAdapterImpl", "pickPreviewRenderTextureSize: none");
            // With no configured match, the current preview width and height are returned as a new
            // object whether or not logging is on.
            return new MTCamera.PreviewSize(previewSize.width, previewSize.height);
        } else {
            return new MTCamera.PreviewSize(previewSize.width, previewSize.height);
        }
    }

    @Override
    public boolean isSupported() {
        RenderConfig renderConfig = this.provider;
        if (renderConfig == null) {
            return false;
        }
        // A null answer from the config counts as unsupported, which avoids unboxing a null
        // Boolean.
        Boolean supported = renderConfig.isConfigEnabled(getPrimaryKey(), getSecondaryKey());
        if (supported == null) {
            return false;
        }
        return supported;
    }
}
