/*
 * Maps face-detection bounds into view coordinates and passes them to registered listeners.
 * onRectsChanged keeps the visible rect, onDataReceived sets rotation from the packet's height
 * field, and onFaceResult builds a matrix that rotates, scales to the visible rect and offsets to
 * its corner before mapping each face bounds. The pools supply the output list and rects, with new
 * objects made when a pool returns null.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.DataListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.util.ObjectPool;
import com.lanredor.library.camera.util.RectUtils;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceListener;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 人脸矩形组件
 */
public class FaceRectComponent implements RectChangeListener, DataListener,
        FaceListener {
    private Matrix matrix;
    /**
     * Area the faces are mapped into; its size sets the scale and its top-left sets the offset.
     */
    private final Rect visibleRect = new Rect();
    private final RectF sourceRect = new RectF();
    private final RectF targetRect = new RectF();
    private ObjectPool<List<RectF>> listPool = new ObjectPool<>(4);
    private ObjectPool<RectF> rectPool = new ObjectPool<>(8);
    private List<FaceRectListener> listeners = new ArrayList<>();
    /**
     * Rotation in degrees; onFaceResult adds 270 to it modulo 360 before mapping.
     */
    private int rotation;

    public FaceRectComponent(MTCamera.Builder host) {
        host.addComponent(this);
    }

    @Override
    public void attachGraph(NodeGraph graph) {

    }

    private List<RectF> acquireList() {
        List<RectF> list = listPool.acquire();
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    private void notifyListeners(MTFaceResult faceResult, List<RectF> mappedFaces) {
        FaceRectListener listener;
        // The update clause runs after each next(), so every listener is called once, in the order
        // added; an empty list calls nothing.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onFacesMapped(faceResult, mappedFaces, visibleRect))
            listener = (FaceRectListener) iterator.next();

    }

    /**
     * Matrix order: rotate by -rotation about the origin, shift back into positive coordinates,
     * scale to visibleRect, then offset to its corner. Example with rotation 90, width and height
     * 1, and visibleRect 0,0,1080,1440: point (x, y) goes to (y, 1 - x), so a face from (0.1, 0.2)
     * to (0.3, 0.4) becomes x 0.2 to 0.4 and y 0.7 to 0.9, then 216 to 432 by 1008 to 1296 pixels.
     */
    private void mapFaces(List<RectF> faces, List<RectF> mapped, int width, int height, int rotation) {
        // With no faces, mapped is left as it was.
        if (faces == null || faces.isEmpty())
            return;
        if (matrix == null)
            matrix = new Matrix();
        RectUtils.rotateRectForward(rotation, sourceRect, targetRect);
        matrix.reset();
        matrix.setRotate(-rotation);
        // Rotation 0, or any value that is not 90, 180 or 270, needs no shift.
        switch (rotation) {
            case 180:
                matrix.postTranslate(height, width);
                break;
            case 90:
                matrix.postTranslate(0, width);
                break;
            case 270:
                matrix.postTranslate(height, 0);
                break;
        }
        // A zero-size visibleRect gives zero scale, so every mapped rect shrinks to its corner.
        float scaleX = (float) visibleRect.width() / (float) width;
        float scaleY = (float) visibleRect.height() / (float) height;
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(visibleRect.left, visibleRect.top);
        for (int i = 0; i < faces.size(); i++) {
            RectF face = (RectF) faces.get(i);
            // Null bounds are skipped, so mapped can be shorter than faces. Each face is copied
            // into a pooled rect before mapping, which leaves the detector's rects unchanged.
            if (face != null) {
                RectF target = acquireRect();
                target.set(face);
                matrix.mapRect(target);
                mapped.add(target);
            }
        }
    }

    private RectF acquireRect() {
        RectF rect = (RectF) rectPool.acquire();
        if (rect == null)
            rect = new RectF();
        return rect;
    }

    @Override
    public long computeOption(MTAiEngineFrame frame) {
        return 1L;
    }

    @Override
    public void onRectsChanged(RectF sourceRect, boolean visibleRectChanged, Rect visibleRect, boolean targetRectChanged, Rect targetRect) {
        // The visible rect is copied only when flagged as changed, while sourceRect is replaced on
        // every call.
        if (visibleRectChanged){
            this.visibleRect.set(visibleRect);
        }
        this.sourceRect.set(sourceRect);
    }

    @Override
    public void onDataReceived(PipelineState dataPacket) {
        this.rotation = dataPacket.height;
    }

    public void addListener(FaceRectListener listener) {
        // Listeners equal to one already added are ignored.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void onFaceResult(MTAiEngineFrame frame, MTFaceResult faceResult) {
        // A missing result or faces array still notifies listeners, with both arguments null, so
        // listeners must accept nulls.
        if (faceResult == null || faceResult.faces == null) {
            notifyListeners((MTFaceResult) null, (List) null);
            return;
        }
        List<RectF> rawFaces = new ArrayList<>(faceResult.faces.length);
        MTFace[] faces = faceResult.faces;
        for (MTFace mtFace : faces) {
            rawFaces.add(mtFace.faceBounds);
        }
        List<RectF> mappedFaces = acquireList();
        // With width and height of 1, the scale equals visibleRect's size in pixels, so bounds in
        // the 0 to 1 range span the visible rect. The angle shifts by 270: a rotation of 90 maps
        // with 0, 0 with 270, and 180 with 90.
        mapFaces(rawFaces, mappedFaces, 1, 1, (this.rotation + 270) % 360);
        notifyListeners(faceResult, mappedFaces);
    }

    @Override
    public void onDataStart() {

    }

    @Override
    public void onDataStop() {

    }

    public interface FaceRectListener {
        void onFacesMapped(MTFaceResult faceResult, List<RectF> mappedFaces, Rect visibleRect);
    }
}
