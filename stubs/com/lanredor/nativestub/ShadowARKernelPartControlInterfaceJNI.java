/*
 * nativeGetParamControl builds a fresh Java control per param handle, choosing the class by the
 * Param's type (1 or 11 slider, 2 check, 4 colour, else the base class) and binding it to that
 * handle, so Robolectric routes its calls to the matching shadow.
 */
package com.lanredor.nativestub;

import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamCheckControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a part of a parsed configuration of the makeup renderer's kernel
 * (libARKernelInterface) under Robolectric: its type, visibility, faces and parameter controls.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI")
public class ShadowARKernelPartControlInterfaceJNI {

    static ShadowARKernelInterfaceJNI.Part get(long handle) {
        return NativeObjects.get(handle, ShadowARKernelInterfaceJNI.Part.class);
    }

    @Implementation
    protected ARKernelParamControlJNI[] nativeGetParamControl(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        if (part == null) {
            return null;
        }
        ARKernelParamControlJNI[] controls = new ARKernelParamControlJNI[part.params.size()];
        for (int i = 0; i < controls.length; i++) {
            long handle = part.params.get(i);
            switch (NativeObjects.get(handle, ShadowARKernelInterfaceJNI.Param.class).type) {
                case 1:
                case 11:
                    controls[i] = new ARKernelParamSliderControlJNI();
                    break;
                case 2:
                    controls[i] = new ARKernelParamCheckControlJNI();
                    break;
                case 4:
                    controls[i] = new ARKernelParamColorControlJNI();
                    break;
                default:
                    controls[i] = new ARKernelParamControlJNI();
                    break;
            }
            controls[i].setNativeInstance(handle);
        }
        return controls;
    }

    @Implementation
    protected int nativeGetPartType(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        return part == null ? 0 : part.type;
    }

    @Implementation
    protected void nativeSetFaceIDs(long nativeInstance, int[] faceIDs) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        if (part != null) {
            part.faceIds = faceIDs;
        }
    }

    @Implementation
    protected void nativeSetPartControlVisible(long nativeInstance, boolean visible) {
        ShadowARKernelInterfaceJNI.Part part = get(nativeInstance);
        if (part != null) {
            part.visible = visible;
        }
    }
}
