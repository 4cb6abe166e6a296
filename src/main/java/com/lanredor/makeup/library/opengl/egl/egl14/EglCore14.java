/*
 * Sets up an EGL14 display, config and context for OpenGL ES rendering, and hands out pbuffer
 * surfaces bound to that context. The constructor initializes the default display, tries a GLES3
 * context when flag bit 2 is set, and falls back to GLES2; chooseConfig builds the attribute list
 * for each attempt. The chosen config and the context holder are shared by createPbufferSurface,
 * makeCurrent and release, so surfaces must be created and made current after construction and
 * before release. release destroys the context, terminates the display and returns the fields to
 * their empty values; finalize only logs if that call was skipped.
 */
package com.lanredor.makeup.library.opengl.egl.egl14;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;

import com.lanredor.makeup.library.opengl.egl.EglContextBase;
import com.lanredor.makeup.library.opengl.egl.EglCore;
import com.lanredor.makeup.library.opengl.egl.EglSurfaceHandle;
import com.lanredor.makeup.library.opengl.egl.exception.MTEglCheckRuntimeException;
import com.lanredor.makeup.library.opengl.util.GlLog;

public class EglCore14 extends EglCore {

  /**
   * EGL_NO_DISPLAY means the display is not set up or has been released; makeCurrent, release and
   * finalize test against it.
   */
  private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
  private EGLConfig config;

  private EglContextHolder contextHolder = new EglContextHolder();

  /**
   * GLES major version of the created context: 3 or 2 after construction, -1 before. It is set
   * together with config and context.
   */
  private int version = -1;

  /**
   * Package-private entry that takes a raw EGLContext; a null shared context becomes
   * EGL_NO_CONTEXT, so the new context shares nothing.
   */
  EglCore14(EGLContext sharedContext, int flags) {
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
    int[] version = new int[2];
    // eglInitialize writes the major version into version[0] and the minor into version[1]; this
    // local array shadows the field and is not stored.
    if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
      display = null;
      int eglErrorCode = EGL14.eglGetError();
      throw new RuntimeException("unable to initialize EGL14:"+eglErrorCode);
    }

