/*
 * Wraps one EGL14 display, config and context, and creates, binds, swaps and destroys surfaces on
 * them for the shared EglCore API. The constructor initializes the default display and tries a
 * GLES 3 context when flag bit 2 is set, falling back to GLES 2. It keeps the chosen config so
 * that later pbuffer and window surfaces match the context. Each EglSurface overload unwraps an
 * Egl14Surface and delegates to the method that takes a raw EGLSurface. release() unbinds and
 * tears everything down, after which there is no display or config left to work with.
 */
package com.lanredor.library.renderarch.gles.b;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.gles.EglContext;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.EglSurface;
import com.lanredor.library.renderarch.gles.exception.MTEglCheckRuntimeException;

public class Egl14Core extends EglCore {

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    /**
     * This is the same holder object that getContext() returns. release() clears it in place, so
     * callers that kept it see EGL_NO_CONTEXT afterwards.
     */
    private Egl14Context context = new Egl14Context();
    /**
     * The config the context was created with. Every pbuffer and window surface is created against
     * it, so surfaces stay compatible with the context.
     */
    private EGLConfig config;
    private int glVersion = -1;


    /**
     * A null shared context means no sharing. The GLES 3 attempt runs before the GLES 2 fallback.
     * Throws RuntimeException when no display, initialization, config or context is obtained.
     */
    Egl14Core(EGLContext sharedContext, int flags) {

        if (display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }

        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }

        // eglInitialize writes the major version into version[0] and the minor into version[1].
        // Neither value is read afterwards.
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        // flag bit 2: try a GLES 3 context first
        if ((flags & 2) != 0) {
            EGLConfig config = chooseDefaultConfig(flags, 3);
            if (config != null) {
                int[] attr3list = {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                        EGL14.EGL_NONE
                };
                EGLContext context = EGL14.eglCreateContext(display, config,
                        sharedContext, attr3list, 0);
                // Success is judged by eglGetError rather than by the returned handle. On failure
                // this.context stays EGL_NO_CONTEXT, which sends control into the GLES 2 branch
                // below.
                if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                    this.config = config;
                    this.context.setContext(context);
                    glVersion = 3;
                }
            }
        }

        if (this.context.isNoContext()) { // GLES 2 only, or GLES 3 attempt failed
            // Example: flags = 2 on a device with no GLES 3 config gives a null config above, so
            // this branch builds a GLES 2 context and sets glVersion to 2.
            EGLConfig config = chooseDefaultConfig(flags, 2);
            if (config == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            int[] attr2list = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext context = EGL14.eglCreateContext(display, config,
                    sharedContext, attr2list, 0);
            // checkEglError throws only for EGL_BAD_CONFIG, so only that code reaches this catch;
            // other errors are logged, and an empty returned context is rejected below.
            try {
                checkEglError("eglCreateContext");
            } catch (MTEglCheckRuntimeException ex){
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException(
                            "EglCore14Impl", "eglCreateContext error! " + ex.getEglErrorCode(),ex);
                }
                int errCode = ex.getEglErrorCode();

                // throw the exception
                throw ex;
            }
            // Catches creation failures that checkEglError only logged instead of throwing.
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                throw new RuntimeException("unable to create EGL14 context");
            }
            this.config = config;
            this.context.setContext(context);
            glVersion = 2;
        }
        // Reads back the client version the driver actually granted, for logging only. Here
        // context is the field, because the locals ended with their blocks.
        int[] values = new int[1];
        EGL14.eglQueryContext(display, context.getContext(), EGL14.EGL_CONTEXT_CLIENT_VERSION,
                values, 0);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("EglCore14Impl", "EGLContext created, client version " + values[0]);
        }
    }

    /**
     * Unwraps an Egl14Context, so any other EglContext subclass fails with ClassCastException. A
     * null argument means no sharing.
     */
    public Egl14Core(EglContext sharedContext, int flags) {
        this(sharedContext == null ? null : ((Egl14Context) sharedContext).getContext(), flags);
    }


    /**
     * Builds an RGBA 8888 attribute list for the requested GLES version and asks EGL for at most
     * one matching config. Returns null when eglChooseConfig fails.
     */
    private EGLConfig chooseConfig(int flags, int version, boolean tryWithRecordable) {
        // Indices 0 to 9 hold five key/value pairs, 10 and 11 are a slot for the recordable pair,
        // and 12 is the final terminator. While the slot holds EGL_NONE, EGL stops reading at
        // index 10.
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? (EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT) : EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0, // placeholder for recordable [@-3]
                EGL14.EGL_NONE
        };

        // flag bit 1: recordable config
        if ((flags & 1) != 0) {
            // Filling the slot makes EGL read on to index 12. So flags = 1 or 3 requests a
            // recordable config.
            attribList[10] = 12610; // EGL_RECORDABLE_ANDROID
            attribList[11] = EGL14.EGL_TRUE;
        }

        int[] finalAttribList = attribList;
        if (tryWithRecordable) {
            finalAttribList = appendRenderableType(attribList, version);
        }

        // The count in numConfigs is left unread. The result is configs[0], which stays null
        // unless EGL wrote a config there.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(display, finalAttribList, 0, configs, 0, configs.length,
                numConfigs, 0)) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose("EglCore14Impl", "unable to find RGB8888 / " + version + " EGLConfig");
            }
            return null;
        }
        return configs[0];
    }

    /**
     * For version 2, returns a list two entries longer. With the 13-entry list, newLength is 15:
     * entries 0 to 11 are copied, and indices 12 to 14 get EGL_RENDERABLE_TYPE, the ES2 bit and
     * EGL_NONE, replacing the old terminator. Other versions get the list back unchanged.
     */
    private int[] appendRenderableType(int[] attribList, int version) {
        if (version == 2){
            final int newLength = attribList.length + 2;
            int[] newList = new int[newLength];
            System.arraycopy(attribList, 0, newList, 0, newLength-3);
            newList[newLength-3] = EGL14.EGL_RENDERABLE_TYPE;
            newList[newLength-2] = EGL14.EGL_OPENGL_ES2_BIT;
            newList[newLength-1] = EGL14.EGL_NONE;
            return newList;
        } else {
            return attribList;
        }


    }


    /**
     * Passes tryWithRecordable = false, so chooseConfig sends its attribute list without the
     * appended pair.
     */
    private EGLConfig chooseDefaultConfig(int flags, int version) {
        boolean recordable = false;
        return chooseConfig(flags, version, recordable);
    }


    @Override
    public int getError() {
        return EGL14.eglGetError();
    }

    /**
     * Returns value[0]. The array starts at 0, so a failed query that writes nothing returns 0
     * rather than throwing.
     */
    public int querySurface(EGLSurface eglSurface, int what) {
        int[] value = new int[1];
        EGL14.eglQuerySurface(display, eglSurface, what, value, 0);
        return value[0];
    }

    @Override
    public int querySurface(EglSurface eglSurface, int what) {
        return querySurface(((Egl14Surface) eglSurface).getSurface() , what);

    }

    @Override
    public EglSurface createPbufferSurface(int width, int height) {
        return new Egl14Surface(createPbufferEglSurface(width , height));
    }

    @Override
    public EglSurface createWindowSurface(Object surface) {
        return new Egl14Surface(createWindowEglSurface(surface));
    }


    /**
     * Sets the timestamp, in nanoseconds, that EGL attaches to the next frame swapped on this
     * surface. The boolean result is dropped.
     */
    public void setPresentationTime(EGLSurface eglSurface, long nsecs) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, nsecs);
    }

    @Override
    public void setPresentationTime(EglSurface eglSurface, long nsecs){
        setPresentationTime(((Egl14Surface) eglSurface).getSurface() , nsecs);
    }


    /**
     * Reads and clears the pending EGL error. Only EGL_BAD_CONFIG throws, as
     * MTEglCheckRuntimeException carrying the code and a hex message. Any other error is only
     * logged, so callers also check the handles they get back.
     */
    public void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        if (error == EGL14.EGL_SUCCESS) {
            return;
        } else if (error == EGL14.EGL_BAD_CONFIG) {
            String errStr = Integer.toHexString(error);
            throw new MTEglCheckRuntimeException(error, msg + ": EGL error: 0x" + errStr);
        } else {
            Log.e("EglCore14Impl", "checkEglError:" + error + " msg:" + msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }


    /**
     * Binds the context to the given surface for both drawing and reading on the calling thread.
     * Without a display it only logs, then still calls eglMakeCurrent, and the caller must handle
     * a false result.
     */
    public boolean makeCurrent(EGLSurface surface) {


        if (display == EGL14.EGL_NO_DISPLAY) {
            // called makeCurrent() before create?
            if(CameraLogger.isEnabled()) {
                CameraLogger.log("EglCore14Impl", "NOTE: makeCurrent w/o display");
            }
        }

        return EGL14.eglMakeCurrent(display, surface, surface, context.getContext());
    }


    @Override
    public boolean makeCurrent(EglSurface eglSurface){
        return makeCurrent(((Egl14Surface) eglSurface).getSurface());

    }


    /**
     * Creates an off-screen surface of width x height using the context's config. Throws if EGL
     * returns no surface.
     */
    public EGLSurface createPbufferEglSurface(int width, int height) {
        // Create a pbuffer surface.
        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, 0);
        checkEglError("eglCreatePbufferSurface");
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }


    /**
     * surface goes straight to eglCreateWindowSurface, so it must be a window type EGL14 accepts,
     * such as a Surface or SurfaceTexture.
     */
    public EGLSurface createWindowEglSurface(Object surface) {
        // Create a window surface, and attach it to the Surface we received.
        int[] surfaceAttribs = {
                EGL14.EGL_NONE
        };
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface,
                surfaceAttribs, 0);
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }


    /**
     * Unbinds first, so the context is no longer current when it is destroyed; a failed destroy is
     * only logged. The fields are reset after the display block, so a second call skips every EGL
     * call.
     */
    @Override
    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose("EglCore14Impl", "[EGLLifecycle" + "] EglCore release:" + this);
        }
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            if (!EGL14.eglDestroyContext(display, context.getContext())){
                CameraLogger.logInfo("EglCore14Impl", "display:" + display + " context: " + context
                        + " tid=" + Long.toString(Thread.currentThread().getId()));
            }

            if("samsung".equalsIgnoreCase(Build.MANUFACTURER)){
                // no manufacturer-specific handling
            }

            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }

        display = EGL14.EGL_NO_DISPLAY;
        context.clear();
        config = null;

    }


    /**
     * Posts the back buffer of surface. Returns false on failure rather than throwing.
     */
    public boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(display, surface);
    }

    @Override
    public boolean swapBuffers(EglSurface eglSurface){
        return swapBuffers(((Egl14Surface) eglSurface).getSurface());
    }


    @Override
    public EglContext getContext() {
        return context;
    }



    /**
     * Destroys only the surface; the context and display stay usable for new surfaces.
     */
    public boolean destroySurface(EGLSurface eglSurface) {

        return EGL14.eglDestroySurface(display, eglSurface);
    }


    @Override
    public boolean destroySurface(EglSurface eglSurface){
        return destroySurface(((Egl14Surface) eglSurface).getSurface());
    }

    /**
     * Only logs when the display was never released. It frees no EGL resources, so release() has
     * to be called explicitly.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (display != EGL14.EGL_NO_DISPLAY) {
                // warn about an EGL display that was never released
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logVerbose("EglCore14Impl", "[EGLLifecycle" + "] EglCore WARNING: EglCore was not explicitly released " +
                            "-- state may be leaked:" + this);
                }

            }
        } finally {
            super.finalize();
        }
    }
}
