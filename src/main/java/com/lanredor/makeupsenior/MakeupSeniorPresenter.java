/*
 * Renders makeup and beauty effects onto a still photo in an offscreen GL pipeline and reports
 * each stage to a view listener. Setup starts an EGL thread and builds a beauty renderer and an AR
 * kernel renderer, both fed by a bitmap source inside an offscreen engine. Face detection then
 * loads the photo into that source and into a direct pixel buffer. Makeup items queue in
 * pendingMakeups; a background task checks their plist data, and the main thread then applies them
 * to the plist editor for the current face and requests one render. The refreshing flag allows one
 * apply task at a time, and items that arrive during a refresh wait in deferredMakeups until they
 * are flushed.
 */
package com.lanredor.makeupsenior;

import android.app.Application;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.TaskScheduler;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARHistory;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.BasicPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.WatermarkPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.handler.ToggleLayerHandler;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer.LayerOrder;
import com.lanredor.makeup.library.arcorekit.render.impl.BitmapRenderer;
import com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel.ArKernelRenderer;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectBeautyPart;
import com.lanredor.makeup.library.opengl.engine.EglEngine;
import com.lanredor.makeup.library.opengl.render.Texture;
import com.lanredor.makeup.library.opengl.render.TextureFactory;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NoOpLogger;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.configuration.PlistDataSource;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.material.resolver.impl.PairPlistResolver;
import com.lanredor.makeupeditor.material.thememakeup.cache.RecentMakeupCache;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupeditor.util.MakeupDownloadUtil;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupfacedetector.FaceDetector;
import com.lanredor.makeupfacedetector.FaceResultConverter;
import com.lanredor.makeupsenior.makeup.BlusherMakeupProcessor;
import com.lanredor.makeupsenior.makeup.facelift.FaceLiftPartCache;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model.MaterialListManager;
import com.lanredor.makeupsenior.processing.NevusDetector;
import com.lanredor.makeupsenior.processing.SkinSegmenter;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Presenter for the advanced makeup screen. The constructor starts the EGL thread and the
 * offscreen engine at once, so every instance needs a matching release call to stop them and clear
 * the shared singletons.
 */
public class MakeupSeniorPresenter extends BasePresenter<CaptureCallbacks.CaptureListener> {

    /**
     * The same LayerOrder builds the AR renderer and maps plist types to layer indices in the
     * eraser passes, so both agree on which layers sit above ERASER_START and ERASER_END.
     */
    private LayerOrder plistDataType = LayerOrder.DEFAULT;
    private EglEngine eglEngine;
    private BeautyRenderer beautyEffect;
    private ArKernelRenderer arRenderer;
    private BitmapRenderer bitmapSource;
    private GLOffscreenRenderEngine arController;
    private FaceLiftPartCache makeupManager;
    private FaceDetectTask faceDetectTask;
    private MakeupApplyTask makeupTask;
    private ARHairEditor hairEditor;
    private ARHistory arEditor;
    /**
     * frameWidth, frameHeight and pixelBuffer are filled only by loadBitmap. applyBeautyParams and
     * detectSkinMask read them, so a bitmap must be loaded before either of those is called.
     */
    private int frameHeight;
    private int frameWidth;
    private ByteBuffer pixelBuffer;
    /**
     * Set on the face detection background thread from the camera settings; takeSnapshot draws a
     * watermark only when this flag is true and watermark is non-null.
     */
    private boolean watermarkEnabled;
    /**
     * Assigned by MakeupApplyTask when a watermark plist parses, and reset to null when an edit
     * state reports it is locked.
     */
    private ARWatermark watermark;
    /**
     * Items waiting for the next apply task. The background task iterates and removes from this
     * queue while the UI may add to it, which is why a concurrent queue is used.
     */
    private ConcurrentLinkedQueue<MakeupItem> pendingMakeups = new ConcurrentLinkedQueue<>();
    /**
     * Holds items added while a refresh is running; flushDeferredMakeups moves them into
     * pendingMakeups once the refresh is over.
     */
    private ConcurrentLinkedQueue<MakeupItem> deferredMakeups = new ConcurrentLinkedQueue<>();

    /**
     * True from refreshMakeup until cancelRefresh or onRefreshFinished; while it is set, new apply
     * tasks are refused and addMakeup defers items.
     */
    private boolean refreshing = false;
    private final Object lock = new Object();
    /**
     * Shared completion callback for normal renders; it tells the view onRenderFinished unless the
     * view has already gone.
     */
    private GLOffscreenRenderEngine.RenderDoneCallback renderCallback = new GLOffscreenRenderEngine.RenderDoneCallback() {
        @Override
        public void onDone() {
            Debug.debug("onGLRenderCompleted");
            CaptureCallbacks.CaptureListener view = getView();
            if (view == null) {
                return;
            }
            view.onRenderFinished();
        }
    };

