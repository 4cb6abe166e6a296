package com.lanredor.makeupcore.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import org.aspectj.lang.JoinPoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The banner's pager: after the last page it goes on with the first.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the next page, or the first after the last. */
    public void showNext() {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        int next = getCurrentItem() + 1;
        setCurrentItem(next < getAdapter().getCount() ? next : 0, next < getAdapter().getCount());
    }

    /** The reflective call LoopViewPagerClosure replays. */
    static Object invokeAroundBody(LoopViewPager pager, Method method, Object target, Object[] args, JoinPoint point)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }
}
