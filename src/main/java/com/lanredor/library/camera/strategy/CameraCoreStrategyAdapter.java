/*
 * Chooses camera picture and preview sizes and reports whether Camera2 should be opened, using
 * strategy config passed to initStrategy. initStrategy copies the main strategy's Camera1, Camera2
 * and common configs, builds fresh picture and preview size children, gives them the common
 * config's size sections and registers them as children. The size methods depend on initStrategy
 * having returned true first. getPictureSize settles a target aspect ratio, checks it against the
 * best preview size, then asks the picture child. getPreviewSize then matches the preview to the
 * chosen picture's ratio.
 */
package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.strategy.model.PictureRatio;
import com.lanredor.library.camera.strategy.model.StrategyConfig;
import com.lanredor.library.camera.strategy.config.Camera1Config;
import com.lanredor.library.camera.strategy.config.Camera2Config;
import com.lanredor.library.camera.strategy.config.CameraCommonConfig;
import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.library.camera.util.CameraLogger;

/*
 相机拍照策略
*/
public class CameraCoreStrategyAdapter extends CameraStrategy {
    /**
     * Child strategies are created anew on every successful initStrategy call, and both stay null
     * until then.
     */
    private CameraPictureSizeStrategy pictureSizeStrategy;
    private CameraPreviewSizeStrategy previewSizeStrategy;
    private Camera2Config camera2Config;
    private Camera1Config camera1Config;
    /**
     * Supplies the preview and picture size sections and the isEnabled switch; it may be null when
     * the main strategy carries none.
     */
    private CameraCommonConfig commonConfig;

    public CameraCoreStrategyAdapter(StrategyBuilder builder) {
        super(builder);
    }

    /**
     * With no common config, the children are left without any size config.
     */
    private void applyConfig() {
        if (commonConfig == null) {
            return;
        }
        previewSizeStrategy.setPreviewConfig(commonConfig.getPreviewSize());
        pictureSizeStrategy.setPictureConfig(commonConfig.getPictureSize());
    }

    @Override
    public MTCamera.PictureSize getPictureSize(MTCamera.CameraInfo cameraInfo) {
        MTCamera.AspectRatio scaleMode = cameraInfo.getAspectRatio();
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraCoreStrategyAdapter", "pickPictureSize:" + scaleMode);
        }

        // Full screen fixes a 16:9 target with the preview check on; every other mode starts from
        // 4:3, which config below may override.
        boolean isEnableCoreStrategy = scaleMode == MTCamera.ScaleMode.fullScreen;

        float targetRatio;
        if (isEnableCoreStrategy) {
            targetRatio = 1.7777778F;
        } else {
            targetRatio = 1.3333334F;
        }
        // 动态比例开关，配置下发的策略
        boolean isEnableRatio = isEnableCoreStrategy;
        // A configured ratio is used only when positive. Its enabled flag then decides whether the
        // preview check runs, so config can set a ratio yet skip the check.
        if (!isEnableCoreStrategy) {
            PictureRatio pictureRatio = pictureSizeStrategy.findPictureRatio(scaleMode);
            if (pictureRatio != null && pictureRatio.getRatio() > 0) {
                targetRatio = pictureRatio.getRatio();
                isEnableRatio = pictureRatio.getEnabled();
            }
        }

