/*
 * Bottom navigation for the home screen with three entries keyed by the NAV_ constants. init maps
 * each key to its parent view in a SparseArray, and callers attach click handlers by key through
 * setClick. The camera Lottie animation runs only while the view is attached to a window.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.databinding.LayoutHomeBottomNavBinding;

public class HomeBottomNav extends FrameLayout {
    public static final int NAV_RETOUCH = 0;
    public static final int NAV_CAMERA = 1;
    public static final int NAV_STUDIO = 2;
    LayoutHomeBottomNavBinding binding;
    /**
     * Filled in init during construction, so setClick works at any time after the view is created.
     */
    private SparseArray<View> mapNav;

    public HomeBottomNav(@NonNull Context context) {
        this(context, null);
    }

    public HomeBottomNav(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomNav(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setClick(int key, final View.OnClickListener clickListener) {
        // A key other than the three NAV_ constants finds no view, and the call does nothing.
        View view = mapNav.get(key);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    private void init(Context context) {
        binding = LayoutHomeBottomNavBinding.inflate(LayoutInflater.from(context), this, true);
        mapNav = new SparseArray<>();
        mapNav.put(NAV_RETOUCH, binding.llRetouchParent);
        mapNav.put(NAV_CAMERA, binding.flCameraParent);
        mapNav.put(NAV_STUDIO, binding.llStudioParent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.lottieCamera.playAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animation started in onAttachedToWindow so it does not keep running once the
        // view leaves the window.
        binding.lottieCamera.cancelAnimation();
    }
}
