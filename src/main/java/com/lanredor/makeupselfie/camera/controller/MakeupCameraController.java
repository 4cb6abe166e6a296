/*
 * Drives the camera's live makeup rendering from the selected session or material. A selection
 * either goes to MakeupApplyPresenter for a background apply, whose callbacks return here, or, for
 * the refresh calls, is applied at once from a result that is already parsed. Every path ends in
 * applyPlistData, which rebuilds the plist list and hands it to the MakeupRenderer. The face lift
 * and spot removal controls are resolved once and appended to every list, so their settings
 * persist across makeup changes. Face lift values set before the control exists are kept in
 * faceLiftAlphas and replayed later. When the renderer reports a reload, the current session is
 * passed to the callback once, until setConcrete sees a different cache key.
 */
package com.lanredor.makeupselfie.camera.controller;

import android.app.Activity;
import android.content.Context;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.CheckPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.FaceLiftPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.VisibilityPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.makeup.library.camerakit.components.MakeupRenderer;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager.FaceLiftPart;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.configuration.PlistDataSource;
import com.lanredor.makeupeditor.material.PercentConverter;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.material.resolver.impl.BlusherMouthResolver;
import com.lanredor.makeupeditor.material.resolver.impl.LayerPlistResolver;
import com.lanredor.makeupeditor.material.resolver.impl.MakeupDataParser;
import com.lanredor.makeupeditor.material.resolver.impl.ToggledPlistResolver;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.session.MakeupSession;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeupCameraController implements CameraCallbacks.CameraListener {
    private static final String TAG = "Debug_b";

    private MakeupRenderer cameraKit;

    private MakeupApplyPresenter loader;

    /**
     * Holds the last alpha requested for each face lift part. Values are stored even while
     * faceLift is null, so they can be replayed once the control is resolved.
     */
    private HashMap<FaceLiftPart, Float> faceLiftAlphas = new HashMap<>(FaceLiftPart.values().length);

    private MakeupCallback callback;

    /**
     * Holds the cache key of the last session seen by updateCurrentMaterialId and is used to tell
     * whether setConcrete changed the makeup.
     */
    private String currentMaterialId;

    /**
     * Set by updateCurrentMaterialId. It is passed to callback.applyConcrete on reload, and when
     * true it clears applyPending in setConcrete.
     */
    private boolean materialChanged;

    /**
     * Guards the reload action so that callback.applyConcrete runs once per reload cycle. It is
     * reset only when setConcrete reports a changed key.
     */
    private boolean applyPending;

    private FaceLiftPlistData faceLift;

    private CheckPlistData removeSpotsControl;

    /**
     * Holds the list last sent to the renderer. applyPlistData clears and refills it in place, and
     * the adjust and filter methods search it.
     */
    private List<PlistDataBase> plistDataList;
    /**
     * Resolved once from BlusherMouthResolver with no input, then reused whenever no makeup data
     * is given.
     */
    private List<PlistDataBase> defaultPlistData;

    private Activity activity;

    /**
     * Holds the last requested inner filter visibility, which is applied again to every new makeup
     * list.
     */
    private boolean innerFilterEnabled;

    private MakeupSession currentConcrete;
    private SelfieMakeupManager currentMaterial;

    private ARWatermark watermark;

    public MakeupCameraController(Activity activity, MTCamera.Builder cameraLoader, boolean mirrored, MakeupCallback callback) {
        this.activity = activity;
        this.callback = callback;

        loader = new MakeupApplyPresenter(this);

        final MakeupCameraController controller = this;
        Runnable action = new Runnable() {

            @Override
            public void run() {
                if (!controller.applyPending && isValidConcrete(currentConcrete)) {
                    controller.applyPending = true;
                    controller.callback.applyConcrete(currentConcrete, materialChanged);
                }
            }
        };
        this.cameraKit = new MakeupRenderer(cameraLoader, this.getContext(), mirrored, new ARSceneEditor.ReloadListener() {
            @Override
            public void onReloaded() {
                // release sets activity to null, so a reload that arrives after release is dropped
                // instead of being posted through the released activity.
                if (controller.activity == null) {
                    return;
                }
                controller.activity.runOnUiThread(action);
            }
        }, PlistDataSource.DEFAULT);
    }

    /**
     * Refills plistDataList from dataList, or from the default list when dataList is null. It then
     * appends the shared face lift and spot removal controls, reports the level and pushes the
     * list to the renderer. A level of zero or less becomes 3; for example, refreshConcrete with a
     * face count of 0 reports level 3.
     */
    private void applyPlistData(List<PlistDataBase> dataList, ARWatermark watermark, int level) {
        if (plistDataList == null) {
            plistDataList = new ArrayList<>();
        } else {
            plistDataList.clear();
        }

        this.watermark = watermark;

        if (dataList == null) {
            if (defaultPlistData == null) {
                ResolveResult resolveResult = new BlusherMouthResolver().resolve(null);
                if (resolveResult != null) {
                    defaultPlistData = resolveResult.getPlists();
                }
            }

            if (defaultPlistData != null) {
                plistDataList.addAll(defaultPlistData);
            }
        } else {
            plistDataList.addAll(dataList);
            // Only a real makeup list gets the stored filter flag. At this point the list holds
            // just dataList, because the controls are appended afterwards.
            this.enableInnerFilter(innerFilterEnabled);
        }

        if (faceLift == null) {
            ResolveResult resolveResult = new ToggledPlistResolver(true).resolve(null);
            if (resolveResult != null && resolveResult.getPlists() != null) {
                // The first resolved plist is taken as the face lift control.
                faceLift = (FaceLiftPlistData) resolveResult.getPlists().get(0);
                // Replays alphas that were set before the control existed, since adjustFaceLift
                // could only record them at that time.
                for (FaceLiftPart facelift : faceLiftAlphas.keySet()) {
                    float alpha = faceLiftAlphas.get(facelift);
                    this.adjustFaceLift(facelift, alpha);
                }
            }
        }

        if (faceLift != null) {
            plistDataList.add(faceLift);
        }

        if (removeSpotsControl == null) {
            ResolveResult resolveResult = new LayerPlistResolver().resolve(null);
            if (resolveResult != null && resolveResult.getPlists() != null) {
                removeSpotsControl = (CheckPlistData) resolveResult.getPlists().get(0);
                // A newly resolved spot removal control starts hidden and unchecked.
                this.setAutoRemoveSpots(false, false);
            }
        }

        if (removeSpotsControl != null) {
            plistDataList.add(removeSpotsControl);
        }

        if (level <= 0) {
            level = 3;
        }

        callback.onLevelChanged(level);

        cameraKit.applyPlistData(plistDataList);

        // On small screens, a list with any HAIR entry shows one toast and the scan stops.
        if (ScreenSizeUtil.isSmallScreen()) {
            for (PlistDataBase p : plistDataList) {
                if (p.getType() == ARPlistDataType.HAIR) {
                    ToastUtils.show(BaseApplication.getApplication().getString(BlinkHub.string.selfie_low_machine_toast));
                    break;
                }
            }
        }
    }

    /**
     * Sets materialChanged and records the new cache key. A different session object counts as a
     * change only if it is valid; the same object counts only when its cache key differs from
     * currentMaterialId. setConcrete assigns currentConcrete before calling this, so from there
     * the key comparison decides. For example, the same session whose key went from A to B sets
     * materialChanged and stores B.
     */
    private void updateCurrentMaterialId(MakeupSession concrete) {
        this.materialChanged = false;

        String concreteId;

        if (concrete != this.currentConcrete) {
            // A null or config-less new session returns here with materialChanged false and the
            // old key kept.
            if (!this.isValidConcrete(concrete)) {
                return;
            }
            concreteId = concrete.getCacheKey();
            this.materialChanged = true;
        } else {
            if (concrete == null) {
                return;
            }
            concreteId = concrete.getCacheKey();
            if (concreteId.equals(this.currentMaterialId)) {
                return;
            }
            this.materialChanged = true;
        }

        this.currentMaterialId = concreteId;
    }

    private boolean isValidMaterial(SelfieMakeupManager material) {
        return material != null && material.hasMaterials();
    }

    private boolean isValidConcrete(MakeupSession concrete) {
        return concrete != null && concrete.hasConfigs();
    }

    @Override
    public void onApplyStart() {
        this.callback.startRender();
    }

    @Override
    public void onApplyEnd() {
        this.callback.stopRender();
    }

    public RenderConsumer.Renderer getRenderNode() {
        return this.cameraKit.getRenderOutput();
    }

    /*
     * 调整妆容效果色浓度
     * */
    public void adjustMakeupEffectAlpha(int alpha) {
        // Applies one overall alpha to each part of the current session that supports real-time
        // rendering and is not an AR part. Each part's value first goes through clampPercent with
        // that part's real filter setting, then to adjustPartEffectAlpha.
        Debug.info(TAG, "adjustMakeupEffectAlpha()...alpha=" + alpha);
        if (this.currentConcrete != null) {
            List<ThemeMakeupConcreteConfig> configs = this.currentConcrete.getConfigs();
            if (configs != null) {
                for (ThemeMakeupConcreteConfig config : configs) {
                    if (!config.getSupportReal()) {
                        Debug.warning(TAG, "adjustMakeupEffectAlpha()...ignore nonsupport real part,id=" + config.getPartMaterialId());
                        continue;
                    }

                    ThemeMakeupMaterial material = config.getThemeMakeupMaterial();
                    PartPosition position = PartPosition.getByNativeValue(material.getNativePosition());
                    if (position.isAr()) {
                        Debug.warning(TAG, "adjustMakeupEffectAlpha()...ignore ar part:" + position);
                        continue;
                    }

                    this.adjustPartEffectAlpha(position, PercentConverter.clampPercent(alpha, config.getRealFilter()));
                }
            }
        }
    }

    /**
     * The value is always recorded first. A call made before the face lift control exists
     * therefore still takes effect once applyPlistData resolves the control.
     */
    public void adjustFaceLift(FaceLiftPart faceLiftPart, float alpha) {
        Debug.info(TAG, "adjustFaceLift() called with: faceLiftPart = [" + faceLiftPart + "], alpha = [" + alpha + "]");

        this.faceLiftAlphas.put(faceLiftPart, alpha);
        FaceLiftPlistData faceLiftData = this.faceLift;
        if (faceLiftData == null) {
            Debug.warning(TAG, "adjustFaceLift,FaceLift control object unavailable!");
            return;
        }

        faceLiftData.setValue(faceLiftPart.getARFaceLiftPart(), alpha);

        this.faceLift.refresh();
    }

    /**
     * Sets only the first ParamPlistData whose type matches the position, scaling a percent to a
     * fraction, so 60 becomes 0.6. Later entries of the same type stay unchanged, and nothing
     * happens before the first applyPlistData.
     */
    public void adjustPartEffectAlpha(PartPosition position, int alpha) {
        Debug.info(TAG, "adjustPartEffectAlpha()...position=" + position + ",alpha=" + alpha);
        if (this.plistDataList != null) {

            for (PlistDataBase data : this.plistDataList) {
                if (data.getType() == position.getARPlistDataType() && data instanceof ParamPlistData) {
                    ParamPlistData paramPlistData = (ParamPlistData) data;
                    paramPlistData.setValue(alpha / 100F);
                    paramPlistData.refresh();
                    break;
                }
            }

        }
    }

    /*
     * 正常状态下，语合体加载完成后调用
     * */
    @Override
    public void onConcreteSelected(MakeupSession concrete) {
        // Called by the presenter after a background apply. When the result's getLoaded is true,
        // the session goes to onMaterialLost and nothing is rendered; otherwise the session's face
        // count becomes the level.
        MakeupDataParser.MakeupParseResult result = concrete.getResult();

        if (result == null) {
            return;
        }

        if (result.getLoaded()) {
            ToastUtils.show(BlinkHub.string.v3_beauty_material_lost);
            this.callback.onMaterialLost(concrete);
            return;
        }

        this.applyPlistData(result.getPlists(), result.getWatermark(), concrete.getFaceCount());
    }

    /*
     * 正常状态下，对语合体中的部分材料进行变更
     * */
    @Override
    public void onMaterialSelected(SelfieMakeupManager material) {
        // Works like onConcreteSelected but for a single material, with the level fixed at 3.
        MakeupDataParser.MakeupParseResult result = material.getApplyResult();
        if (result == null) {
            return;
        }

        if (result.getLoaded()) {
            ToastUtils.show(BlinkHub.string.v3_beauty_material_lost);
            this.callback.onMaterialModelLost(material);
            return;
        }

        this.applyPlistData(result.getPlists(), result.getWatermark(), 3);
    }

    public void setRenderEnabled(boolean enabled) {
        this.cameraKit.setMirrored(enabled);
    }

    /**
     * Visibility follows autoRemoveSpots and the checked state follows midBrowProtect. Before the
     * control is resolved, the call is logged and dropped, not stored.
     */
    public void setAutoRemoveSpots(boolean autoRemoveSpots, boolean midBrowProtect) {
        Debug.info(TAG, "setAutoRemoveSpots() called with: autoRemoveSpots = [" + autoRemoveSpots + "], midBrowProtect = [" + midBrowProtect + "]");
        if (this.removeSpotsControl == null) {
            Debug.warning(TAG, "setAutoRemoveSpots,RemoveSpots control object unavailable!");
            return;
        }
        this.removeSpotsControl.setPartVisible(autoRemoveSpots);
        this.removeSpotsControl.setChecked(midBrowProtect);

        this.removeSpotsControl.refresh();
    }

    public ARSceneEditor getArScene() {
        return this.cameraKit.getEditor();
    }

    /**
     * 正常状态下，在动态下载语合体的操作。
     *
     * @param concrete 语合体
     */
    public void setConcrete(MakeupSession concrete) {
        // The session is recorded even when the callback is busy, so the reload action and later
        // refreshes use it.
        this.currentConcrete = concrete;
        this.updateCurrentMaterialId(concrete);
        // A new key re-arms the reload action.
        if (this.materialChanged) {
            this.applyPending = false;
        }
        // While the callback reports busy, only the state above is updated.
        if (this.callback.isBusy()) {
            return;
        }

        // A valid session is applied in the background and rendered from onConcreteSelected;
        // otherwise the default list is rendered at once.
        if (this.isValidConcrete(concrete)) {
            this.loader.applyConcrete(concrete);
        } else {
            this.applyPlistData(null, null, 3);
        }
    }

    /**
     * Unlike setConcrete, this leaves currentMaterialId, materialChanged and applyPending
     * untouched.
     */
    public void setMaterial(SelfieMakeupManager material) {
        this.currentMaterial = material;

        if (this.callback.isBusy()) {
            return;
        }

        if (this.isValidMaterial(material)) {
            this.loader.applyMaterial(material);
        } else {
            this.applyPlistData(null, null, 3);
        }
    }

    /**
     * Records the flag and updates each VisibilityPlistData in the current list. applyPlistData
     * applies the stored flag again to later makeup lists.
     */
    public void enableInnerFilter(boolean enable) {
        Debug.info(TAG, "enableInnerFilter() called with: enable = [" + enable + "]");
        this.innerFilterEnabled = enable;

        if (!ListUtil.isEmpty(plistDataList)) {
            for (PlistDataBase plistData : plistDataList) {
                if (plistData instanceof VisibilityPlistData) {
                    ((VisibilityPlistData) plistData).setFilterVisible(enable);
                    plistData.refresh();
                }
            }
        }
    }

    /**
     * Renders the default list, which still carries the face lift and spot removal controls, so
     * face lift changes show without makeup.
     */
    public void tryRenderFaceLift() {
        Debug.info(TAG, "tryRenderFaceLift()...");
        if (this.callback.isBusy()) {
            return;
        }
        this.applyPlistData(null, null, 3);
    }

    /*
     * 刷新相机界面妆容
     * */
    public void refreshConcrete(MakeupSession concrete) {
        // Applies synchronously from a result that is already parsed, with no presenter, busy
        // check or getLoaded check. Without a result it falls back to the default list.
        this.currentConcrete = concrete;

        if (this.isValidConcrete(concrete)) {
            MakeupDataParser.MakeupParseResult result = this.currentConcrete.getResult();
            //根据解析结果处理逻辑
            if (result != null) {
                this.applyPlistData(result.getPlists(), result.getWatermark(), concrete.getFaceCount());
                return;
            }
        }

        this.applyPlistData(null, null, 3);
    }

    /*
     * 刷新相机界面妆容
     * */
    public void refreshMaterial(SelfieMakeupManager material) {
        // Works like refreshConcrete for a single material, with the level fixed at 3.
        this.currentMaterial = material;

        if (this.isValidMaterial(material)) {
            MakeupDataParser.MakeupParseResult result = this.currentMaterial.getApplyResult();
            //根据解析结果处理逻辑
            if (result != null) {
                this.applyPlistData(result.getPlists(), result.getWatermark(), 3);
                return;
            }
        }

        this.applyPlistData(null, null, 3);
    }

    public ARWatermark getWatermark() {
        return watermark;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Only drops the activity reference, which stops reload callbacks from being posted and makes
     * getContext return null.
     */
    public void release() {

        activity = null;
    }

    /**
     * isBusy gates setConcrete, setMaterial and tryRenderFaceLift. startRender and stopRender
     * bracket each background apply.
     */
    public interface MakeupCallback {
        void startRender();

        void onLevelChanged(int level);

        void onMaterialLost(MakeupSession concrete);

        void applyConcrete(MakeupSession concrete, boolean materialChanged);

        void onMaterialModelLost(SelfieMakeupManager material);

        void stopRender();

        boolean isBusy();
    }
}