    public MakeupSeniorPresenter(CaptureCallbacks.CaptureListener view) {
        super(view);
        initEngines();
    }

    /**
     * Builds the GL stack in dependency order: the EGL thread first, then both renderers that post
     * work to it, then the offscreen engine that drives them. Finally it wraps the AR scene editor
     * for makeup parts and hair.
     */
    private void initEngines() {
        Application application = BaseApplication.getApplication();
        eglEngine = new EglEngine("MakeupSenior-EglEngine");
        eglEngine.start();
        // Both methods post to the EGL thread, so work the renderers mark for the main thread also
        // runs on the EGL thread.
        TaskDispatcher taskDispatcher = new TaskDispatcher() {
            @Override
            public void postToRenderThread(Runnable r) {
                eglEngine.post(r);
            }

            @Override
            public void postToMainThread(Runnable r) {
                eglEngine.post(r);
            }
        };

        beautyEffect = new BeautyRenderer(application, true, taskDispatcher);
        boolean taxRateIsIndia = LocationUtils.isIndia();
        // Mid-brow protection in the beauty renderer is enabled only when LocationUtils.isIndia
        // returns true.
        beautyEffect.setMidBrowProtect(taxRateIsIndia);

        arRenderer = new ArKernelRenderer(application, true, taskDispatcher, plistDataType, PlistDataSource.instance);
        ARSceneEditor arEditor = arRenderer.getArEditor();
        arRenderer.setDrawingEnabled(true);

        bitmapSource = new BitmapRenderer();
        // The engine's scheduler differs from the renderers' scheduler: it posts render work with
        // post, but routes main-thread work through runOnThread.
        arController = new GLOffscreenRenderEngine(bitmapSource, new TaskScheduler() {
            @Override
            public void postToRenderThread(Runnable r) {
                eglEngine.post(r);
            }

            @Override
            public void postToMainThread(Runnable r) {
                eglEngine.runOnThread(r);
            }
        });

        // The engine is started only after both renderers are registered with it.
        arController.addRenderer(beautyEffect);
        arController.addRenderer(arRenderer);
        arController.start();
        // makeupManager and hairEditor both wrap the scene editor taken from arRenderer, so edits
        // made through either one show up in that renderer's output.
        makeupManager = new FaceLiftPartCache(arEditor);
        hairEditor = new ARHairEditor(arEditor);
        arEditor.addPlistListener(new ToggleLayerHandler());
    }

    /**
     * Ends a refresh as a failure: it clears the flag without taking lock and reports
     * onRenderFailed. Both a failed apply task and a face selection with no detection result lead
     * here.
     */
    private void onRefreshFinished() {
        refreshing = false;

        CaptureCallbacks.CaptureListener callback = getView();
        if (callback == null) {
            return;
        }
        callback.onRenderFailed();
    }

    public RectF getFaceRect(int rectIndex) {
        return EditorSession.getInstance().getFaceRect(rectIndex);
    }

    /**
     * The face detection task is cancelled before the engine stops, and interrupting it releases
     * its latch wait. Clearing the source bitmap is queued on the GL thread before stop(true) is
     * called. The singleton state is cleared last, so the next session starts empty.
     */
    public void release() {
        if (faceDetectTask != null) {
            faceDetectTask.cancel(true);
            faceDetectTask = null;
        }
        arController.postToGlThread(new Runnable() {
            @Override
            public void run() {
                bitmapSource.setBitmap(null);
            }
        });
        arController.stop(true);
        eglEngine.release(null);
        if (makeupTask != null) {
            makeupTask.cancel(true);
            makeupTask = null;
        }
        MakeupSeniorState.getInstance().clearAll();
        ThemeMakeupManager.getInstance().clearRecentConcretes();
        RecentMakeupCache.getInstance().clear();
        EditorSession.getInstance().clearSession();
        BeautyFaceLiftManager.getInstance().reset();
        MaterialListManager.getInstance().clearCache();
    }

    /**
     * Runs the same beauty pass as renderFaceLift, but the completion callback reports onPrepare
     * instead of onRenderFinished.
     */
    public void setBeautyLevels(int smoothLevel, int brightLevel) {
        applyBeautyParams(smoothLevel, brightLevel, new GLOffscreenRenderEngine.RenderDoneCallback() {
            @Override
            public void onDone() {
                CaptureCallbacks.CaptureListener callback = getView();
                if (callback == null) {
                    return;
                }
                callback.onPrepare();
            }
        });
    }

    /**
     * Outcome of MakeupApplyTask. success becomes false only when an exception is caught. applied
     * mirrors whether any item failed its plist check, and it is private, so only the enclosing
     * presenter reads it.
     */
    public static class TaskResult {
        private boolean applied;
        private boolean success;

