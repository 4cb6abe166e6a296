/*
 * Keeps a switch and a strength for each beauty part on the Java side and writes them into the
 * native renderer's Anatta parameter block. The constructor seeds every supported part with off
 * and 0. onSuccess, after the base creates the renderer, loads the plist chosen by midBrowProtect
 * and then replays all cached values. setPartEnabled and setPartAlpha update the maps under
 * stateLock and, once the renderer exists, write and flush that one part at once. An optional
 * external mask image is stored and attached to each frame only while its size matches the source
 * image.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect;

import android.content.Context;

import com.lanredor.core.MTRtEffectRender;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Beauty parameters are cached per part so they can be stored before onSuccess() and replayed after
 * each config reload.
 */
public class BeautyRenderer extends RtEffectRendererBase {


    /**
     * Guards both part maps and each write-then-flush of the shared AnattaParameter, so a full
     * replay and a single-part setter cannot interleave their field writes.
     */
    private final Object stateLock = new Object();


    // 美型参数开关管理
    private HashMap<RtEffectBeautyPart, Boolean> partSwitches;

    // 美型参数 alpha 管理
    private HashMap<RtEffectBeautyPart, Float> partAlphas;


    /**
     * Chooses which of the two plist paths getBeautyConfigPath returns; it starts as false.
     */
    private boolean midBrowProtect;


    public BeautyRenderer(Context context, boolean autoStart,
                          TaskDispatcher taskDispatcher) {
        super(context, autoStart, taskDispatcher);

        // Both maps are sized to the enum count, but each holds only the parts whose flag allows
        // it; a lookup for any other part returns null.
        partSwitches = new HashMap<>(RtEffectBeautyPart.values().length);

        partAlphas = new HashMap<>(RtEffectBeautyPart.values().length);

        // After this, every switchable part maps to false and every alpha-capable part to 0, so
        // the first replay writes explicit defaults for them.
        initPartStates();
    }


    /**
     * Copies one part's values into the matching Anatta fields without flushing, so the caller
     * flushes once. A null switch or alpha leaves that field as it is, which is how parts missing
     * from a map are skipped.
     */
    private void applyPartParameter(
            MTRtEffectRender.AnattaParameter parameter,
            RtEffectBeautyPart part,
            Boolean isEnabled,
            Float alpha) {

        switch (part) {

            case FACE_COLOR:
                if (isEnabled != null) {
                    parameter.faceColorSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.faceColorAlpha = alpha;
                }
                break;
            case BLUR:
                if (isEnabled != null) {
                    parameter.blurSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.blurAlpha = alpha;
                }
                break;
            case SHARPEN:
                if (isEnabled != null) {
                    parameter.sharpenSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.sharpenAlpha = alpha;
                }
                break;
            case SHADOW_LIGHT:
                if (isEnabled != null) {
                    parameter.shadowLightSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.shadowLightAlpha = alpha;
                }
                break;
            case WHITE_TEETH:
                if (isEnabled != null) {
                    parameter.whiteTeethSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.whiteTeethAlpha = alpha;
                }
                break;
            case BRIGHT_EYE:
                if (isEnabled != null) {
                    parameter.brightEyeSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.brightEyeAlpha = alpha;
                }
                break;
            case LAUGH_LINE:
                if (isEnabled != null) {
                    parameter.laughLineSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.laughLineAlpha = alpha;
                }
                break;
            case REMOVE_POUCH:
                if (isEnabled != null) {
                    parameter.removePouchSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.removePouchAlpha = alpha;
                }
                break;
            case TEAR_TROUGH:
                if (isEnabled != null) {
                    parameter.tearTroughSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.tearTroughAlpha = alpha;
                }
                break;
            case AUTO_CONTRAST:
                if (isEnabled != null) {
                    parameter.autoContrastSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.autoContrastAlpha = alpha;
                }
                break;
            case NOISE:
                if (isEnabled != null) {
                    parameter.noiseSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.noiseAlpha = alpha;
                }
                break;
            case ACNE_CLEAN:
                if (isEnabled != null) {
                    parameter.acneCleanSwitch = isEnabled;
                }
                if (alpha != null) {
                    parameter.acneCleanAlpha = alpha;
                }
                break;
            // FLECK_FLAW has only a switch field here, so any alpha passed in is ignored.
            case FLECK_FLAW:
                if (isEnabled != null) {
                    parameter.fleckFlawSwitch = isEnabled;
                }
                break;
            // NEED_FLECK_FLAW_MASK_DETECT likewise sets only its boolean field.
            case NEED_FLECK_FLAW_MASK_DETECT:
                if (isEnabled != null) {
                    parameter.needFleckFlawMaskDetect = isEnabled;
                }
                break;

            // Every current enum constant has a case above, so this branch writes nothing and is
            // reached only by a constant without one.
            default:
                break;
        }
    }


    private void initPartStates() {
        for (RtEffectBeautyPart part : RtEffectBeautyPart.values()) {
            if (part.isSwitchSupported()) {
                partSwitches.put(part, false);
            }
            if (part.isAlphaSupported()) {
                partAlphas.put(part, 0F);
            }
        }
    }


    /**
     * Needs a created renderer. Both callers follow it with flushBeautyParameters, so the cached
     * part values are written after the config is loaded.
     */
    private void loadBeautyConfig() {

        // load effect config
        renderer.loadBeautyConfig(getBeautyConfigPath());

        // 激活美颜
        renderer.activeEffect();
    }


