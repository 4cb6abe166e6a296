/*
 * Drives an offscreen GL pipeline that paints hair color onto a photo. A QuadRenderer draws the
 * engine output into a viewport sized by setViewSize, and an ArKernelRenderer added to the same
 * engine receives touch strokes and hair material data. initialize must be called first, because
 * most methods use engine or arRenderer without a null check. GL-side work is posted through
 * engine.postToGlThread. The ARDaubEditor is created lazily there by applyHairMaterial, so brush
 * calls and loadMaterial do nothing until a material has been applied.
 */
package com.lanredor.makeupsenior.hairdaub;

import android.graphics.Bitmap;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.TaskScheduler;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARDaubEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.HairDaubPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.HairMidPointsPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer.LayerOrder;
import com.lanredor.makeup.library.arcorekit.render.impl.QuadRenderer;
import com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel.ArKernelRenderer;
import com.lanredor.makeup.library.opengl.render.TextureDrawer;
import com.lanredor.makeup.library.opengl.render.Viewport;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.MaterialStorage;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.configuration.PlistDataSource;
import com.lanredor.makeupeditor.material.PlistDataFactory;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.material.resolver.impl.HeadPlistResolver;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupfacedetector.FaceResultConverter;

public class HairDaubController {
    private GLOffscreenRenderEngine engine;
    private QuadRenderer renderer;

    private ArKernelRenderer arRenderer;
    private ARDaubEditor arEditor;

    private Viewport drawBuffer = new Viewport();

    public void initialize(final TaskScheduler scheduler) {
        // Both dispatcher methods forward to the scheduler's render thread, so tasks the AR
        // renderer posts for either thread run there.
        arRenderer = new ArKernelRenderer(BaseApplication.getContext(), true, new TaskDispatcher() {
            @Override
            public void postToRenderThread(Runnable task) {
                scheduler.postToRenderThread(task);
            }

            @Override
            public void postToMainThread(Runnable task) {
                scheduler.postToRenderThread(task);
            }
        }, LayerOrder.DEFAULT, PlistDataSource.instance);

        renderer = new QuadRenderer() {
            @Override
            public void render(TextureDrawer drawer, GLOffscreenRenderEngine.TextureHolder holder) {
                setFilter(drawBuffer);
                super.render(drawer, holder);
            }
        };
        renderer.setClearColor(1.0f, 0.94f, 0.94f, 0.94f);

        engine = new GLOffscreenRenderEngine(renderer, scheduler);
        engine.addRenderer(arRenderer);
        engine.start();
    }

    public void setInputBitmap(Bitmap bitmap) {
        engine.loadImage(bitmap, null);
    }

    public void setFaceDetectionResult(FaceDetectionResult faceResult) {
        engine.setFaceData(FaceResultConverter.toArcoreResult(faceResult));
    }

    public void setActive() {
        if (engine != null) {
            engine.stop(false);
        }
    }

    public void setBrushSize(float brushSize) {
        if (arEditor == null) {
            return;
        }
        // The size is truncated to an int, so 12.8 becomes 12.
        arEditor.setBrushSize((int)brushSize);
    }

    public void setBrushMode(int mode) {
        if (arEditor == null) {
            return;
        }
        arEditor.setDaubMode(mode);
    }

    /**
     * Only stores the size; the renderer picks it up at its next render.
     */
    public void setViewSize(int width, int height) {
        drawBuffer.setWidth(width);
        drawBuffer.setHeight(height);
    }

    /**
     * Touch begin, move and end are forwarded unchanged to the AR renderer on the calling thread.
     */
    public void touchDown(float x, float y, int pointerId) {
        arRenderer.touchBegin(x, y, pointerId);
    }

    public void touchMove(float x, float y, int pointerId) {
        arRenderer.touchMove(x, y, pointerId);
    }

    public void touchUp(float x, float y, int pointerId) {
        arRenderer.touchEnd(x, y, pointerId);
    }

    public void setMaterialPath(String materialPath) {
        engine.loadImageFile(materialPath);
    }

    /**
     * Each call asks the engine for a render and passes it the callback for that render.
     */
    public void setCallback(GLOffscreenRenderEngine.RenderDoneCallback callback) {
        engine.requestRender(callback);
    }

    /**
     * Returns early before initialize(); otherwise the scale is applied on the GL thread, where
     * the quad renderer is used.
     */
    public void setHardness(final float hardness) {
        if (renderer == null) {
            return;
        }
        engine.postToGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.setScale(hardness);
            }
        });
    }

    public void setDrawPoint(final float x, final float y) {
        if (renderer == null) {
            return;
        }
        engine.postToGlThread(new Runnable() {
            @Override
            public void run() {
                renderer.setOffset(x, y);
            }
        });
    }

    public void applyHairMaterial(final long materialId,
                                  final int strengthPercent,
                                  final int layerIndex,
                                  final float[] hairMidPoints) {
        engine.postToGlThread(new Runnable() {
            @Override
            public void run() {
                // Created on first use on the GL thread by wrapping the AR renderer's editor;
                // later calls reuse it.
                if (arEditor == null) {
                    arEditor = new ARDaubEditor(arRenderer.getArEditor());
                }

                ThemeMakeupMaterial material = ThemeMaterialRepo.findById(materialId);
                // An unknown id ends the task without changing anything, leaving earlier hair data
                // in place.
                if (material == null) {
                    return;
                }

                // Materials downloaded online are read from external files and bundled ones from
                // assets. The hair plist path for this id is built under that storage.
                MaterialStorage storage = material.downloadedFromOnline()
                    ? MaterialStorage.EXTERNAL_FILES
                    : MaterialStorage.ASSETS;
                String midPlistPath = storage.appendAbsolutePath(MaterialStorage.Module.DEFAULT,
                    MaterialStorage.Scene.PICTURE, PartPosition.HAIR, materialId);
                HairMidPointsPlistData hairDaubPlistData = (HairMidPointsPlistData) PlistDataFactory.createPlistData(
                    ARPlistDataType.HAIR, midPlistPath, storage.getRootPath());

                if (hairDaubPlistData == null) {
                    return;
                }

                // Strength arrives as a percentage, so 75 becomes 0.75.
                hairDaubPlistData.setValue(strengthPercent / 100.0f);
                hairDaubPlistData.setHairMidPoints(hairMidPoints);

                HeadPlistResolver headPlistResolver = new HeadPlistResolver();
                // Only the first plist of the head resolve result is used as the head data. It is
                // paired with the hair mid-point data at the given layer index.
                ResolveResult result = headPlistResolver.resolve(null);
                if (result != null) {
                    HairDaubPlistData headDaubPlistData = (HairDaubPlistData) result.getPlists().get(0);
                    arEditor.setHairData(hairDaubPlistData, headDaubPlistData, layerIndex);
                    arEditor.setDaubMode(1);
                }
            }
        });
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        engine.loadEraserMask(maskBitmap);
    }

    /**
     * Returns at once if no material has been applied yet. Otherwise the mask is saved on the GL
     * thread, and the callback then runs on that thread with the same path.
     */
    public void loadMaterial(final String materialPath, final StringCallback callback) {
        if (arEditor == null) {
            return;
        }

        engine.postToGlThread(new Runnable() {
            @Override
            public void run() {
                arEditor.saveDaubMask(materialPath);
                if (callback != null) {
                    callback.onResult(materialPath);
                }
            }
        });
    }

    /**
     * Receives the mask path once loadMaterial has saved it.
     */
    public interface StringCallback {
        void onResult(String result);
    }
}
