/*
 * Builds face-mesh parameters for a kernel renderer from detected faces, using one 3D face
 * interface and ten 2D face interfaces made in the constructor. loadModel loads the 3D model once.
 * feedFaceInfo hands each frame's faces to the 3D interface, and the 3D getter and the pointer
 * accessors then read from that interface by face id. Each reconstructor getter refills one held
 * JNI object and returns that same instance, so an earlier reference sees the latest values.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;

import com.lanredor.libmt3dface.MTFace2DInterface;
import com.lanredor.libmt3dface.MTFace3DInterface;
import com.lanredor.libmt3dface.data.MTFace2DMesh;
import com.lanredor.libmt3dface.data.MTFace3DReconstructData;
import com.lanredor.libmt3dface.data.MTFaceInfo;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFace2DReconstructorInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelFace3DReconstructorInterfaceJNI;

public class FaceReconstructor {

    private static final String TAG = "a";
    /**
     * Volatile, so a load done on one thread is seen by loadModel on another; after a failed load
     * it stays false and the next call retries.
     */
    private volatile boolean modelLoaded;

    private MTFace3DInterface face3d;
    /**
     * Each face slot gets its own 2D interface, and this length of 10 caps how many faces
     * fillFace2DParams writes.
     */
    private MTFace2DInterface[] faceInterfaces = new MTFace2DInterface[10];
    /**
     * These three are fetched together on the first 3D fill and never refreshed, so later fills
     * keep taking triangle counts and texture coordinates from them.
     */
    private MTFace3DReconstructData primaryData;
    private MTFace3DReconstructData secondaryData;
    private MTFace3DReconstructData noLipsData;
    private ARKernelFace3DReconstructorInterfaceJNI jni3d = new ARKernelFace3DReconstructorInterfaceJNI();
    private ARKernelFace2DReconstructorInterfaceJNI jni25d = new ARKernelFace2DReconstructorInterfaceJNI();
    private ARKernelFace2DReconstructorInterfaceJNI jniBackground = new ARKernelFace2DReconstructorInterfaceJNI();

    public FaceReconstructor(Context context) {
        face3d = new MTFace3DInterface(context);
        for (int i = 0; i < faceInterfaces.length; i++) {
            faceInterfaces[i] = new MTFace2DInterface(context);
        }
    }

    /**
     * Writes one face into slot 0 of jni. Vertices, indices, normals and posture come from the
     * chosen data set, while triangle counts and texture coordinates come from the cached sets.
     */
    private void fillFace3DParams(int faceId, int level1, int level2, boolean secondaryEnabled, boolean noLipsEnabled,
                                  long chinFlags, ARKernelFace3DReconstructorInterfaceJNI jni) {
        MTFace3DReconstructData data;
        // Runs on the first call only. A level1 outside 0 to 3 keeps level1 for both levels. For
        // example, level1 2 fetches primaryData at level 0 and the other two at level 2. If
        // primaryData comes back null, the next call runs this branch again.
        if (primaryData == null) {
            int level2L1s = level1;
            int level2L2s = level1;
            // Even levels use 0 for the primary mesh and 2 for the others, odd levels 1 and 3.
            switch (level1) {
                case 0: {
                    level2L1s = 0;
                    level2L2s = 2;
                    break;
                }
                case 1: {
                    level2L1s = 1;
                    level2L2s = 3;
                    break;
                }
                case 2: {
                    level2L1s = 0;
                    level2L2s = 2;
                    break;
                }
                case 3: {
                    level2L1s = 1;
                    level2L2s = 3;
                }
            }
            primaryData = face3d.get3DReconstructData(faceId, level2L1s, level2, chinFlags, secondaryEnabled, noLipsEnabled);
            secondaryData = face3d.get3DReconstructData(faceId, level2L2s,
                    level2, chinFlags, true, noLipsEnabled);
            noLipsData = face3d.get3DReconstructData(faceId, level2L2s,
                    level2, chinFlags, false, noLipsEnabled);
            // No fresh fetch is made here; data is one of the sets just cached, chosen by
            // secondaryEnabled.
            data = secondaryEnabled ? secondaryData : noLipsData;
        } else {
            data = face3d.get3DReconstructData(faceId, level1, level2, chinFlags, secondaryEnabled, noLipsEnabled);
        }

        // Without data, jni keeps whatever the previous call wrote.
        if (data == null) {
            return;
        }

        jni.setFaceCount(1);
        jni.setIsWithoutCache(true);
        jni.setFaceID(0, faceId);
        // This is true only when the vertex, NDC-matrix and camera pointers are all nonzero.
        jni.setHasFace3DReconstructorData(0,
                data.Mesh3D.ptrReconstructVertexs != 0 && data.Posture.ptrMatToNDC != 0 && data.Posture.ptrCameraParam != 0);
        jni.setMeshTriangleNum(0, secondaryData.Mesh3D.nTriangle);
        jni.setMeshTriangleWithoutLips(0, noLipsData.Mesh3D.nTriangle);
        jni.setTextureCoordinatesV1(0, primaryData.Mesh3D.ptrTextureCoordinates);
        jni.setTextureCoordinatesV2(0, secondaryData.Mesh3D.ptrTextureCoordinates);
        jni.setMeshVertexNum(0, data.Mesh3D.nVertex);
        jni.setReconstructVertexs(0, data.Mesh3D.ptrReconstructVertexs);
        jni.setTriangleIndex(0, data.Mesh3D.ptrTriangleIndex);
        jni.setVertexNormals(0, data.Mesh3D.ptrVertexNormals);
        jni.setCameraParam(0, data.Posture.ptrCameraParam);
        jni.setMatToNDC(0, data.Posture.ptrMatToNDC);
    }

    /**
     * Fills a 2D JNI object with one mesh per detected face. Landmarks are multiplied by the frame
     * width and height, so x 0.5 with width 720 becomes 360.
     */
    private void fillFace2DParams(MTFace2DInterface.Reconstruct2DMode mode, FaceDetectResult result, ARKernelFace2DReconstructorInterfaceJNI jni) {
        if (result == null || result.getFaces() == null || jni == null) {
            return;
        }

        FaceDetectResult.FaceInfo[] faces = result.getFaces();
        // The count is written before the mode check, so an unsupported mode leaves the new count
        // beside the old per-face data.
        jni.setFaceCount(Math.min(faces.length, faceInterfaces.length));
        int type = 0;
        switch (mode) {
            case MT_FACE_25D_V1:
            case MT_FACE_25D_V2: {
                type = 0;
                break;
            }
            case MT_FACE_2D_BACKGROUND:
            case MT_FACE_2D_MUITIBACKGROUND: {
                type = 1;
                break;
            }
            default: {
                ARCoreKitLog.error(TAG, "nonsupport Reconstruct2DMode" + ":" + mode);
                return;
            }
        }
        jni.setFace2DReconstructorType(type);
        float[] point = null;
        for (int i = 0; i < faces.length; i++) {
            // The loop stops at the tenth face, matching the capped count, because each slot needs
            // its own 2D interface.
            if (i >= faceInterfaces.length) {
                return;
            }
            MTFace2DInterface tmp = faceInterfaces[i];
            FaceDetectResult.FaceInfo face = faces[i];
            jni.setFaceID(i, face.getId());
            // The buffer is sized once from the first face's landmark count and reused for every
            // later face.
            if (point == null) {
                point = new float[face.getLandmarks().length * 2];
            }
            for (int j = 0; j < face.getLandmarks().length; j++) {
                point[j * 2] = face.getLandmarks()[j].x * result.getWidth();
                point[j * 2 + 1] = face.getLandmarks()[j].y * result.getHeight();
            }

            // Each face is built by the interface at its own index, so slot i's pointers come from
            // interface i.
            MTFace2DMesh m = tmp.getFace2DMesh(point, result.getWidth(), result.getHeight(), face.getRoll(), face.getPitch(), mode);
            jni.setReconstructStandTextureCoordinates(i, tmp.getStandVerts(mode));
            jni.setReconstructVertexs(i, m.ptrVertexs);
            jni.setReconstructTextureCoordinates(i, m.ptrTextureCoordinates);
            jni.setVertexNum(i, m.nVertex);
            jni.setReconstructTriangleIndex(i, m.ptrTriangleIndex);
            jni.setTriangleNum(i, m.nTriangle);
        }
    }

    long getFace3DPtr() {
        return face3d.getMeanFace();
    }

    long getFacePtr(int faceId) {
        return face3d.getNeuFace(faceId);
    }

    long getFaceScalePtr(int faceId, float upperScale, int zoomValue) {
        return face3d.getPerspectMVP(faceId, upperScale, zoomValue);
    }

    /**
     * Always uses the V2 2.5D mode. On null input, the returned object still holds the previous
     * values.
     */
    ARKernelFace2DReconstructorInterfaceJNI get25DReconstructor(FaceDetectResult result) {
        fillFace2DParams(MTFace2DInterface.Reconstruct2DMode.MT_FACE_25D_V2, result, jni25d);
        return jni25d;
    }

    ARKernelFace3DReconstructorInterfaceJNI get3DReconstructor(int faceId, int level1, int level2, boolean secondaryEnabled, boolean noLipsEnabled,
                                                               long chinFlags) {
        fillFace3DParams(faceId, level1, level2, secondaryEnabled, noLipsEnabled, chinFlags, jni3d);
        return jni3d;
    }

    void loadModel(Context context) {
        if (modelLoaded) {
            return;
        }
        long timeStart = SystemClock.elapsedRealtime();
        modelLoaded = face3d.loadDefaultModel(context.getAssets());
        long timeEnd = SystemClock.elapsedRealtime();
        ARCoreKitLog.debug(TAG, "face3d load model cost time:" + (timeEnd - timeStart) + "ms");
    }

    /**
     * Converts each detected face into the 3D interface's face info and passes the whole frame in
     * one call. Null faces pass nothing.
     */
    void feedFaceInfo(FaceDetectResult result, int imageWidth, int imageHeight, boolean noLipsEnabled) {
        if (result == null) {
            return;
        }

        FaceDetectResult.FaceInfo[] faces = result.getFaces();
        if (faces != null) {

            MTFaceInfo[] info = new MTFaceInfo[faces.length];
            for (int i = 0; i < faces.length; i++) {
                MTFaceInfo tmp = new MTFaceInfo();
                FaceDetectResult.FaceInfo face = faces[i];
                PointF[] landmarks = face.getLandmarks();
                // Only the first 106 landmarks are copied, as interleaved x and y in a 212-float
                // array, and they are not scaled as in the 2D path. A face with fewer landmarks
                // gets no points but still gets its id and size.
                if (landmarks.length >= 106) {
                    tmp.Face2DPoints = new float[106 * 2];
                    for (int j = 0 , k = 0; j < 106; j++) {
                        tmp.Face2DPoints[k++] = landmarks[j].x;
                        tmp.Face2DPoints[k++] = landmarks[j].y;
                    }
                }
                tmp.FaceID = face.getId();
                // Bounds are truncated to whole numbers, so a width of 120.9 becomes 120.
                tmp.FaceWidth = (int) face.getBounds().width();
                tmp.FaceHeight = (int) face.getBounds().height();
                info[i] = tmp;
            }
            face3d.fillFADataByFrame(info, imageWidth, imageHeight, noLipsEnabled);
        }
    }

    /**
     * Uses the single-background mode and its own JNI object, so the 2.5D values stay intact.
     */
    ARKernelFace2DReconstructorInterfaceJNI getBackgroundReconstructor(FaceDetectResult result) {
        fillFace2DParams(MTFace2DInterface.Reconstruct2DMode.MT_FACE_2D_BACKGROUND, result, jniBackground);
        return jniBackground;
    }
}
