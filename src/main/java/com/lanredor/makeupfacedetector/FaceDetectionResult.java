package com.lanredor.makeupfacedetector;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Faces found on one image (or frame), as FaceResultConverter builds them from the engine result.
 * The faces array is stored, not copied.
 */
public class FaceDetectionResult {

    private int width;
    private int height;
    private int orientation;
    private Face[] faces;

    public FaceDetectionResult(int width, int height, int orientation, Face[] faces) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.faces = faces;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public Face[] getFaces() {
        return faces;
    }

    /**
     * 0 when there is no face array.
     */
    public int getFaceCount() {
        return faces == null ? 0 : faces.length;
    }

    /**
     * One face: its bounds and landmarks in image pixels, its angles and the attributes the engine
     * reported (0 or false when it reported none).
     */
    public static class Face {
        private int id;
        private RectF bounds;
        private PointF[] landmarks;
        private int imageWidth;
        private int imageHeight;
        private float yaw;
        private float pitch;
        private float roll;
        private float brightness;
        private int age;
        private int gender;
        private int race;
        private boolean glasses;
        private boolean eyesClosed;

        public Face(int id, RectF bounds, PointF[] landmarks, int imageWidth, int imageHeight,
                    float yaw, float pitch, float roll, float brightness, int age, int gender,
                    int race, boolean glasses, boolean eyesClosed) {
            this.id = id;
            this.bounds = bounds;
            this.landmarks = landmarks;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
            this.brightness = brightness;
            this.age = age;
            this.gender = gender;
            this.race = race;
            this.glasses = glasses;
            this.eyesClosed = eyesClosed;
        }

        public int getId() {
            return id;
        }

        public RectF getBounds() {
            return bounds;
        }

        /**
         * The stored array itself, so edits made by the caller (landmark fine-tuning) stay.
         */
        public PointF[] getLandmarks() {
            return landmarks;
        }

        public float getYaw() {
            return yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public float getRoll() {
            return roll;
        }

        public float getBrightness() {
            return brightness;
        }

        /**
         * The age, handed on as the kernel face's type.
         */
        public int getFlags() {
            return age;
        }

        /**
         * The gender code, 0 when unknown.
         */
        public int getType() {
            return gender;
        }

        /**
         * The race code, 0 when unknown.
         */
        public int getIndex() {
            return race;
        }
    }
}
