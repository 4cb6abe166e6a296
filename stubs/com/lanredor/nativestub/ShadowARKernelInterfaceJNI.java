/*
 * Robolectric runs these @Implementation methods in place of the kernel class's native ones, so no
 * native library is loaded. Every handle they return is a counter value from NativeObjects that
 * maps to a plain Java Kernel, Plist, Part or Param. A kernel must be created and initialized
 * before nativeOnDrawFrame reports a frame as drawn. After that, nativeGetResult returns the
 * destination texture id that was passed in, unchanged.
 */
package com.lanredor.nativestub;

import android.content.Context;

import com.lanredor.core.parse.MteDict;
import com.lanredor.core.parse.MtePlistParser;
import com.lanredor.mtlab.arkernelinterface.core.ParseData.ARKernelMakeupPartColorData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the makeup renderer's kernel (libARKernelInterface) under Robolectric. It renders
 * nothing: a drawn frame is reported as drawn onto the output texture. It does parse
 * configurations, read as XML property lists (whatever the file extension) from the path, from
 * basePath + path, or from the app's assets, into parts with parameter controls that keep their
 * values. Its configuration format:
 * <pre>
 * dict  DefaultAlpha integer (100 when absent), NeedDataTypes array of integers, BGM string,
 *       Parts array of dict:
 *         Type integer (part type), Control string ("Static", "HairDaub" or none),
 *         GlobalFilter bool, EyeShadowType integer, HairMidPoints array of reals,
 *         WaterMark dict (Location integer, Rect array of 4 reals, File string),
 *         Params array of dict:
 *           Type integer (ARKernelParamType.ParamTypeEnum: 1/11 slider, 2 check, 4 colour),
 *           Flag integer (ARKernelParamType.ParamFlagEnum), Key string,
 *           Default real or bool, Min real, Max real (slider), RGBA array of 4 reals, Opacity real
 * </pre>
 * A part colour file is a dict of RGBA (4 reals), Opacity (real) and Alpha (integer).
 * A configuration that can't be read gives no handle; one without parts parses as failed.
 */
@Implements(className = "com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI")
public class ShadowARKernelInterfaceJNI {

    static final class Kernel {
        boolean initialized;
        int result;
        final List<Plist> plists = new ArrayList<>();
        final List<Plist> active = new ArrayList<>();
    }

    static final class Plist {
        long kernel;
        boolean parsed;
        int defaultAlpha = 100;
        final Set<Integer> needDataTypes = new HashSet<>();
        String bgm;
        boolean applied;
        int layer;
        final List<Long> parts = new ArrayList<>();
    }

    static final class Part {
        int type;
        String control;
        boolean visible = true;
        int[] faceIds;
        boolean globalFilter;
        int eyeShadowType;
        float[] hairMidPoints;
        MteDict waterMark;
        final List<Long> params = new ArrayList<>();
    }

    static final class Param {
        int type;
        int flag;
        String key;
        float defaultValue;
        float value;
        float min;
        float max = 1f;
        boolean defaultChecked;
        boolean checked;
        float[] defaultRgba;
        float[] rgba;
        float defaultOpacity = 1f;
        float opacity = 1f;
    }

    /**
     * The app context handed to ARKernelGlobalInterfaceJNI.setContext, for reading assets.
     */
    static Context context;

