/*
 * Abstract preview strategy that is created through its Builder, and build always returns a
 * CameraStrategyAdapter. Subclasses pick a preview size from the picture and preview sizes and
 * report whether they are supported.
 */
package com.lanredor.library.renderarch.arch.preview;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.adapter.ConfigStrategyAdapter;
import com.lanredor.library.camera.strategy.adapter.StrategyAdapterBase;

public abstract class PreviewStrategy extends ConfigStrategyAdapter {

    public static class Builder extends StrategyAdapterBase.AdapterBuilder<Builder> {
        public PreviewStrategy build() {
            return new CameraStrategyAdapter(this);
        }
    }

    public abstract MTCamera.PreviewSize pickSize(MTCamera.PictureSize pictureSize, MTCamera.PreviewSize previewSize);

    public abstract boolean isSupported();

    protected PreviewStrategy(Builder builder) {
        super(builder);
    }
}
