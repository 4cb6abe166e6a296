/*
 * A configuration is a Plist object in NativeObjects; its getters read parse result, alpha, needed
 * data types and BGM, and its setters record apply and layer. nativeGetPartControl makes one Java
 * control per part handle, Static and HairDaub giving the matching subclass, others the base
 * class; nativePrepare succeeds exactly when parsing did.
 */
package com.lanredor.nativestub;

import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelHairDaubControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.PartControl.ARKernelStaticPartControlInterfaceJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a parsed configuration of the makeup renderer's kernel (libARKernelInterface)
 * under Robolectric; see ShadowARKernelInterfaceJNI for what it holds.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI")
public class ShadowARKernelPlistDataInterfaceJNI {

    private static ShadowARKernelInterfaceJNI.Plist get(long handle) {
        return NativeObjects.get(handle, ShadowARKernelInterfaceJNI.Plist.class);
    }

    @Implementation
    protected boolean nativeIsParseSuccess(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        return plist != null && plist.parsed;
    }

    @Implementation
    protected int nativeGetDefaultAlpha(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        return plist == null ? 0 : plist.defaultAlpha;
    }

    @Implementation
    protected boolean nativeGetIsNeedDataType(long nativeInstance, int type) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        return plist != null && plist.needDataTypes.contains(type);
    }

    @Implementation
    protected ARKernelPartControlInterfaceJNI[] nativeGetPartControl(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        if (plist == null) {
            return null;
        }
        ARKernelPartControlInterfaceJNI[] controls = new ARKernelPartControlInterfaceJNI[plist.parts.size()];
        for (int i = 0; i < controls.length; i++) {
            long handle = plist.parts.get(i);
            String control = NativeObjects.get(handle, ShadowARKernelInterfaceJNI.Part.class).control;
            if ("Static".equals(control)) {
                controls[i] = new ARKernelStaticPartControlInterfaceJNI();
            } else if ("HairDaub".equals(control)) {
                controls[i] = new ARKernelHairDaubControlInterfaceJNI();
            } else {
                controls[i] = new ARKernelPartControlInterfaceJNI();
            }
            controls[i].setNativeInstance(handle);
        }
        return controls;
    }

    @Implementation
    protected boolean nativePrepare(long nativeInstance) {
        return nativeIsParseSuccess(nativeInstance);
    }

    @Implementation
    protected void nativeSetApply(long nativeInstance, boolean apply) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        if (plist != null) {
            plist.applied = apply;
        }
    }

    @Implementation
    protected void nativeSetLayer(long nativeInstance, int layer) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        if (plist != null) {
            plist.layer = layer;
        }
    }

    @Implementation
    protected boolean nativeHasBGM(long nativeInstance) {
        ShadowARKernelInterfaceJNI.Plist plist = get(nativeInstance);
        return plist != null && plist.bgm != null;
    }
}