        private void setApplied(boolean applied) {
            this.applied = applied;
        }

        private boolean isApplied() {
            return applied;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Background task that checks each pending item's plist data and rolls back the selection
     * state for any item that failed. The items themselves are applied afterwards on the main
     * thread in applyResult.
     */
    private class MakeupApplyTask extends AsyncTask<Void, Void, TaskResult> {

        private long makeupId;

        private MakeupApplyTask(long makeupId) {
            this.makeupId = makeupId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A negative id skips the toggle notification, so callers can refresh without marking
            // any item as toggled.
            if (makeupId < 0) {
                return;
            }
            CaptureCallbacks.CaptureListener callback = getView();
            if (callback == null) {
                return;
            }
            callback.onToggleChanged(true, makeupId);
        }

        @Override
        protected TaskResult doInBackground(Void... params) {
            TaskResult result = new TaskResult();
            if (pendingMakeups == null) {
                result.setSuccess(false);
                return result;
            }
            boolean applyParamFailed = false;
            // Captured before the loop so the final rollback can restore the theme and recent
            // concretes as they stood before this refresh began.
            ThemeMakeupConcrete oldThemeConcrete = MakeupSeniorState.getInstance().getThemeMakeup();
            RecentMakeupConcrete recentConcrete = MakeupSeniorState.getInstance().getLastRecentMakeup();
            // True when a non-none theme or a recent makeup exists. When it is false, a failure
            // also resets the download state for the selected face index.
            boolean recentlyApplied = ((oldThemeConcrete != null && !ThemeMakeupManager.isNoneMakeup(oldThemeConcrete)) || recentConcrete != null);
            try {
                result.setSuccess(true);
                Iterator<MakeupItem> iterator = pendingMakeups.iterator();
                while (iterator.hasNext()) {
                    MakeupItem makeupResolver = iterator.next();
                    EditState editState = makeupResolver.createResolver();
                    if (!editState.isApplied()) {
                        // Items whose state is not applied leave the queue and will not be
                        // applied, but the checks below still run for them in this pass.
                        iterator.remove();
                    }
                    if (editState.isLocked()) {
                        watermark = null;
                    }
                    // Dirty items skip all plist checks and stay queued as they are.
                    if (editState.isDirty()) {
                        continue;
                    }
                    PlistDataBase dataType = editState.getPlistData();
                    if (dataType != null) {
                        if (!dataType.isParseFailed()) {
                            if (dataType instanceof WatermarkPlistData) {
                                watermark = ((WatermarkPlistData) dataType).getWatermark();
                            } else if (makeupResolver instanceof BlusherMakeupProcessor) {
                                MakeupPartColor blusher = ((ParamPlistData) dataType).getExtra();
                                if (blusher == null || blusher.isParseFailed()) {
                                    long materialId = ((BlusherMakeupProcessor) makeupResolver).getBlusherMaterialId();
                                    MaterialListManager.getInstance().resetDownloadState(materialId, 601);
                                    long stateValue = MakeupSeniorState.getInstance().getValue(601);
                                    MakeupSeniorState.getInstance().setOverrideValue(601, stateValue);
                                    applyParamFailed = true;
                                    continue;
                                }
                            }
                        } else {
                            // Plist data that failed to parse counts as a failure for this item.
                            applyParamFailed = true;
                        }
                    } else {
                        // Blusher (item 3) also needs an override for the blusher color part
                        boolean defaultMakeupResult = makeupResolver.getItemId() == 3
                                ? MakeupSeniorState.getInstance().getOverrideValue(601) > 0 && makeupResolver.getMaterialId() > 0
                                : makeupResolver.getMaterialId() > 0;
                        // With no plist data, a chosen material counts as a failure. Item 3 also
                        // needs a positive override under key 601. For example, item 3 with
                        // material 12 and override 0 is not a failure, while item 5 with material
                        // 12 is.
                        if (defaultMakeupResult) {
                            applyParamFailed = true;
                        }
                    }

                    // applyParamFailed is never reset inside the loop, so once it is set, every
                    // later item in the same pass also goes through this rollback.
                    if (applyParamFailed) {
                        int partId = makeupResolver.getItemId();
                        if (!recentlyApplied) {
                            int selectedIndex = MakeupSeniorState.getInstance().getFaceIndex();
                            long partValue = MakeupSeniorState.getInstance().getOverrideValue(selectedIndex);
                            MaterialListManager.getInstance().resetDownloadState(partValue, selectedIndex);
                        }
                        // Blusher rolls back two overrides, 601 and 3, while every other part
                        // rolls back only its own item id.
                        if (partId == 3) {
                            long blusherBackupValue = MakeupSeniorState.getInstance().getValue(601);
                            long blusherSelectedValue = MakeupSeniorState.getInstance().getValue(3);
                            MakeupSeniorState.getInstance().setOverrideValue(601, blusherBackupValue);
                            MakeupSeniorState.getInstance().setOverrideValue(3, blusherSelectedValue);
                        } else {
                            long backupValue = MakeupSeniorState.getInstance().getValue(partId);
                            MakeupSeniorState.getInstance().setOverrideValue(partId, backupValue);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception returns early with success false and applied still false, so
                // onPostExecute takes the applyResult path, which then calls onRefreshFinished.
                e.printStackTrace();
                result.setSuccess(false);
                return result;
            }

            result.setApplied(applyParamFailed);
            // When any item failed, the previous theme concrete is deleted and the recent concrete
            // is added back.
            if (applyParamFailed) {
                if (oldThemeConcrete != null) {
                    MakeupDownloadUtil.deleteConcrete(oldThemeConcrete, null);
                }
                if (recentConcrete != null) {
                    MakeupDownloadUtil.addRecentConcrete(recentConcrete);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            super.onPostExecute(result);
            CaptureCallbacks.CaptureListener callback = getView();
            if (callback == null) {
                return;
            }
            // A failed plist check ends the refresh without rendering: the flag is cleared, all
            // queued items are dropped, and the view gets onFinish.
            boolean isApplied = result.isApplied();
            if (isApplied) {
                cancelRefresh();
                clearPendingMakeups();
                callback.onFinish();
                return;
            }

            applyResult(result);
        }

        /**
         * Drains the queue and applies each item to the plist editor for the session's first face
         * index. index remembers the last selectable item, and -2 means none was selectable. For
         * example, with A (selectable, index 4) followed by B (not selectable), the view is told
         * 4, and the log line prints B's index.
         */
        private void applyResult(TaskResult result) {
            MakeupItem lastMakeup = null;
            int index = -2;

            if (result.isSuccess()) {
                while (!pendingMakeups.isEmpty()) {
                    lastMakeup = pendingMakeups.poll();
                    ARPlistEditor plistEditor = makeupManager.getOrCreatePart(EditorSession.getInstance().getFirstIndex());
                    lastMakeup.apply(plistEditor, hairEditor);
                    if (lastMakeup.isSelectable()) {
                        index = lastMakeup.getIndex();
                    }
                }

                if (index != -2) {
                    CaptureCallbacks.CaptureListener callback = getView();
                    if (callback != null) {
                        callback.onIndexChanged(index);
                    }
                    Debug.debug("set last part alpha" + lastMakeup.getIndex());
                }
                // A single render covers all applied items. After success, refreshing stays set
                // until cancelRefresh or onRefreshFinished clears it.
                arController.requestRender(renderCallback);
                Debug.debug("update makeup effect");
            } else {
                onRefreshFinished();
            }
        }
    }

    /**
     * Sends the last loaded pixels and the toggled beauty parts to the beauty renderer, then the
     * current face data, and requests a render.
     */
    private void applyBeautyParams(final int smoothLevel, final int brightLevel, final GLOffscreenRenderEngine.RenderDoneCallback callback) {
        beautyEffect.setImageBuffer(pixelBuffer, frameWidth, frameHeight);
        beautyEffect.setPartEnabled(RtEffectBeautyPart.REMOVE_POUCH, CameraSettings.isBeautyDiluteBlackEye());
        beautyEffect.setPartEnabled(RtEffectBeautyPart.BRIGHT_EYE, CameraSettings.isBeautyBrisk());
        beautyEffect.setPartEnabled(RtEffectBeautyPart.WHITE_TEETH, CameraSettings.isBeautyWhitenTeeth());
        beautyEffect.setPartEnabled(RtEffectBeautyPart.FACE_COLOR, true);
        beautyEffect.setPartEnabled(RtEffectBeautyPart.BLUR, true);
        // Smoothing is capped at 70 percent strength: a level of 50 gives 50 / 100 × 0.7 = 0.35.
        // Brightness maps straight through, so 50 gives 0.5.
        beautyEffect.setPartAlpha(RtEffectBeautyPart.BLUR, ((float) smoothLevel) / 100.f * 0.7f);
        beautyEffect.setPartAlpha(RtEffectBeautyPart.FACE_COLOR, ((float) brightLevel) / 100.f);

        FaceDetectionResult faceDetectionResult = EditorSession.getInstance().getDetector();
        arController.setFaceData(FaceResultConverter.toArcoreResult(faceDetectionResult));
        arController.requestRender(callback);
    }

    /**
     * Detects faces and loads the photo into the engine. The latch holds the background thread
     * until the engine reports the load, so the view hears onFaceDetected only once the image is
     * in place.
     */
    private class FaceDetectTask extends AsyncTask<Void, FaceDetectionResult, FaceDetectionResult> {
        private CountDownLatch latch = new CountDownLatch(1);
        private BitmapHolder resourceHolder = BitmapHolder.getInstance();

        private FaceDetectionResult detectFace(Bitmap bitmap) {
            // A non-null result is stored in the session and prefetch runs; a null result leaves
            // the earlier session detection as it was.
            FaceDetectionResult result = FaceDetector.detectFaces(bitmap, 56L);
            if (result != null) {
                EditorSession.getInstance().setDetector(result);
                EditorSession.getInstance().prefetch();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            CaptureCallbacks.CaptureListener callback = getView();
            if (callback == null) {
                return;
            }
            callback.onFaceStateChanged(true, 0L);
        }

        @Override
        protected FaceDetectionResult doInBackground(Void... params) {
            // With no holder or no valid bitmap, the task returns null and the view receives
            // onFaceDetected(null).
            if (resourceHolder == null) {
                return null;
            }
            Bitmap loadedBitmap = resourceHolder.getBitmap();
            if (!BitmapUtil.isValid(loadedBitmap)) {
                return null;
            }
            NoOpLogger.log("高级美妆处理图片尺寸：" + loadedBitmap.getHeight() + "*" + loadedBitmap.getWidth());
            FaceDetectionResult faceResult = detectFace(loadedBitmap);
            // The load callback counts the latch down whether the load succeeded or failed.
            loadBitmap(loadedBitmap, new GLOffscreenRenderEngine.LoadCallback() {
                @Override
                public void onResult(boolean success) {
                    latch.countDown();
                }
            });
            watermarkEnabled = CameraSettings.isSettingShowWater();
            try {
                // If the wait is interrupted, for example by cancel(true) in release, the
                // interrupt is logged and the detection result is still returned.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return faceResult;
        }

        @Override
        protected void onPostExecute(FaceDetectionResult faceResult) {
            super.onPostExecute(faceResult);
            CaptureCallbacks.CaptureListener callback = getView();
            if (callback == null) {
                return;
            }
            callback.onFaceDetected(faceResult);
        }
    }

    /**
     * Starts an apply task only when none is running; a call made during a refresh is dropped, not
     * queued. lock makes the check and set of refreshing atomic against cancelRefresh.
     */
    public void refreshMakeup(long id) {
        synchronized (lock) {
            Debug.debug("onRefreshMakeup");
            if (!refreshing) {
                refreshing = true;
                makeupTask = new MakeupApplyTask(id);
                makeupTask.executeOnExecutor(ExecutorUtil.getExecutor());
            }
        }
    }

    /**
     * On the first call, creates the history wrapper and records the resolver's two plists, index
     * 0 as the base and index 1 as the sticker, as its first change. Every call then loads the
     * bitmap as the eraser mask.
     */
    public void renderFrame(Bitmap bitmap) {
        if (arEditor == null) {
            arEditor = new ARHistory(arRenderer.getArEditor());
            ResolveResult result = new PairPlistResolver().resolve(null);
            if (result != null) {
                BasicPlistData plistData = (BasicPlistData) result.getPlists().get(0);
                BasicPlistData stickerData = (BasicPlistData) result.getPlists().get(1);
                arEditor.recordChange(plistData, stickerData);
            }
        }
        arController.loadEraserMask(bitmap);
    }

    Bitmap getRenderedBitmap() {
        return arController.getBitmap();
    }

    /**
     * Copies the pixels into a direct native-order buffer that is reused while the byte size stays
     * the same. A 1000×800 ARGB_8888 bitmap needs 3,200,000 bytes, and a bitmap of a different
     * size allocates a new buffer.
     */
    void loadBitmap(final Bitmap loadedBitmap, GLOffscreenRenderEngine.LoadCallback callback) {
        if (BitmapUtil.isValid(loadedBitmap)) {
            frameWidth = loadedBitmap.getWidth();
            frameHeight = loadedBitmap.getHeight();
            int maxSize = loadedBitmap.getAllocationByteCount();
            if (pixelBuffer == null || pixelBuffer.capacity() != maxSize) {
                pixelBuffer = ByteBuffer.allocateDirect(maxSize).order(ByteOrder.nativeOrder());
            }
            ((Buffer) pixelBuffer).position(0);
            loadedBitmap.copyPixelsToBuffer(pixelBuffer);
        }
        // The image is handed to the engine even when it is invalid, so the engine still calls
        // back and a waiting latch is released.
        arController.loadImage(loadedBitmap, callback);
        arController.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                if (!BitmapUtil.isValid(loadedBitmap)) {
                    return;
                }
                // The source gets its own mutable ARGB_8888 copy, so later source swaps and draws
                // never touch the caller's bitmap.
                Bitmap backgroundBitmap = loadedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmapSource.setBitmap(backgroundBitmap);
            }
        });
    }

    /**
     * Pushes pixelBuffer with this bitmap's size, so the same bitmap must have been loaded through
     * loadBitmap first. Skin segmentation and the texture upload run on the GL thread because the
     * GL calls need its context.
     */
    public void detectSkinMask(final Bitmap loadedBitmap, FaceDetectionResult faceResult) {
        arRenderer.pushCameraFrameAsync(pixelBuffer, loadedBitmap.getWidth(), loadedBitmap.getHeight());
        arController.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                MTSegment skinMaskResult = SkinSegmenter.segmentSkin(loadedBitmap);
                if (skinMaskResult == null) {
                    Debug.info("detect skin mask failed.");
                    return;
                }
                // The mask is one byte per pixel; the kernel takes it as a texture.
                Texture maskTexture = TextureFactory.createTexture(skinMaskResult.width, skinMaskResult.height);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture.getId());
                // The mask is uploaded one byte per pixel with unpack alignment 1, so a row width
                // that is not a multiple of four, such as 101, is still read as exactly 101 bytes
                // per row.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, skinMaskResult.width, skinMaskResult.height,
                        0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(skinMaskResult.maskData));
                arRenderer.pushMaskTexture(maskTexture.getId(), skinMaskResult.width, skinMaskResult.height);
            }
        });
    }

