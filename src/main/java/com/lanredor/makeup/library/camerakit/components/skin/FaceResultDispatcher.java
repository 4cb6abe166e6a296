/*
 * Links face detection to skin detection so that skin options are requested only after a face
 * change that qualifies. Face results go through a FaceCountTracker. When faces appear or change,
 * the cached skin result is cleared, and any face that no FaceFilter accepts sets faceMatched. The
 * skin callback uses up that flag on the next input frame, requests skin options for that frame
 * and caches the result that comes back for the same frame object. Every skin result then triggers
 * notifySkinListeners with the cached value, which may be null.
 */
package com.lanredor.makeup.library.camerakit.components.skin;

import com.lanredor.makeup.library.camerakit.aiengine.face.FaceDetector;
import com.lanredor.makeup.library.camerakit.aiengine.face.tracker.FaceTracker;
import com.lanredor.makeup.library.camerakit.aiengine.skin.SkinDetector;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTSkinModule.MTSkinResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

import java.util.ArrayList;
import java.util.List;

public class FaceResultDispatcher {
    static final boolean assertionsDisabled = true;
    /**
     * Its track state decides whether the cached skin data is dropped or kept.
     */
    private FaceTracker tracker = new FaceTracker.FaceCountTracker();
    private MTSkinResult lastSkinResult;
    private List<FaceFilter> faceFilters;
    private List<SkinResultListener> skinListeners;
    /**
     * Set by the face callback and cleared by the skin callback, so one face change requests skin
     * options for a single frame.
     */
    private boolean faceMatched;

    public FaceResultDispatcher(FaceDetector faceDetector, SkinDetector skinDetector) {
        faceDetector.addOptionBits(33L);
        faceDetector.addCallback(new FaceDetector.FaceCallback() {
            @Override
            public long computeOption(MTAiEngineFrame aiEngineInputFrame) {
                return 33L;
            }

            @Override
            public void onFaceResult(MTAiEngineFrame aiEngineOutputFrame, MTFaceResult faceResult) {
                handleFaceResult(faceResult);
            }
        });


        // computeOption returns this same value when it makes a request.
        skinDetector.addOptionBits(25769803776L);
        skinDetector.addCallback(new SkinDetector.SkinCallback() {
            private MTAiEngineFrame pendingFrame;

            @Override
            public long computeOption(MTAiEngineFrame aiEngineInputFrame) {
                if (faceMatched) {
                    faceMatched = false;
                    // Remembering the input frame lets onSkinResult tell this frame's result apart
                    // from others by reference.
                    pendingFrame = aiEngineInputFrame;

                    return 25769803776L;
                }

                return 0;
            }

            @Override
            public void onSkinResult(MTAiEngineFrame aiEngineOutputFrame, MTSkinResult skinResult) {
                // Identity comparison: only the exact frame object that requested options updates
                // the cache, but listeners are notified either way.
                if (pendingFrame == aiEngineOutputFrame) {
                    lastSkinResult = skinResult;
                    pendingFrame = null;
                }

                notifySkinListeners();
            }
        });
    }

    private void notifySkinListeners() {
        if (skinListeners != null) {
            for (SkinResultListener skinResultListener : skinListeners) {
                skinResultListener.onSkinResult(lastSkinResult);
            }
        }
    }

    private void handleFaceResult(MTFaceResult faceResult) {
        FaceTracker.TrackState state = tracker.track(faceResult);

        switch (state) {
            case APPEARED_OR_CHANGED:
                // Old skin data is dropped as soon as faces change.
                lastSkinResult = null;

                if (!assertionsDisabled &&
                        faceResult == null) {
                    throw new AssertionError();
                }

                // Example: with two faces, where a filter accepts the first but not the second,
                // faceMatched becomes true.
                for (MTFace face : faceResult.faces) {
                    if (!passesFilters(faceResult, face)) {
                        faceMatched = true;
                    }
                }
                // fall through
            case UNCHANGED:
                break;
            case DISAPPEARED:
            default:
                faceMatched = false;
                lastSkinResult = null;
                break;
        }
    }

    private boolean passesFilters(MTFaceResult faceResult, MTFace face) {
        if (faceFilters == null) {
            // With no filters registered every face fails, so any face change sets faceMatched.
            return false;
        }

        for (FaceFilter filter : faceFilters) {
            if (filter.accept(faceResult, face)) {
                return true;
            }
        }

        return false;
    }

    public void addFaceFilter(FaceFilter filter) {
        if (faceFilters == null)
            faceFilters = new ArrayList<>();

        if (faceFilters.contains(filter))
            return;

        faceFilters.add(filter);
    }

    public void addSkinListener(SkinResultListener filter) {
        if (skinListeners == null)
            skinListeners = new ArrayList<>();

        if (skinListeners.contains(filter))
            return;

        skinListeners.add(filter);
    }

    public interface SkinResultListener {
        void onSkinResult(MTSkinResult skinResult);
    }
}
