/*
 * Dialog base class that sizes its content to seven eighths of the screen width and can force the
 * framework's private mShowing flag through reflection. The Dialog class used for that reflection
 * is loaded through an AspectJ around advice. A static initializer builds the join-point
 * descriptor. setShowingReflective wraps the loadClass call in a LoadClassClosure and hands it to
 * MethodAspect, and the closure ends in loadClassAdvice. After setShowingReflective(true), dismiss
 * writes mShowing back to true.
 */
package com.lanredor.makeupcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Field;

public class BaseDialog extends Dialog {
    /**
     * Built once in the static initializer and reused by every reflective call to describe the
     * loadClass call site.
     */
    private static JoinPoint.StaticPart loadClassStaticPart = null;
    private boolean keepHidden;

    static {
        initAspect();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    static final Class loadClassAdvice(BaseDialog dbc, ClassLoader loader, String classname, JoinPoint joinPoint) throws ClassNotFoundException {
        return loader.loadClass(classname);
    }

    private static void initAspect() {
        Factory factory = new Factory("BaseDialog.java", BaseDialog.class);
        // Describes a method-call join point for ClassLoader.loadClass(String), which returns
        // Class and throws ClassNotFoundException.
        loadClassStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "loadClass", "java.lang.ClassLoader", "java.lang.String", "name", "java.lang.ClassNotFoundException", "java.lang.Class"), 49);
    }

    // 通过反射改写 Dialog 的 mShowing 标记，类的加载经由切面完成
    public void setShowingReflective(boolean showing) {
        // Recorded first, so dismiss knows to rewrite the flag even if the reflection below fails.
        keepHidden = showing;
        try {
            ClassLoader loader = this.getClass().getClassLoader();
            String extraName = Dialog.class.getName();
            JoinPoint loadClassAround = Factory.makeJP(loadClassStaticPart, this, loader, extraName);
            // The array order must match the casts in LoadClassClosure.run: dialog, loader, class
            // name, join point.
            Object[] loadClassArgs = new Object[]{this, loader, extraName, loadClassAround};
            ProceedingJoinPoint loadClassJoinPoint = new LoadClassClosure(loadClassArgs).linkClosureAndJoinPoint(4112);
            // The around advice receives the join point, and the cast assumes it returns the
            // loaded Class; any failure up to the field write is printed and leaves mShowing
            // unchanged.
            Class cls = (Class) MethodAspect.getInstance().aroundFindClass(loadClassJoinPoint);

            Field field = cls.getDeclaredField("mShowing");
            field.setAccessible(true);
            // Writes the negation of the argument: true sets mShowing to false, and false sets it
            // to true.
            field.set(this, !showing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs only after a true call; the inner call resets keepHidden to false, so each hide is
        // undone once.
        if (keepHidden) {
            setShowingReflective(false);
        }
    }

    @Override
    public void setContentView(View view) {
        // Any content view is forced to 7/8 of the screen width, for example 945 px on a 1080 px
        // screen, with wrapped height; these params replace the view's own.
        super.setContentView(view, new ViewGroup.LayoutParams((int) (DensityUtil.getScreenWidth(this.getContext()) * (7.0f / 8)), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