    /**
     * While idle, the item is queued and the face index is set to its item id. During a refresh it
     * goes to the end of the deferred queue, and remove drops an equal earlier entry so repeated
     * taps leave one copy.
     */
    public void addMakeup(MakeupItem makeup) {
        if (makeup == null) {
            return;
        }
        if (!refreshing) {
            pendingMakeups.add(makeup);
            MakeupSeniorState.getInstance().setFaceIndex(makeup.getItemId());
            Debug.debug("set makeup" + makeup.toString());
        } else {
            deferredMakeups.remove(makeup);
            deferredMakeups.add(makeup);
        }
    }

    public boolean hasPendingMakeups() {
        return !pendingMakeups.isEmpty();
    }

    public void clearPendingMakeups() {
        pendingMakeups.clear();
    }

    /**
     * Makes sure a plist part exists for the face, pushes the detection result, and reports
     * onRenderInitialized once the render completes. With no detection, the view is told
     * onRenderFailed right away.
     */
    public void renderDefaultFaceLift(int currentFaceIndex) {
        Debug.debug("renderDefaultFaceLift...faceIndex=" + currentFaceIndex);
        FaceDetectionResult faceDetectionResult = EditorSession.getInstance().getDetector();
        if (faceDetectionResult == null) {
            getView().onRenderFailed();
            return;
        }
        makeupManager.getOrCreatePart(currentFaceIndex);
        arController.setFaceData(FaceResultConverter.toArcoreResult(faceDetectionResult));
        arController.requestRender(new GLOffscreenRenderEngine.RenderDoneCallback() {
            @Override
            public void onDone() {
                CaptureCallbacks.CaptureListener callback = getView();
                if (callback == null) {
                    return;
                }
                callback.onRenderInitialized();
            }
        });
    }

