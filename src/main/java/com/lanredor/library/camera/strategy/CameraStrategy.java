package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.adapter.StrategyAdapterBase;
import com.lanredor.library.camera.strategy.model.StrategyConfig;

/**
 * The configured camera strategy: picture and preview sizes, and whether the Camera2 backend
 * should be used. StrategyBuilder builds the core adapter.
 */
public abstract class CameraStrategy extends StrategyAdapterBase {

    public static class StrategyBuilder extends AdapterBuilder<StrategyBuilder> {
        public StrategyBuilder withInitialized(boolean initialized) {
            return setActive(initialized);
        }

        public StrategyBuilder withCachedStrategy(StrategyConfig strategy) {
            return setStrategy(strategy);
        }

        public CameraStrategy build() {
            return new CameraCoreStrategyAdapter(this);
        }
    }

    protected CameraStrategy(StrategyBuilder builder) {
        super(builder);
    }

    public abstract MTCamera.PictureSize getPictureSize(MTCamera.CameraInfo cameraInfo);

    public abstract MTCamera.PreviewSize getPreviewSize(MTCamera.CameraInfo cameraInfo, MTCamera.PictureSize pictureSize);

    /** Whether to open the camera through Camera2; null when the configuration doesn't say. */
    public abstract Boolean isAvailable();

    public abstract boolean isEnabled();
}