    /**
     * Walks every enum constant and passes whatever each map holds. A part without an alpha entry
     * gets null for alpha, so only its switch is written.
     */
    private void flushBeautyParameters() {

        synchronized (stateLock) {

            MTRtEffectRender.AnattaParameter anattaParameter = renderer.getAnattaParameter();

            for (RtEffectBeautyPart part : RtEffectBeautyPart.values()) {

                Boolean isEnabled = partSwitches.get(part);
                Float alpha = partAlphas.get(part);

                applyPartParameter(anattaParameter, part, isEnabled, alpha);
            }

            // One flush sends the whole block after all parts have been written.
            renderer.flushAnattaParameter();
        }
    }


    /**
     * midBrowProtect true selects the MidBrowProtect variant; otherwise the base FleckFlawClean
     * plist is used.
     */
    private String getBeautyConfigPath() {

        if (midBrowProtect) {
            return "arcorekit/rteffect/beauty/configuration_Beauty_FleckFlawClean_MidBrowProtect.plist";
        }

        return "arcorekit/rteffect/beauty/configuration_Beauty_FleckFlawClean.plist";
    }




    /**
     * super.onSuccess must run first because it creates the renderer that loadBeautyConfig and the
     * flush use; the config is loaded before the parameters are replayed.
     */
    @Override
    public void onSuccess() {

        super.onSuccess();

        // 加载美颜配置
        loadBeautyConfig();

        // 提交美型参数
        flushBeautyParameters();
    }


    /**
     * An unsupported part is logged and nothing is stored. Before onSuccess() the value is only cached,
     * and onSuccess() sends it.
     */
    public void setPartAlpha(RtEffectBeautyPart beautyPart, float value) {

        if (!beautyPart.isAlphaSupported()) {
            ARCoreKitLog.warning("RtEffectRendererProxy",
                    "adjustBeautyPartAlpha()...[" + beautyPart + "] nonsupport alpha set."
            );
            return;
        }

        // The map is updated even when no renderer exists yet, so the value is kept for the replay
        // in onSuccess.
        synchronized (stateLock) {

            partAlphas.put(beautyPart, value);

            if (renderer != null) {
                MTRtEffectRender.AnattaParameter anattaParameter = renderer.getAnattaParameter();
                // The cached switch is written along with the new alpha. For example, with BLUR
                // enabled, setPartAlpha(BLUR, 0.5f) sets blurSwitch true and blurAlpha 0.5, then
                // flushes.
                applyPartParameter(anattaParameter, beautyPart, partSwitches.get(beautyPart), value);
                renderer.flushAnattaParameter();
            }
        }
    }

    /**
     * Mirror of setPartAlpha: a part without a switch is logged and ignored, and the new state is
     * cached and, once the renderer exists, written together with the part's cached alpha.
     */
    public void setPartEnabled(RtEffectBeautyPart beautyPart, boolean isEnabled) {
        if (!beautyPart.isSwitchSupported()) {
            ARCoreKitLog.warning("RtEffectRendererProxy",
                    "setBeautyPartEnable()...[" + beautyPart + "] nonsupport enable set."
            );
            return;
        }

        synchronized (stateLock) {

            partSwitches.put(beautyPart, isEnabled);

            if (renderer != null) {
                MTRtEffectRender.AnattaParameter anattaParameter = renderer.getAnattaParameter();
                applyPartParameter(anattaParameter, beautyPart, isEnabled, partAlphas.get(beautyPart));
                renderer.flushAnattaParameter();
            }
        }
    }


    /**
     * Mask image attached per frame by applyExternalData. A null buffer means no mask is attached.
     */
    private ByteBuffer externalImageBuffer;


    /**
     * Width the mask was set with; it is compared against the source image width on each frame.
     */
    private int externalImageWidth;


    /**
     * Height the mask was set with; it is compared against the source image height on each frame.
     */
    private int externalImageHeight;


    /**
     * A non-direct buffer throws IllegalArgumentException before any field changes; null passes
     * the check and turns the mask off.
     */
    public void setExternalImage(ByteBuffer byteBuffer, int imageWidth, int imageHeight) {

        checkDirectBuffer(byteBuffer);

        this.externalImageBuffer = byteBuffer;
        this.externalImageWidth = imageWidth;
        this.externalImageHeight = imageHeight;
    }


    /**
     * Runs from drawFrame after the source image is handed over. The mask is sent as
     * kExternDataType_NevusMask only if its size equals the current image. For example, a 720x1280
     * mask is attached to a 720x1280 image but silently skipped for a 1080x1920 one.
     */
    @Override
    protected void applyExternalData() {
        if (externalImageBuffer != null
                && externalImageWidth == getImageWidth()
                && externalImageHeight == getImageHeight()) {
            renderer.setExternalData(externalImageBuffer, externalImageWidth, externalImageHeight, MTRtEffectRender.RtEffectExternDataType.kExternDataType_NevusMask);
        }
    }


    /**
     * Before onSuccess() only the flag is stored, and onSuccess() picks the matching config. Afterwards, the
     * reload and replay are posted with postRunnable.
     */
    public void setMidBrowProtect(boolean midBrowProtect) {
        // Setting the same value again does nothing, and the posted work does not run.
        if (this.midBrowProtect != midBrowProtect) {
            this.midBrowProtect = midBrowProtect;
            if (renderer != null) {
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The reload comes first, then every cached part value is replayed.
                        loadBeautyConfigOn(BeautyRenderer.this);
                        flushParametersOn(BeautyRenderer.this);
                    }
                });
            }
        }
    }



    /**
     * Static entry point forwarding to the private loadBeautyConfig; the runnable in
     * setMidBrowProtect calls it.
     */
    static void loadBeautyConfigOn(BeautyRenderer renderer) {
        renderer.loadBeautyConfig();
    }


    /**
     * Static entry point forwarding to the private flushBeautyParameters; the runnable in
     * setMidBrowProtect calls it.
     */
    static void flushParametersOn(BeautyRenderer renderer) {
        renderer.flushBeautyParameters();
    }
}
