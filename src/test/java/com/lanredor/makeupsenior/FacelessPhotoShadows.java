/*
 * Robolectric shadows that make the face engine report no faces unless face bounds were supplied.
 * FaceOption records which option handles were given non-empty face data, and Engine runs its
 * parent shadow and then empties the face list when its enableOption handle is not among them. The
 * two classes share optionsWithBounds, which is keyed by native handle.
 */
package com.lanredor.makeupsenior;

import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFace;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption;
import com.lanredor.nativestub.ShadowMTFaceOption;
import com.lanredor.nativestub.ShadowMeituAiEngine;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The native face engine on a photo whose face it can't find by itself: a run finds the face only
 * when it is told where the face is (the bounds the user's placement gives).
 */
public class FacelessPhotoShadows {

    /**
     * A concurrent key set, so handles can be added and looked up from different threads without
     * locking.
     */
    private static final Set<Long> optionsWithBounds = ConcurrentHashMap.newKeySet();

    @Implements(className = "com.lanredor.mtlab.MTAiInterface.MeituAiEngine")
    public static class Engine extends ShadowMeituAiEngine {

        @Implementation
        protected static MTAiEngineResult nativeRun(long engine, long convertor, long frameHandle, long enableOption, int slot) {
            // The parent shadow's result is kept whole, and only its faces are removed when
            // needed.
            MTAiEngineResult result = ShadowMeituAiEngine.nativeRun(engine, convertor, frameHandle, enableOption, slot);
            // A null result or a missing face result passes through unchanged.
            if (result != null && result.faceResult != null && !optionsWithBounds.contains(enableOption)) {
                result.faceResult.faces = new MTFace[0];
            }
            return result;
        }
    }

    @Implements(className = "com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceOption")
    public static class FaceOption extends ShadowMTFaceOption {

        @Implementation
        protected static void nativeSetFdFaFaceDatas(long instance, ArrayList<MTFaceOption.MTFdFaFaceData> faceDatas) {
            // A non-empty list records the handle, while a null or empty one removes it, so
            // clearing the bounds makes later runs faceless again.
            if (faceDatas != null && !faceDatas.isEmpty()) {
                optionsWithBounds.add(instance);
            } else {
                optionsWithBounds.remove(instance);
            }
        }
    }
}
