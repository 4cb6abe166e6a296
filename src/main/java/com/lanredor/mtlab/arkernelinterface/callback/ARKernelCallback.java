/*
 * Declares what a listener implements to receive named text messages, timer ticks with total and
 * interval times, and freeze, painting and undo-availability flags. Four deprecated
 * face-reconstruction methods remain, and three of them return a long value.
 */
package com.lanredor.mtlab.arkernelinterface.callback;

public interface ARKernelCallback {

    void messageCallback(String name, String text);

    void internalTimerCallback(float totalTime, float intervalTime);

    void isInFreezeState(boolean isFreeze);

    void isInPainting(boolean isPainting);

    void isExistLastPaintCanUndo(boolean isExistLastPaint);

    // region Deprecated
    @Deprecated
    long face3DReconstructorGetPerspectMVPCallback(int faceIndex, float eyeMeshOfstY, int renderType);

    @Deprecated
    long face3DReconstructorGetNeuFaceCallback(int eyeOffsetType);

    @Deprecated
    long face3DReconstructorGetMeanFaceCallback();

    @Deprecated
    void face3DReconstructorCallback(int faceIndex,
                            int videoType, int mtTriangleIndex,
                            boolean isInOFState,boolean isInCustomTriangleIndexState,long datahandle);
    // endregion
}
