/*
 * Works out video layout sizes against either a given view or the screen. getScreenSize reports
 * the real display size from getRealMetrics, while getRawDisplaySize reads
 * Display.getRawWidth/getRawHeight reflectively and routes each call through MethodAspect. It
 * passes a closure plus a join point built from static parts that the static initializer prepares,
 * and it falls back to resource metrics on any exception. computeLayout swaps dimensions for
 * rotated video, applies the sample aspect ratio, then sizes the layout by mode.
 */
package com.lanredor.mtplayer.video;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 尽量使用屏幕像素数进行相应的运算
 */
public class VideoLayoutHelper {
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        return getRealSize(context);
    }

    private static Pair<Integer, Integer> getRawDisplaySize(Context context) {
        int width = 0;
        int height = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // 通过反射获取 getRawWidth 方法
            Method getRawWidthMethod = Display.class.getMethod("getRawWidth");
            // 通过反射获取 getRawHeight 方法
            Method getRawHeightMethod = Display.class.getMethod("getRawHeight");
            Object[] widthArgs = new Object[0];
            // The join point has a null this, the reflected Method as target, and the display plus
            // the empty argument array as arguments, matching a Method.invoke(display, args) call.
            JoinPoint widthJoinPoint = Factory.makeJP(rawWidthCall, null, getRawWidthMethod, display, widthArgs);
            //获取width
            width = (Integer) MethodAspect.getInstance().aroundInvokeMethod(
                    new RawWidthClosure(new Object[]{getRawWidthMethod, display, widthArgs, widthJoinPoint}).linkClosureAndJoinPoint(16));

            Object[] heightArgs = new Object[0];
            JoinPoint heightJoinPoint = Factory.makeJP(rawHeightCall, null, getRawHeightMethod, display, heightArgs);
            //获取height
            height = (Integer) MethodAspect.getInstance().aroundInvokeMethod(
                    new RawHeightClosure(new Object[]{getRawHeightMethod, display, heightArgs, heightJoinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            // Any exception above lands here, including a missing method or a failed cast; both
            // values are overwritten, even if the width call had already succeeded.
            DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
            width = outMetrics.widthPixels;
            height = outMetrics.heightPixels;
        }
        return new Pair<>(width, height);
    }

    // Performs the intercepted getRawWidth reflection call
    static final Object invokeRawWidth(final Method methodObj, final Object displayObj, final Object[] args,
            final JoinPoint methodWrapJoinPoint)
            throws IllegalAccessException, InvocationTargetException {
        // Invokes the reflected method on the display; the join point is part of the closure's
        // call shape but isn't read here.
        return methodObj.invoke(displayObj, args);
    }

    /**
     * Builds one static join-point part per intercepted call; both describe Method.invoke(Object,
     * Object[]) as a method call and differ only in the final argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoLayoutHelper.java", VideoLayoutHelper.class);
        final String callKind = "method-call";

        //this JoinPoint represents the to-be-intercepted method invocation
        rawWidthCall = factory.makeSJP(callKind, factory
                .makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 113);
        rawHeightCall = factory.makeSJP(callKind, factory
                .makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 114);
    }

    static {
        // The block runs before any static method, so both static parts are set before
        // getRawDisplaySize uses them; the field declarations below have no initializers and so
        // don't reset them.
        initJoinPoints();
    }

    private static final String TAG = "c";
    private static JoinPoint.StaticPart rawWidthCall ;
    private static JoinPoint.StaticPart rawHeightCall ;

    // Performs the intercepted getRawHeight reflection call
    static final Object invokeRawHeight(final Method methodObj, final Object displayObj, final Object[] args,
            final JoinPoint methodWrapJoinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return methodObj.invoke(displayObj, args);
    }

    private static Pair<Integer, Integer> getRealSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics fills a fresh DisplayMetrics with the full display size, including areas
        // such as system bars.
        display.getRealMetrics(realDisplayMetrics);
        return new Pair<>(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels);
    }

    /**
     * @param context   用于获取屏幕尺寸
     * @param layoutMode 布局模式：0=原始大小，2=拉伸，3=缩放
     * @param viewWidth 视图的宽度，小于0时使用屏幕宽度
     * @param viewHeight 视图的高度，小于0时使用屏幕高度
     * @param videoWidth 视频文件的宽度，如：1080
     * @param videoHeight 视频文件的高度，如：1920
     * @param videoSarNum videoSarNum the sample aspect ratio numerator
     * @param videoSarDen videoSarDen the sample aspect ratio denominator
     * @param rotation 视频旋转角度
     * @return [0]=lpWidth(lp.Width),[1]=lpHeight(lp.Height)；视频宽高无效时返回null
     */
    public static int[] computeLayout(Context context, int layoutMode, int viewWidth, int viewHeight, int videoWidth, int videoHeight, int videoSarNum, int videoSarDen, int rotation) {
        // Quarter turns in either direction show the video sideways, so both the size and the SAR
        // swap; e.g. 1920x1080 at rotation -90 becomes 1080x1920. A 180 turn keeps the values.
        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
            //Swap the values of width and height because it is rotated.
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
            //Swap the values of videoSarNum and videoSarDen because it is rotated.
            temp = videoSarNum;
            videoSarNum = videoSarDen;
            videoSarDen = temp;
        }

        // A negative value in either dimension replaces both with the real screen size; zero is
        // kept as given.
        if (viewWidth < 0 || viewHeight < 0) {
            Pair<Integer, Integer> wh = getScreenSize(context);
            viewWidth = wh.first;
            viewHeight = wh.second;
        }
        float windowRatio = viewWidth / (float) viewHeight;
        // Non-positive video dimensions skip all sizing and the method returns null.
        if (videoWidth > 0 && videoHeight > 0) {
            //换句话说：若videoRatio > 1是横向；否则是纵向；相等时是正方形
            float videoRatio = videoWidth / (float) videoHeight;
            //SarNum,SarDen:the sample aspect ratio numerator
            if (videoSarNum > 0 && videoSarDen > 0) {
                // SAR scales the pixel ratio into a display ratio; e.g. 720x576 with SAR 16:15
                // gives 1.25*16/15 ≈ 1.333.
                videoRatio = videoRatio * videoSarNum / videoSarDen;
            }
            //根据布局模式计算布局的宽高
            int lpWidth;
            int lpHeight;
            // 0: VIDEO_LAYOUT_ORIGIN
            if (layoutMode == 0 && videoWidth < viewWidth && videoHeight < viewHeight) {
                lpWidth = (int) (videoHeight * videoRatio);
                lpHeight = videoHeight;
                Log.d(TAG, "setVideoLayout to VIDEO_LAYOUT_ORIGIN");
            } else if (layoutMode == 3) {
                // 3: VIDEO_LAYOUT_ZOOM
                lpWidth = windowRatio > videoRatio ? viewWidth : (int) (viewHeight * videoRatio);
                lpHeight = windowRatio < videoRatio ? viewHeight : (int) (viewWidth / videoRatio);
                Log.d(TAG, "setVideoLayout to VIDEO_LAYOUT_ZOOM");
            } else {
                // 2: fill the whole view
                boolean full = layoutMode == 2;
                lpWidth = full || windowRatio < videoRatio ? viewWidth : (int) (viewHeight * videoRatio);
                lpHeight = full || windowRatio > videoRatio ? viewHeight : (int) (viewWidth / videoRatio);
                Log.d(TAG, "setVideoLayout to VIDEO_LAYOUT_STRETCH");
            }
            //LpWidth, LpHeight: the layout width and height
            LogUtils.debugFormat(TAG, "VIDEO: %dx%dx%f[SAR:%d:%d], LP: %dx%d, Window: %dx%dx%f, Rotation:%d",
                    videoWidth, videoHeight, videoRatio, videoSarNum, videoSarDen, lpWidth, lpHeight, viewWidth, viewHeight,
                    windowRatio, rotation);
            // The sizes aren't clamped to the view, so zoom results may exceed it.
            return new int[]{lpWidth, lpHeight};
        }
        return null;
    }

}