    private static MteDict read(String path, String basePath) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isAbsolute() && basePath != null && !basePath.isEmpty()) {
            file = new File(basePath, path);
        }
        if (file.isFile()) {
            return new MtePlistParser().parse(file.getPath(), null);
        }
        return context == null ? null : new MtePlistParser().parse(path, context.getAssets());
    }

    static float number(Object value, float fallback) {
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }

    static float[] numbers(Object value) {
        if (!(value instanceof MteDict)) {
            return null;
        }
        MteDict array = (MteDict) value;
        float[] result = new float[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = number(array.objectForIndex(i), 0f);
        }
        return result;
    }

    private static List<MteDict> dicts(Object value) {
        List<MteDict> result = new ArrayList<>();
        if (value instanceof MteDict) {
            MteDict array = (MteDict) value;
            for (int i = 0; i < array.size(); i++) {
                if (array.objectForIndex(i) instanceof MteDict) {
                    result.add((MteDict) array.objectForIndex(i));
                }
            }
        }
        return result;
    }

    private static long part(MteDict dict) {
        Part part = new Part();
        part.type = (int) number(dict.objectForKey("Type"), 0);
        part.control = dict.stringValueForKey("Control");
        part.globalFilter = Boolean.TRUE.equals(dict.objectForKey("GlobalFilter"));
        part.eyeShadowType = (int) number(dict.objectForKey("EyeShadowType"), 0);
        part.hairMidPoints = numbers(dict.objectForKey("HairMidPoints"));
        part.waterMark = dict.objectForKey("WaterMark") instanceof MteDict ? (MteDict) dict.objectForKey("WaterMark") : null;
        for (MteDict paramDict : dicts(dict.objectForKey("Params"))) {
            Param param = new Param();
            param.type = (int) number(paramDict.objectForKey("Type"), 0);
            param.flag = (int) number(paramDict.objectForKey("Flag"), 0);
            param.key = paramDict.stringValueForKey("Key");
            Object defaultValue = paramDict.objectForKey("Default");
            param.defaultChecked = Boolean.TRUE.equals(defaultValue);
            param.checked = param.defaultChecked;
            param.defaultValue = number(defaultValue, 0f);
            param.value = param.defaultValue;
            param.min = number(paramDict.objectForKey("Min"), 0f);
            param.max = number(paramDict.objectForKey("Max"), 1f);
            param.defaultRgba = numbers(paramDict.objectForKey("RGBA"));
            param.rgba = param.defaultRgba;
            param.defaultOpacity = number(paramDict.objectForKey("Opacity"), 1f);
            param.opacity = param.defaultOpacity;
            part.params.add(NativeObjects.add(param));
        }
        return NativeObjects.add(part);
    }

    @Implementation
    protected long nativeCreateInstance() {
        return NativeObjects.add(new Kernel());
    }

    @Implementation
    protected void nativeRelease(long instance) {
        NativeObjects.remove(instance);
    }

    @Implementation
    protected void nativeInitialize(long instance) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (kernel != null) {
            kernel.initialized = true;
        }
    }

    @Implementation
    protected long nativeParserMTDataConfiguration(long instance, String path, String basePath, String extraPath, int mouthType) {
        MteDict root = read(path, basePath);
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (root == null || kernel == null) {
            return 0;
        }
        Plist plist = new Plist();
        plist.kernel = instance;
        plist.defaultAlpha = (int) number(root.objectForKey("DefaultAlpha"), 100);
        float[] needDataTypes = numbers(root.objectForKey("NeedDataTypes"));
        if (needDataTypes != null) {
            for (float type : needDataTypes) {
                plist.needDataTypes.add((int) type);
            }
        }
        plist.bgm = root.stringValueForKey("BGM");
        for (MteDict partDict : dicts(root.objectForKey("Parts"))) {
            plist.parts.add(part(partDict));
        }
        plist.parsed = !plist.parts.isEmpty();
        kernel.plists.add(plist);
        return NativeObjects.add(plist);
    }

    @Implementation
    protected ARKernelMakeupPartColorData nativeParserMakeupPartColorConfiguration(long instance, String path) {
        MteDict root = read(path, null);
        if (root == null) {
            return new ARKernelMakeupPartColorData(false, null, 0f, 0);
        }
        float[] rgba = numbers(root.objectForKey("RGBA"));
        return new ARKernelMakeupPartColorData(rgba != null && rgba.length == 4, rgba,
                number(root.objectForKey("Opacity"), 1f), (int) number(root.objectForKey("Alpha"), 100));
    }

    @Implementation
    protected void nativeDeleteConfiguration(long instance, long plistData) {
        Plist plist = NativeObjects.get(plistData, Plist.class);
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (plist != null) {
            if (kernel != null) {
                kernel.plists.remove(plist);
                kernel.active.remove(plist);
            }
            for (long part : plist.parts) {
                Part p = NativeObjects.get(part, Part.class);
                for (long param : p.params) {
                    NativeObjects.remove(param);
                }
                NativeObjects.remove(part);
            }
            NativeObjects.remove(plistData);
        }
    }

    @Implementation
    protected void nativeUnloadPart(long instance) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (kernel != null) {
            for (Plist plist : kernel.active) {
                plist.applied = false;
            }
            kernel.active.clear();
        }
    }

    /**
     * The configurations applied since the last unload become the drawn ones.
     */
    @Implementation
    protected void nativeReloadPartControl(long instance) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (kernel != null) {
            kernel.active.clear();
            for (Plist plist : kernel.plists) {
                if (plist.applied) {
                    kernel.active.add(plist);
                }
            }
        }
    }

    @Implementation
    protected boolean nativeNeedDataRequireType(long instance, int type) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (kernel != null) {
            for (Plist plist : kernel.active) {
                if (plist.needDataTypes.contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Implementation
    protected boolean nativeOnDrawFrame(long instance, int srcTexture, int dstTexture, int width, int height, int srcFrameBuffer, int dstFrameBuffer) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        if (kernel == null || !kernel.initialized) {
            return false;
        }
        kernel.result = dstTexture;
        return true;
    }

    @Implementation
    protected int nativeGetResult(long instance) {
        Kernel kernel = NativeObjects.get(instance, Kernel.class);
        return kernel == null ? 0 : kernel.result;
    }
}