    // Try to get a GLES3 context, if requested.
    if ((flags & 2) != 0) {
      EGLConfig config = findConfig(flags, 3);
      if (config != null) {
        int[] attr3ListCreateContext = new int[]{
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
            EGL14.EGL_NONE
        };
        EGLContext eglContext = EGL14.eglCreateContext(display, config, sharedContext, attr3ListCreateContext, 0);
        // Success is judged by eglGetError rather than by the returned handle; on any error the
        // holder stays empty, so the GLES2 branch below runs as a fallback.
        if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
          this.config = config;
          this.contextHolder.setContext(eglContext);
          this.version = 3;
        }
      }
    }
    // Reached when GLES3 was not requested, no GLES3 config was found, or creating the GLES3
    // context reported an error.
    if (contextHolder.isEmpty()) {
      EGLConfig config = findConfig(flags, 2);
      if (config == null) {
        // The display is terminated before throwing, so the eglInitialize above is balanced.
        EGL14.eglTerminate(display);
        throw new RuntimeException("Unable to find a suitable EGLConfig");
      }
      int[] attr2ListCreateContext = new int[]{
          EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
          EGL14.EGL_NONE
      };
      EGLContext eglContext = EGL14.eglCreateContext(display, config, sharedContext, attr2ListCreateContext, 0);


      // checkError throws MTEglCheckRuntimeException for any pending EGL error; it is logged with
      // its code, the display is terminated and the same exception reaches the caller.
      try {
        checkError("eglCreateContext");
      } catch (MTEglCheckRuntimeException ex) {
        if (GlLog.isEnabled()) {
          GlLog.error("EglCore14Impl", "eglCreateContext error! " + ex.getEglErrorCode(), ex);
        }
        ex.getEglErrorCode();
        EGL14.eglTerminate(display);
        throw ex;
      }

      this.config = config;
      this.contextHolder.setContext(eglContext);
      this.version = 2;
    }

    int[] values = new int[1];
    // Queries the client version the context actually got; the result is used only in the debug
    // log.
    EGL14.eglQueryContext(display, contextHolder.getContext(), EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
    if (GlLog.isEnabled()) {
      GlLog.debug("EglCore14Impl", "EGLContext created, client version " + values[0]);
    }
  }

  /**
   * Public constructor for callers that hold the shared context as EglContextBase; a non-null
   * argument must be an EglContextHolder, otherwise the cast throws ClassCastException.
   */
  public EglCore14(EglContextBase sharedContext, int flags) {
    this(sharedContext == null ? null : ((EglContextHolder) sharedContext).getContext(), flags);
  }


  /**
   * Builds an RGBA8888 attribute list whose renderable type covers ES3 and ES2 when version is 3
   * or more, else ES2 only, and asks EGL for one matching config. The list ends with a spare
   * EGL_NONE, 0 pair before the terminator, which flag bit 1 overwrites. The result is null when
   * eglChooseConfig fails, and also when it succeeds with no match, since configs[0] then stays
   * null.
   */
  private EGLConfig chooseConfig(int flags, int version, boolean tryDepth) {
    int[] attr3List = {
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,

        EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? (EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT) : EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_NONE, 0,
        EGL14.EGL_NONE
    };
    // Recordable surface requested.
    if ((flags & 1) != 0) {
      // For the 13-entry list, length-3 and length-2 are indexes 10 and 11, the spare pair, which
      // becomes EGL_RECORDABLE_ANDROID, 1.
      attr3List[attr3List.length - 3] = EGLExt.EGL_RECORDABLE_ANDROID;
      attr3List[attr3List.length - 2] = 1;
    }

    // attr2List is only used when tryDepth is true.
    int[] attr2List = withRenderableType(attr3List, version);
    int[] attrList = tryDepth ? attr2List : attr3List;

    EGLConfig[] configs = new EGLConfig[1];
    int[] numConfigs = new int[1];
    if (!EGL14.eglChooseConfig(display, attrList, 0, configs, 0, configs.length, numConfigs, 0)) {
      if (GlLog.isEnabled()) {
        GlLog.warn("EglCore14Impl", "unable to find RGB8888 / " + version + " EGLConfig");
      }
      return null;
    }

    return configs[0];
  }

  /**
   * For version 2, copies every entry but the final EGL_NONE and appends an EGL_RENDERABLE_TYPE,
   * ES2 bit pair plus a new terminator: a 13-entry list gives searchOff 12 and a 15-entry result.
   * Any other version returns the input array itself.
   */
  private int[] withRenderableType(int[] attr3List, int version) {
    if (version == 2) {
      int[] newAttrs = new int[attr3List.length + 2];
      int searchOff = attr3List.length - 1;
      System.arraycopy(attr3List, 0, newAttrs, 0, searchOff);
      newAttrs[searchOff++] = EGL14.EGL_RENDERABLE_TYPE;
      newAttrs[searchOff++] = EGL14.EGL_OPENGL_ES2_BIT;
      newAttrs[searchOff] = EGL14.EGL_NONE;
      return newAttrs;
    }
    return attr3List;
  }

  /**
   * Finds a suitable EGLConfig.
   */
  private EGLConfig findConfig(int flags, int glesVersion) {
    // Always passes tryDepth false, so chooseConfig uses its base list without the extra
    // renderable-type pair.
    return chooseConfig(flags, glesVersion, /* tryDepth= */false);
  }

  /**
   * Creates a width by height pbuffer with the stored config and wraps it; any exception from
   * createPbufferSurface propagates.
   */
  @Override
  public EglSurfaceHandle createSurface(int width, int height) {
    EGLSurface surface = createPbufferSurface(width, height);
    return new EglSurfaceWrapper(surface);
  }

  /**
   * Unbinds any current context, destroys this context, then terminates the display to match the
   * single eglInitialize. Finally it clears display, context and config, so a second call skips
   * the EGL calls. A failed eglDestroyContext is logged with the thread id, and the teardown goes
   * on.
   */
  @Override
  public void release() {

    if (GlLog.isEnabled()) {
      GlLog.warn("EglCore14Impl", "[EGLLifecycle] EglCore release:" + this);
    }
    if (display != EGL14.EGL_NO_DISPLAY) {
      // Android is unusual in that it uses a reference-counted EGLDisplay.  So for
      // every eglInitialize() we need an eglTerminate().
      EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
          EGL14.EGL_NO_CONTEXT);
      if (!EGL14.eglDestroyContext(display, contextHolder.getContext())) {
        GlLog.error("EglCore14Impl", "display:" + display + " context: " + contextHolder + " tid=" + Long.toString(Thread.currentThread().getId()));
      }
      boolean manufacturer = "samsung".equalsIgnoreCase(Build.MANUFACTURER);
      // Releases this thread's EGL state before the display is terminated.
      EGL14.eglReleaseThread();
      EGL14.eglTerminate(display);
    }

    display = EGL14.EGL_NO_DISPLAY;
    contextHolder.reset();
    config = null;
  }

  /**
   * eglGetError returns and clears the pending error; a failure throws with the raw code kept and
   * the code in hex in the message, so 12293 reads as 0x3005.
   */
  public void checkError(String message) {
    int errorCode = EGL14.eglGetError();
    if (errorCode != EGL14.EGL_SUCCESS) {
      String errString = Integer.toHexString(errorCode);
      throw new MTEglCheckRuntimeException(errorCode, message + ": EGL error: 0x" + errString);
    }
  }

  /**
   * Binds the context to surface for both drawing and reading; with no display it only logs, still
   * calls eglMakeCurrent and returns that result.
   */
  public boolean makeCurrent(EGLSurface surface) {
    if (display == EGL14.EGL_NO_DISPLAY) {
      // called makeCurrent() before create?
      if (GlLog.isEnabled()) {
        GlLog.debug("EglCore14Impl", "NOTE: makeCurrent w/o display");
      }
    }
    return EGL14.eglMakeCurrent(display, surface, surface, contextHolder.getContext());
  }

  @Override
  public boolean makeCurrentSurface(EglSurfaceHandle surface) {
    EglSurfaceWrapper tmp = (EglSurfaceWrapper) surface;
    EGLSurface surface1 = tmp.getSurface();
    return makeCurrent(surface1);
  }


  /**
   * Uses the config chosen in the constructor, so it must run before release clears it; a pending
   * EGL error throws through checkError before the null check.
   */
  public EGLSurface createPbufferSurface(int width, int height) {
    int[] pbufferAttr = {
        EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE
    };

    EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, pbufferAttr, 0);
    checkError("eglCreatePbufferSurface");
    if (surface == null) {
      throw new RuntimeException("surface was null");
    }
    return surface;
  }

  /**
   * Returns eglDestroySurface's result; the wrapper holding this surface keeps its handle.
   */
  public boolean destroySurface(EGLSurface surface) {
    return EGL14.eglDestroySurface(display, surface);
  }

  @Override
  public boolean destroyEglSurface(EglSurfaceHandle surface) {
    EglSurfaceWrapper tmp = (EglSurfaceWrapper) surface;
    EGLSurface surface1 = tmp.getSurface();
    return destroySurface(surface1);
  }

  /**
   * Only warns when the display is still set, meaning release was never called; it frees nothing.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      if (display != EGL14.EGL_NO_DISPLAY && GlLog.isEnabled()) {
        GlLog.warn("EglCore14Impl", "[EGLLifecycle] EglCore WARNING: EglCore was not explicitly released -- state may be leaked:" + this);
      }
    } finally {
      super.finalize();
    }
  }

}
