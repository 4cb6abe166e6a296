/*
 * Holds one native kernel object for the process and uses it to parse and free plist
 * configurations and to parse makeup part colour files. The kernel is built on the first
 * getInstance call. The app context is handed to the global interface before the kernel is
 * initialised without an OpenGL context.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.kernel;

import android.content.Context;

import com.lanredor.makeup.library.arcorekit.AppContextHolder;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelGlobalInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParseData.ARKernelMakeupPartColorData;

/**
 * AR内核管理入口类
 */
public class KernelManager {
    private ARKernelInterfaceJNI kernel;

    /**
     * The context is set only when the holder has one; initialisation runs either way.
     */
    private KernelManager() {
        kernel = new ARKernelInterfaceJNI();
        Context context = AppContextHolder.get();
        if (context != null) {
            ARKernelGlobalInterfaceJNI.setContext(context);
        }
        kernel.initializeWithNoOpenGLContext();
    }

    public static KernelManager getInstance() {
        return Holder.get();
    }

    /**
     * A null mouth type is sent as -1, otherwise its config index is sent. The third argument is
     * always an empty string.
     */
    public ARKernelPlistDataInterfaceJNI parsePlistData(String path, String basePath, ARMouthType mouthType) {
        int mouthTypeValue = -1;
        if (mouthType != null) {
            mouthTypeValue = mouthType.getConfigIndex();
        }
        return kernel.parserMTDataConfiguration(path, basePath, "", mouthTypeValue);
    }

    public ARKernelMakeupPartColorData parseMakeupPartColor(String path) {
        return kernel.parserMakeupPartColorConfiguration(path);
    }

    public void releaseConfiguration(ARKernelPlistDataInterfaceJNI data) {
        kernel.deleteConfiguration(data);
    }

    /**
     * Catches Exception from release so that super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            kernel.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finalize();
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds the kernel, once and only on
     * first access.
     */
    private static final class Holder {
        private static final KernelManager instance = new KernelManager();

        static KernelManager get() {
            return instance;
        }
    }
}
