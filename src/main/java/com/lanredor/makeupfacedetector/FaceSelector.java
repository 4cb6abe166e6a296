/*
 * Defines a strategy for picking one face from a detection result. LARGEST returns the face whose
 * bounds are widest, or null for a null or empty array.
 */
package com.lanredor.makeupfacedetector;

/**
 * 人脸选择器
 */
public interface FaceSelector {

    /**
     * 选择人脸
     * @param faces 人脸选择集合
     * @return 选中的人脸
     */
    FaceDetectionResult.Face select(FaceDetectionResult.Face[] faces);

    FaceSelector LARGEST = new FaceSelector() {

        @Override
        public FaceDetectionResult.Face select(FaceDetectionResult.Face[] faces) {
            int index = indexOfLargest(faces);
            if (index == -1) {
                return null;
            }
            assert faces != null;
            return faces[index];
        }

        // Return -1 if faces is null or empty.
        public int indexOfLargest(FaceDetectionResult.Face[] faces) {
            if (faces == null || faces.length == 0) {
                return -1;
            }
            int index = 0;
            FaceDetectionResult.Face face = faces[index];
            for(int i = 1; i < faces.length; ++i) {
                // Only width is compared, and strict less-than keeps the earlier face on ties; for
                // example, widths 80, 120, 120 give index 1.
                if (face.getBounds().width() < faces[i].getBounds().width()) {
                    face = faces[i];
                    index = i;
                }
            }
            return index;
        }
    };
}
