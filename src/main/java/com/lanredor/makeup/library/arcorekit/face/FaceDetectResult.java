/*
 * Carries one face detection result: the width and height it refers to, plus an array of FaceInfo.
 * Each FaceInfo holds an id, a bounding rectangle, landmark points, yaw/pitch/roll angles, and
 * type, index and flag numbers. Both classes keep the arrays and objects passed to their
 * constructors as given and return them from getters, so changes on either side are shared.
 */
package com.lanredor.makeup.library.arcorekit.face;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceDetectResult {

    private int width;
    private int height;
    private FaceInfo[] faces;

    /**
     * Leaves both sizes at 0 and faces null.
     */
    public FaceDetectResult() {
    }

    public FaceDetectResult(int width, int height, FaceInfo[] faces) {
        this.width = width;
        this.height = height;
        this.faces = faces;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FaceInfo[] getFaces() {
        return faces;
    }

    /**
     * The angle fields are public and writable, while the other fields are set only through the
     * constructor.
     */
    public static class FaceInfo {
        public float yaw;
        public float pitch;
        public float roll;

        private int id;
        private RectF bounds;
        private PointF[] landmarks;

        private int type;
        /**
         * index and flags stay 0 when the no-argument constructor is used.
         */
        private int index = 0;
        private int flags = 0;

        public FaceInfo() {
        }

        public FaceInfo(int id, RectF bounds, PointF[] landmarks, float yaw, float pitch, float roll, int type, int index, int flags) {
            this.id = id;
            this.bounds = bounds;
            this.landmarks = landmarks;
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
            this.type = type;
            this.index = index;
            this.flags = flags;
        }

        public int getId() {
            return id;
        }

        public RectF getBounds() {
            return bounds;
        }

        public PointF[] getLandmarks() {
            return landmarks;
        }

        public float getPitch() {
            return pitch;
        }

        public float getRoll() {
            return roll;
        }

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }
    }
}
