/*
 * Sets up EGL through the EGL10 API. The constructor initializes the default display, picks an
 * 8-bit RGB config with no alpha and at least 16 bits of depth, and creates a context that may
 * share a parent's context. It tries GLES 3 when flags has the 2 bit set and falls back to GLES 2
 * otherwise or on failure. The display, config and context stay in fields used by the other
 * methods: createPbufferSurface needs the config, makeCurrentSurface and release need the context,
 * and release tears everything down in order.
 */
package com.lanredor.makeup.library.opengl.egl.impl;

import android.opengl.EGL14;

import com.lanredor.makeup.library.opengl.egl.EglContextBase;
import com.lanredor.makeup.library.opengl.egl.EglCore;
import com.lanredor.makeup.library.opengl.egl.EglSurfaceHandle;
import com.lanredor.makeup.library.opengl.egl.exception.MTEglCheckRuntimeException;
import com.lanredor.makeup.library.opengl.util.GlLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglCore10 extends EglCore {
    private EGLDisplay display = EGL10.EGL_NO_DISPLAY;
    private EglContextHolder10 contextHolder = new EglContextHolder10();
    private EGLConfig config;
    private EGL10 egl;
    //GLES client version
    private int glVersion = -1;
    /**
     * The requested channel sizes, written by chooseConfig and then read by selectConfig as the
     * values a config must meet.
     */
    private int redSize;
    private int greenSize;
    private int blueSize;
    private int alphaSize;
    private int depthSize;
    private int stencilSize;
    /**
     * Scratch array reused by getConfigAttrib; each query overwrites its single slot.
     */
    private int[] tempValue = new int[1];

    public EglCore10(EglContextBase parent, int flags) {
        // A null parent means no sharing; any other parent must be an EglContextHolder10, or the
        // cast throws ClassCastException.
        this(parent == null ? null : ((EglContextHolder10) parent).getContext(), flags);
    }

    EglCore10(EGLContext sharedContext, int flags) {
        if (display != EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        if (sharedContext == null) {
            sharedContext = EGL10.EGL_NO_CONTEXT;
        }
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!egl.eglInitialize(display, version)) {
            display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // Try to get a GLES 3 context
        if ((flags & 2) != 0) {
            EGLConfig config = chooseConfig(egl, display, true, 3);
            if (config != null) {
                int[] attribList = {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE
                };
                EGLContext context = egl.eglCreateContext(display, config, sharedContext,
                        attribList);
                if (egl.eglGetError() == EGL10.EGL_SUCCESS) {
                    this.config = config;
                    contextHolder.setContext(context);
                    glVersion = 3;
                }
            }
        }

        // Reached when GLES 3 was not requested or failed. Every RuntimeException on this path,
        // including the IllegalArgumentException from chooseConfig, terminates the display and
        // resets it to EGL_NO_DISPLAY before rethrowing.
        if (contextHolder.isEmpty()) {
            try {
                EGLConfig config = chooseConfig(egl, display, true, 2);
                if (config == null) {
                    throw new RuntimeException("Unable to find a suitable EGLConfig");
                }
                int[] attribList = {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE
                };
                EGLContext context = egl.eglCreateContext(display, config, sharedContext, attribList);
                // Throws MTEglCheckRuntimeException on an EGL error, which the catch below turns
                // into display cleanup.
                checkEglError("eglCreateContext");
                this.config = config;
                contextHolder.setContext(context);
                glVersion = 2;
            } catch (RuntimeException e) {
                egl.eglTerminate(display);
                display = EGL10.EGL_NO_DISPLAY;
                throw e;
            }
        }

        // Reads back the client version of the context actually created; the value is used only
        // for the debug log.
        int[] values = new int[1];
        egl.eglQueryContext(display, contextHolder.getContext(), EGL14.EGL_CONTEXT_CLIENT_VERSION,
                values);
        if (GlLog.isEnabled()) {
            GlLog.debug("EglCore10Impl", "EGLContext created, client version " + values[0]);
        }
    }

    /**
     * Returns the attribute value, or defaultValue when the query fails. selectConfig passes 0, so
     * an unreadable attribute counts as size 0.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute,
            int defaultValue) {
        if (egl.eglGetConfigAttrib(display, config, attribute, tempValue)) {
            return tempValue[0];
        }
        return defaultValue;
    }

    /**
     * Asks EGL twice, first with no array to count the matches and then to fill an array of that
     * count, and filters the result with selectConfig. It never returns null, because no match at
     * any stage throws IllegalArgumentException.
     */
    private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, boolean withDepthBuffer,
            int version) {
        redSize = 8;
        greenSize = 8;
        blueSize = 8;
        alphaSize = 0;
        depthSize = withDepthBuffer ? 16 : 0;
        stencilSize = 0;

        int[] configSpec = {
                EGL14.EGL_RED_SIZE, redSize,
                EGL14.EGL_GREEN_SIZE, greenSize,
                EGL14.EGL_BLUE_SIZE, blueSize,
                EGL14.EGL_ALPHA_SIZE, alphaSize,
                EGL14.EGL_DEPTH_SIZE, depthSize,
                EGL14.EGL_STENCIL_SIZE, stencilSize,
                EGL14.EGL_NONE
        };
        configSpec = appendRenderableType(configSpec, version);

        int[] num_config = new int[1];
        if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        int numConfigs = num_config[0];
        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        EGLConfig config = selectConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }

    /**
     * Returns the first config whose depth and stencil are at least the requested sizes and whose
     * red, green, blue and alpha equal them exactly. With requests of 8,8,8,0 and depth 16, R8 G8
     * B8 A8 D24 is skipped because its alpha of 8 is not 0, while R8 G8 B8 A0 D24 S8 is chosen.
     */
    private EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if ((d >= depthSize) && (s >= stencilSize)) {
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * For version 2, inserts EGL_RENDERABLE_TYPE with EGL_OPENGL_ES2_BIT before the closing
     * EGL_NONE; any other version gets the spec back unchanged. For example, a 13-entry spec
     * becomes 15 entries: the first 12 are copied, the pair goes at 12 and 13, and EGL_NONE goes
     * at 14.
     */
    private int[] appendRenderableType(int[] configSpec, int version) {
        if (version != 2) {
            return configSpec;
        }
        int len = configSpec.length;
        int[] newConfigSpec = new int[len + 2];
        System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
        newConfigSpec[len - 1] = EGL14.EGL_RENDERABLE_TYPE;
        newConfigSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
        //EGL10.EGL_NONE结尾
        newConfigSpec[len + 1] = EGL10.EGL_NONE;
        return newConfigSpec;
    }

    @Override
    public EglSurfaceHandle createSurface(int width, int height) {
        // Wraps the new pbuffer in an EglSurfaceHolder10, the type that the other surface methods
        // here cast back to.
        return new EglSurfaceHolder10(createPbufferSurface(width, height));
    }

    @Override
    public void release() {
        if (GlLog.isEnabled()) {
            GlLog.warn("EglCore10Impl", "[EGLLifecycle] EglCore release:" + this);
        }
        // Unbinds any surface and context from the calling thread before destroying the context,
        // then terminates the display; a failed destroy is only logged. The fields are reset even
        // when the display was already gone, so a second call makes no EGL calls.
        if (display != EGL10.EGL_NO_DISPLAY) {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            if (!egl.eglDestroyContext(display, contextHolder.getContext()) && GlLog.isEnabled()) {
                GlLog.error("EglCore10Impl", "display:" + display + " context: " + contextHolder
                        + " tid=" + Long.toString(Thread.currentThread().getId()));
            }
            egl.eglTerminate(display);
        }
        display = EGL10.EGL_NO_DISPLAY;
        contextHolder.clearContext();
        config = null;
    }

    /**
     * Checks for EGL errors.
     */
    public void checkEglError(String msg) {
        int error;
        // eglGetError returns and clears the latest error; any value other than EGL_SUCCESS throws
        // with msg and the code in hex.
        if ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            throw new MTEglCheckRuntimeException(error, msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    @Override
    public boolean makeCurrentSurface(EglSurfaceHandle theSurfaceHolder) {
        // The handle passed here must be an EglSurfaceHolder10; any other type throws
        // ClassCastException.
        EglSurfaceHolder10 surfaceHolder10 = (EglSurfaceHolder10) theSurfaceHolder;
        return makeCurrentSurface(surfaceHolder10.getSurface());
    }

    public boolean makeCurrentSurface(EGLSurface  drawSurface) {
        // A missing display is only logged; eglMakeCurrent still runs, and its failure shows up as
        // a false return.
        if (display == EGL10.EGL_NO_DISPLAY) {
            // called makeCurrent() before create?
            if (GlLog.isEnabled()) {
                GlLog.debug("EglCore10Impl", "NOTE: makeCurrent w/o display");
            }
        }
        if (!egl.eglMakeCurrent(display, drawSurface, drawSurface, contextHolder.getContext())) {
            return false;
        }
        return true;
    }

    /**
     * Creates a pbuffer of the given size with the config chosen in the constructor, and throws on
     * an EGL error or a null result.
     */
    public EGLSurface createPbufferSurface(int width, int height) {
        final int[] attrib_list = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL10.EGL_NONE
        };
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attrib_list);
        checkEglError("eglCreatePbufferSurface");
        if (surface == null) {
            throw new RuntimeException("surface was null");
        }
        return surface;
    }

    @Override
    public boolean destroyEglSurface(EglSurfaceHandle surface) {
        EglSurfaceHolder10 surfaceHolder10 = (EglSurfaceHolder10) surface;
        return destroyEglSurface(surfaceHolder10.getSurface());
    }

    public boolean destroyEglSurface(EGLSurface surface) {
        return egl.eglDestroySurface(display, surface);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (display != EGL10.EGL_NO_DISPLAY) {
                // Warn when release() was never called.
                if (GlLog.isEnabled()) {
                    GlLog.warn("EglCore10Impl", "[EGLLifecycle] EglCore WARNING: EglCore was not explicitly released -- state may be leaked:" + this);
                }
            }
        } finally {
            super.finalize();
        }
    }
}
