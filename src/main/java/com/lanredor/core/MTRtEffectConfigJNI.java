/*
 * Binds the native effect core: class initialisation loads the native libraries, and the other
 * methods forward the log level and an initialisation call. An application context is cached by
 * ndkInit. Without it, getAssetManager looks up an application class by name and calls its
 * getApplication method reflectively. That call is routed through an AspectJ around advice using
 * MethodInvokeClosure.
 */
package com.lanredor.core;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.mtsoloader.LibraryLoader;
import com.getkeepsafe.relinker.ReLinker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MTRtEffectConfigJNI {
	/**
	 * Built in ajc$preClinit, which the static block runs first, so it exists before
	 * getAssetManager builds a join point from it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	private static Context applicationContext = null;

	/**
	 * Only the ordinal reaches native code, so the declaration order of these constants fixes the
	 * values sent.
	 */
	public enum MTRtEffectLogLevel {
		MTRTEFFECT_LOG_LEVEL_ALL,
		MTRTEFFECT_LOG_LEVEL_VERBOSE, MTRTEFFECT_LOG_LEVEL_DEBUG,
		MTRTEFFECT_LOG_LEVEL_INFO, MTRTEFFECT_LOG_LEVEL_WARN,
		MTRTEFFECT_LOG_LEVEL_ERROR, MTRTEFFECT_LOG_LEVEL_FATAL,
		MTRTEFFECT_LOG_LEVEL_OFF
	};

	private native static void nSetLogLevel(int n);

	private native static boolean nInit(Context context, AssetManager assetManager);

	public static ReLinker.Logger logger;

	private static void ajc$preClinit() {
		Factory factory = new Factory("MTRtEffectConfigJNI.java", MTRtEffectConfigJNI.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke",
				"java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;",
				"arg0:arg1",
				"java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
				"java.lang.Object"), 94);
	}

	static {
		ajc$preClinit();
		logger = new ReLinker.Logger() {
			@Override
			public void log(String msg) {
				Log.d("relinker", msg);
			}
		};
		// Loading here binds the native methods before any method of this class can be called.
		loadLibrary();
	}

	/**
	 * Requires either an earlier ndkInit with a non-null context or a successful reflective
	 * lookup; otherwise applicationContext is still null when getAssets is called.
	 */
	public static AssetManager getAssetManager() {
		if (applicationContext == null) {
			Class cls = null;
			try {
				cls = Class.forName("com.lanredor.library.application.BaseApplication");
			} catch (ClassNotFoundException e) {
				cls = null;
			}
			if (cls != null) {
				Method method = null;
				try {
					method = cls.getMethod("getApplication", new Class[0]);
				} catch (NoSuchMethodException e) {
					method = null;
				}
				if (method != null) {
					Application application = null;
					Object[] aobj = new Object[0];
					JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, method, null, aobj);
					// the reflective call runs through the around advice of the aspect, which
					// keeps its exceptions: a failed call gives no application context
					application = (Application) MethodAspect.getInstance().aroundInvokeMethod(
							new MethodInvokeClosure(new Object[]{method, null, aobj, joinPoint}).linkClosureAndJoinPoint(16));

					if (application != null) {
						applicationContext = application.getBaseContext();
					}
				}
			}
		}
		return applicationContext.getAssets();
	}

	/**
	 * Target of MethodInvokeClosure.run; a null receiver makes the call on a static method.
	 */
	static final Object invokeReflectively(java.lang.reflect.Method method, Object arg0, Object[] arg1, JoinPoint joinPoint)
			throws IllegalAccessException, InvocationTargetException {
		return method.invoke(arg0, arg1);
	}

	public static void loadLibrary() {
		// The two C++ runtime loads are optional, and their failures are swallowed.
		try {
			LibraryLoader.loadLibrary("gnustl_shared");
		} catch (Throwable t) {
		}

		try {
			LibraryLoader.loadLibrary("c++_shared");
		} catch (Throwable t) {}

		// These loads are not caught, so a failure here propagates, including out of the static
		// initializer.
		LibraryLoader.loadLibrary("yuv");
		LibraryLoader.loadLibrary("mtrteffectcore");
	}

	/**
	 * On an exception from nInit, the libraries are reloaded and nInit is retried once, uncaught;
	 * the nInit result is not used, and the method returns false in every case.
	 */
	public static boolean ndkInit(Context context) {
		if (context != null) {
			applicationContext = context.getApplicationContext();
			try {
				nInit(context, context.getAssets());
			} catch (Exception e) {
				loadLibrary();
				nInit(context, context.getAssets());
			}
		}
		return false;
	}

	public static void setLogLevel(MTRtEffectLogLevel level) {
		nSetLogLevel(level.ordinal());
	}

}
