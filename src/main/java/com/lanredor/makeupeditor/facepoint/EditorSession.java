/*
 * Holds process-wide editing state for detected faces: the current detection result, a per-face
 * cache of landmark points keyed by face index, and a list of selected face indices. getPoints
 * fills the cache lazily from the detection landmarks, and prefetch fills it for every face at
 * once. Each point is named by its landmark position ("0", "1", ...). setPoints replaces a face's
 * cached map and writes the edited coordinates back into the detection's landmark array, so the
 * cache and the landmarks hold the same values. setDetector empties the cache and selects every
 * face, and clearSession drops the detector, the selection and the cache.
 */
package com.lanredor.makeupeditor.facepoint;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.lanredor.makeupcore.bean.PointBean;
import com.lanredor.makeupfacedetector.FaceDetectionResult;

import java.util.HashMap;

public class EditorSession{


    public static EditorSession getInstance() {
        return InstanceHolder.get();
    }

    private FaceDetectionResult detector;

    /**
     * Maps a face index to that face's points, keyed by the decimal landmark position; entries
     * stay until clearPoints, setDetector or clearSession empties them.
     */
    private SparseArray<HashMap<String, PointBean>> pointCache = new SparseArray<>();

    private static class InstanceHolder {
        private final static EditorSession INSTANCE = new EditorSession();

        static EditorSession get() {
            return INSTANCE;
        }
    }

    /**
     * Converts the landmarks of face index into PointBeans and caches them, returning false when
     * there are no faces, no landmarks or zero landmarks. It reads detector without a null check,
     * so callers check it first, as getPoints and prefetch do. For three landmarks the map holds
     * keys "0", "1" and "2".
     */
    private boolean buildPoints(int index) {
        FaceDetectionResult res = detector;
        if (res.getFaces() == null) {
            return false;
        }
        PointF[] points = res.getFaces()[index].getLandmarks();
        if (points != null) {
            HashMap<String, PointBean> map = new HashMap<>(points.length);
            for (int i = 0; i < points.length; i++) {
                PointBean bean = new PointBean();
                bean.set(points[i].x, points[i].y);
                bean.setPointName("" + i);
                map.put("" + i, bean);
            }
            if (map.size() > 0) {
                if (pointCache == null) {
                    pointCache = new SparseArray<>();
                }
                pointCache.put(index, map);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cached map for the face and builds it on first use. With no detector, or when
     * building fails, it returns a new empty map that is not cached. A cached map is returned
     * itself, so a caller that changes it changes the cache.
     */
    public HashMap<String, PointBean> getPoints(int index) {
        if (detector == null) {
            return new HashMap<>(0);
        }
        if (pointCache != null) {
            HashMap<String, PointBean> map = pointCache.get(index);
            if (map != null) {
                return map;
            }
        }
        if (buildPoints(index)) {
            return pointCache.get(index);
        } else {
            return new HashMap<>(0);
        }
    }

    private int[] indices;

    /**
     * A null result is stored but keeps the old indices and cached points. Otherwise the cache is
     * emptied and indices become 0 to count-1, so two faces give {0, 1}.
     */
    public void setDetector(FaceDetectionResult result) {
        this.detector = result;
        if (result != null) {
            clearPoints();
            int count = result.getFaceCount();
            indices = new int[count];
            for (int i = 0; i < count; i++) {
                indices[i] = i;
            }
        }
    }

    public void setPoints(HashMap<String, PointBean> points, int index) {
        if (pointCache != null && points != null) {
            pointCache.put(index, points);
            FaceDetectionResult res = detector;
            if (res != null && res.getFaces() != null) {
                PointF[] fps = res.getFaces()[index].getLandmarks();
                // Looks up keys "0" through size minus one, matching the names buildPoints gives;
                // a key with no bean leaves that landmark as it was.
                for (int i = 0; i < points.size(); i += 1) {
                    PointBean bean = points.get(i + "");
                    //  这里至少应该是一个正常点
                    if (bean != null) {
                        fps[i].x = bean.getPointX();
                        fps[i].y = bean.getPointY();
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of the face bounds, so changing it leaves the detection untouched, or an
     * empty rect when there is no detector, no faces or no bounds.
     */
    public RectF getFaceRect(int index) {
        FaceDetectionResult res = detector;
        if (res == null || res.getFaces() == null) {
            return new RectF(0, 0, 0, 0);
        }
        RectF rect = res.getFaces()[index].getBounds();
        if (rect == null) {
            return new RectF(0, 0, 0, 0);
        } else {
            return new RectF(rect);
        }
    }

    public FaceDetectionResult getDetector() {
        return detector;
    }

    /**
     * 预先把人脸关键点数据解析出来
     */
    public void prefetch() {
        if (detector != null) {
            int count = detector.getFaceCount();
            if (count == 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                buildPoints(i);
            }
        }
    }

    /**
     * Replaces the whole selection with the single face isn.
     */
    public void setIndex(int isn) {
        indices = new int[1];
        indices[0] = isn;
    }

    public int getFaceCount() {
        if (detector == null) {
            return 0;
        }
        return detector.getFaceCount();
    }

    /**
     * Never returns null: with no selection it creates and keeps {0}.
     */
    public int[] getIndices() {
        if (indices == null) {
            indices = new int[1];
        }
        return indices;
    }

    /**
     * Falls back to face 0 when nothing is selected.
     */
    public int getFirstIndex() {
        if (indices == null || indices.length == 0) {
            return 0;
        }
        return indices[0];
    }

    public void clearPoints() {
        if (pointCache != null) {
            pointCache.clear();
        }
    }

    /**
     * Forgets the faces, the selection and the landmarks when the editor closes.
     */
    public void clearSession() {
        detector = null;
        indices = null;
        clearPoints();
    }

}