        float previewTargetRatio = targetRatio;
        // 选出的预览尺寸与目标比例偏差较大时，拍照改用4:3
        if (isEnableRatio) {
            MTCamera.PreviewSize previewSize = previewSizeStrategy.pickPreviewSize(cameraInfo.getSupportedPreviewSizes(), targetRatio);
            if (previewSize != null) {
                float previewRatio = previewSize.width * 1.0F / previewSize.height;
                // Example: a target of 1.7777778 with a best preview of 1440x1080 (ratio
                // 1.3333334) gives a gap of about 0.44, which is over 0.05. The picture is then
                // picked at 4:3 to match what the preview can show.
                boolean isEnableModifyRatio = Math.abs(targetRatio - previewRatio) > 0.05f;
                if (isEnableModifyRatio) {
                    previewTargetRatio = 1.3333334F;
                }
            }
        }

        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraCoreStrategyAdapter", "pickPictureSize targetRadio:" + previewTargetRatio);
        }
        MTCamera.PictureSize pictureSize = pictureSizeStrategy.pickPictureSize(cameraInfo.getSupportedPictureSizes(), previewTargetRatio);
        // When no supported size fits, a copy of DEFAULT is returned, so this method never returns
        // null.
        if (pictureSize == null) {
            MTCamera.PictureSize defaultPicSize = MTCamera.PictureSize.DEFAULT;
            return new MTCamera.PictureSize(defaultPicSize.width, defaultPicSize.height);
        }

        return pictureSize;
    }

    @Override
    public MTCamera.PreviewSize getPreviewSize(MTCamera.CameraInfo cameraInfo, MTCamera.PictureSize pictureSize) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraCoreStrategyAdapter", "pickPreviewSize");
        }
        // With no picture size there is no ratio to follow, so the preview child's default size is
        // used.
        if (pictureSize == null) {
            MTCamera.PreviewSize defaultSize = previewSizeStrategy.getDefaultSize();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraCoreStrategyAdapter", "pickPreviewSize not found:" + defaultSize);
            }
            return defaultSize;
        }

        // The preview follows the picture's ratio; for example, 4000x3000 gives 1.3333334.
        float targetRatio = pictureSize.width * 1.0F / pictureSize.height;
        MTCamera.PreviewSize previewSize = previewSizeStrategy.pickPreviewSize(cameraInfo.getSupportedPreviewSizes(), targetRatio);
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraCoreStrategyAdapter", "StrategyKey " + " pickPreviewSize picture:" + pictureSize + " preview:" + previewSize);
        }
        return previewSize;
    }

    @Override
    public Boolean isAvailable() {
        Boolean isOpenCamera2;
        // Returns null rather than false when no Camera2 config exists, so callers can tell "no
        // decision" from "do not open". Otherwise the config decides from the primary and
        // secondary keys.
        if (camera2Config == null) {
            return null;
        }
        String primaryKey = getPrimaryKey();
        String secondaryKey = getSecondaryKey();
        isOpenCamera2 = camera2Config.isNeedOpen(primaryKey, secondaryKey);
        if (StrategyLog.isEnabled()) {
            StrategyLog.debug("MTCameraCoreStrategyAdapter", "StrategyKey " + " isOpenCamera2:" + isOpenCamera2);
        }
        return isOpenCamera2;
    }

    @Override
    protected boolean initStrategy(StrategyConfig config) {
        // An inactive state is only logged; initialisation still goes ahead.
        if (!getActive()) {
            StrategyLog.debug("MTCameraCoreStrategyAdapter", "it's not active");
        }
        // Fails without touching the existing fields when there is no main strategy, so any
        // earlier children and configs stay in place.
        if (config == null || config.getMainStrategy() == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTCameraCoreStrategyAdapter", "init failed!");
            }
            return false;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraCoreStrategyAdapter", "init");
        }
        camera1Config = config.getMainStrategy().getCamera1Config();
        camera2Config = config.getMainStrategy().getCamera2Config();
        commonConfig = config.getMainStrategy().getCommonConfig();
        pictureSizeStrategy = new CameraPictureSizeStrategy();
        previewSizeStrategy = new CameraPreviewSizeStrategy();
        applyConfig();

        // Each successful call creates and registers a new pair of children.
        addChild(pictureSizeStrategy);
        addChild(previewSizeStrategy);
        return true;
    }

    @Override
    public boolean isEnabled() {
        // A null common config and a null answer from it both count as disabled.
        if (commonConfig == null) {
            return false;
        }
        Boolean enabled = commonConfig.isConfigEnabled(
                getPrimaryKey(),
                getSecondaryKey()
        );
        return enabled != null && enabled;
    }
}
