/*
 * Counts the faces in each face result and reports how that count changed since the previous call,
 * so callers can react only when faces appear, change or vanish.
 */
package com.lanredor.makeup.library.camerakit.aiengine.face.tracker;

import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;

/**
 * 人脸track，返回人脸状态的变化
 **/
public interface FaceTracker {
    enum TrackState{
        APPEARED_OR_CHANGED,
        DISAPPEARED,
        UNCHANGED,
    }
    TrackState track(MTFaceResult faceParams);

    /**
     * 人 的个数
     */
    class FaceCountTracker implements FaceTracker{

        private int lastFaceCount=0;//上一次返回的人脸数

        @Override
        public TrackState track(MTFaceResult faceParams) {
            int faceCount=0;
            if(faceParams!=null && faceParams.faces!=null){
                faceCount=faceParams.faces.length;
            }
            // A null result or null face array counts as zero faces, and the count starts at 0, so
            // a first empty frame returns UNCHANGED. The stored count is updated only on a change:
            // 0 then 2 gives APPEARED_OR_CHANGED, 2 then 1 also gives APPEARED_OR_CHANGED, and 1
            // then 0 gives DISAPPEARED.
            if(lastFaceCount==faceCount){
                return TrackState.UNCHANGED;
            }
            lastFaceCount=faceCount;
            if(faceCount==0){
                return TrackState.DISAPPEARED;
            }else{
                return TrackState.APPEARED_OR_CHANGED;
            }
        }
    }
}