    public void renderFaceLift(int smoothLevel, int brightLevel) {
        applyBeautyParams(smoothLevel, brightLevel, renderCallback);
    }

    /**
     * Each call replaces the field, so release cancels only the most recent detection task.
     */
    public void detectFace() {
        faceDetectTask = new FaceDetectTask();
        faceDetectTask.executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * Snapshots every face index in the session; resetPart later restores from these snapshots.
     */
    public void refreshFaceModels(int seqNo) {
        EditorSession session = EditorSession.getInstance();
        MakeupSeniorState.getInstance().getValue(session.getFirstIndex());
        BeautyFaceLiftManager.getInstance().createSnapshots(session.getIndices());
    }

    public boolean hasDeferredMakeups() {
        return !deferredMakeups.isEmpty();
    }

    /**
     * Removes every queued item with this item id, not just the first one.
     */
    public void removeMakeup(int id) {
        Iterator<MakeupItem> iterator = pendingMakeups.iterator();
        while (iterator.hasNext()) {
            MakeupItem m = iterator.next();
            if (m.getItemId() == id) {
                iterator.remove();
            }
        }
    }

    /**
     * Pushes the stored detection result to the engine without rendering; with no detection, the
     * refresh ends as a failure.
     */
    public void onFaceSelected(int seqNo) {
        FaceDetectionResult faceDetectionResult = EditorSession.getInstance().getDetector();
        if (faceDetectionResult != null) {
            arController.setFaceData(FaceResultConverter.toArcoreResult(faceDetectionResult));
        } else {
            onRefreshFinished();
        }
    }

    /**
     * Moves all deferred items into the pending queue in their order, ready for the next
     * refreshMakeup.
     */
    public void flushDeferredMakeups() {
        if (deferredMakeups.isEmpty()) {
            return;
        }
        pendingMakeups.addAll(deferredMakeups);
        deferredMakeups.clear();
    }

    /**
     * The same id drives the state reload, the snapshot restore and the session index, so all
     * three switch to the same face together.
     */
    public void resetPart(int blemishId) {
        MakeupSeniorState.getInstance().loadFace(blemishId);
        BeautyFaceLiftManager.getInstance().restoreSnapshot(blemishId);
        EditorSession.getInstance().setIndex(blemishId);
    }

    Bitmap getSourceBitmap() {
        return bitmapSource.getBitmap();
    }

    /**
     * The view hears onMaterialsReady right after the load call returns, without waiting for the
     * engine to confirm the load.
     */
    public void applyThemeMakeup(String themePath) {
        arController.loadImageFile(themePath);
        CaptureCallbacks.CaptureListener callback = getView();
        callback.onMaterialsReady();
    }

    /**
     * For each part, stores the level against the part's material id and sets the layer alpha,
     * then renders once. The material id comes from the stored value, or from the override when
     * that value is negative. Only ids above zero are saved. A level of 80 becomes alpha 0.8.
     */
    public void setPartAlphas(HashMap<PartPosition, Integer> alphaMap) {
        int currentPart = EditorSession.getInstance().getFirstIndex();
        ARPlistEditor plistEditor = makeupManager.getOrCreatePart(currentPart);
        for (Map.Entry<PartPosition, Integer> entry : alphaMap.entrySet()) {
            PartPosition position = entry.getKey();
            int level = entry.getValue();
            long materialId = MakeupSeniorState.getInstance().getValue(position.getNativeValue());
            if (materialId < 0) {
                materialId = MakeupSeniorState.getInstance().getOverrideValue(position.getNativeValue());
            }
            if (materialId > 0) {
                if (position == PartPosition.HAIR) {
                    MakeupSeniorState.getInstance().setIntPosition(materialId, level);
                } else {
                    MakeupSeniorState.getInstance().setIntValue(materialId, level);
                }
            }
            // The blusher colour level is saved under its own native key first, and only then is
            // the alpha applied to the blusher layer.
            if (position == PartPosition.BLUSHER_COLOR) {
                position = PartPosition.BLUSHER;
            }
            if (position == PartPosition.HAIR) {
                hairEditor.setHairAlpha(level / 100.f);
            } else {
                plistEditor.adjustAlpha(position.getARPlistDataType(), level / 100.0F);
            }
            Debug.debug("set part alpha " + level + "@" + position);
        }
        arController.requestRender(renderCallback);
    }

    /**
     * Takes lock so clearing the flag cannot interleave with the check-and-set in refreshMakeup.
     */
    public void cancelRefresh() {
        synchronized (lock) {
            refreshing = false;
        }
    }

    /**
     * Turns on the flaw removal parts, then on the GL thread detects blemish rectangles in the
     * current output and passes their mask to the beauty renderer. If the mask is null, the parts
     * stay on with no external image. Nothing here requests a render.
     */
    public void renderRemoveSpots() {
        beautyEffect.setPartEnabled(RtEffectBeautyPart.FLECK_FLAW, true);
        beautyEffect.setPartEnabled(RtEffectBeautyPart.NEED_FLECK_FLAW_MASK_DETECT, true);
        arController.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                Bitmap skinNevusBitmap = arController.getBitmap();
                List<RectF> skinNevusRectResult = NevusDetector.detectNevusRects(skinNevusBitmap, EditorSession.getInstance().getDetector());
                int textureWidth = skinNevusBitmap.getWidth();
                int textureHeight = skinNevusBitmap.getHeight();
                ByteBuffer nevusMaskByteBuffer = NevusDetector.buildMaskBuffer(
                        skinNevusRectResult, textureWidth, textureHeight
                );
                if (nevusMaskByteBuffer == null) {
                    Debug.info("renderRemoveSpots failed, because detecting nevus result is empty.");
                    return;
                }
                beautyEffect.setExternalImage(nevusMaskByteBuffer, textureWidth, textureHeight);
            }
        });
    }

    /**
     * On the GL thread, swaps in a blank ARGB_8888 source of the output's size. It renders once
     * with layers from ERASER_END onward hidden, copies the blank source, then also hides layers
     * from ERASER_START onward and renders again. Afterwards it restores the real source and
     * re-shows every layer it hid. The copy and the final blank bitmap go to onBitmapsReady.
     */
    public void renderEraser() {
        arController.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                Bitmap backgroundBitmap = bitmapSource.getBitmap();
                Bitmap makeupBitmap = arController.getBitmap();
                Bitmap blackBitmap = Bitmap.createBitmap(makeupBitmap.getWidth(), makeupBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                bitmapSource.setBitmap(blackBitmap);
                List<PlistDataBase> dataTypes = arRenderer.getArEditor().getPlistDataList();
                List<PlistDataBase> updatedList = new ArrayList<>();
                int indexEnd = plistDataType.getLayerIndex(ARPlistDataType.ERASER_END, null);
                for (PlistDataBase plistData : dataTypes) {
                    int index = plistDataType.getLayerIndex(plistData.getType(), null);
                    boolean eraserMask = index >= indexEnd && plistData.isPartVisible();
                    if (eraserMask) {
                        plistData.setPartVisible(false);
                        plistData.refresh();
                        updatedList.add(plistData);
                    }
                }
                arController.requestRender(null);
                Bitmap blackBitmapCopy = blackBitmap.copy(Bitmap.Config.ARGB_8888, true);
                int startIndex = plistDataType.getLayerIndex(ARPlistDataType.ERASER_START, null);
                // Layers hidden in the first pass already report not visible, so each layer is
                // added to updatedList at most once.
                for (PlistDataBase data : dataTypes) {
                    int index = plistDataType.getLayerIndex(data.getType(), null);
                    boolean eraserStartMask = index >= startIndex && data.isPartVisible();
                    if (eraserStartMask) {
                        data.setPartVisible(false);
                        data.refresh();
                        updatedList.add(data);
                    }
                }
                arController.requestRender(null);
                bitmapSource.setBitmap(backgroundBitmap);
                for (PlistDataBase data : updatedList) {
                    data.setPartVisible(true);
                    data.refresh();
                }
                CaptureCallbacks.CaptureListener callback = getView();
                if (callback != null) {
                    callback.onBitmapsReady(blackBitmapCopy, blackBitmap);
                }
            }
        });
    }

    /**
     * Single-pass variant of renderEraser that hides layers strictly after ERASER_END plus the
     * hair layer. It renders once against a blank source, restores everything, and hands the blank
     * bitmap and the hair values to the view.
     */
    public void renderEraserKeepHair() {
        arController.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                Bitmap backgroundBitmap = bitmapSource.getBitmap();
                Bitmap makeupBitmap = arController.getBitmap();
                Bitmap blackBitmap = Bitmap.createBitmap(makeupBitmap.getWidth(), makeupBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                bitmapSource.setBitmap(blackBitmap);
                List<PlistDataBase> dataTypes = arRenderer.getArEditor().getPlistDataList();
                List<PlistDataBase> updatedList = new ArrayList<>();
                int hairIndex = plistDataType.getLayerIndex(ARPlistDataType.HAIR, null);
                int eraserEnd = plistDataType.getLayerIndex(ARPlistDataType.ERASER_END, null);
                for (PlistDataBase plistData : dataTypes) {
                    int index = plistDataType.getLayerIndex(plistData.getType(), null);
                    boolean eraseredMask = (index > eraserEnd || index == hairIndex) && plistData.isPartVisible();
                    if (eraseredMask) {
                        plistData.setPartVisible(false);
                        plistData.refresh();
                        updatedList.add(plistData);
                    }
                }
                arController.requestRender(null);
                bitmapSource.setBitmap(backgroundBitmap);
                for (PlistDataBase data : updatedList) {
                    data.setPartVisible(true);
                    data.refresh();
                }
                CaptureCallbacks.CaptureListener callback = getView();
                if (callback != null) {
                    callback.onLandmarksDetected(blackBitmap, hairEditor.getHairValues());
                }
            }
        });
    }

    /**
     * Copies the source bitmap and draws the current watermark onto the copy, choosing its
     * language: simplified Chinese gives ZH_CN, any other Chinese locale gives ZH, and everything
     * else gives EN.
     */
    private class MakeupSeniorSnapshotTask implements Runnable {

        private ARWatermark.SpecificLanguage resolveLanguage() {
            if (LocaleHelper.isSimplifiedChinese()) {
                return ARWatermark.SpecificLanguage.ZH_CN;
            } else if (LocaleHelper.isChinese()) {
                return ARWatermark.SpecificLanguage.ZH;
            } else {
                return ARWatermark.SpecificLanguage.EN;
            }
        }

        @Override
        public void run() {
            Bitmap backgroundBitmap = bitmapSource.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            ARWatermark.WatermarkRenderer.DEFAULT.draw(watermark, resolveLanguage(), backgroundBitmap);
            CaptureCallbacks.CaptureListener callback = getView();
            if (callback == null) {
                return;
            }
            callback.onImageReady(backgroundBitmap);
        }
    }

    /**
     * Without watermarking, the source bitmap itself is returned synchronously. With watermarking,
     * the copy is drawn and delivered from the executor.
     */
    public void takeSnapshot() {
        if (!watermarkEnabled || watermark == null) {
            getView().onImageReady(bitmapSource.getBitmap());
            return;
        }
        ExecutorUtil.execute(new MakeupSeniorSnapshotTask());
    }
}
