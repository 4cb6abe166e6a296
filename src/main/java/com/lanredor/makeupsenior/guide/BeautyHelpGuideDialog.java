/*
 * Builds a two-page ViewPager dialog with a row of indicator dots kept in step through
 * onPageSelected. Page 0 lays a BeautyHelpAdjustView over the after picture and starts a
 * self-reposting runnable that toggles the hand state. Page 1 lays a PathRubberView over the after
 * picture, giving it the before bitmap and a straight stroke. The adapter stores each page's
 * special view in a dialog field, and onDestroyView stops the runnable and recycles both views.
 * Pictures come from GuideDrawableProvider, so they follow the region.
 */
package com.lanredor.makeupsenior.guide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.widget.CommonCloseLinerLayout;
import com.lanredor.makeupsenior.guide.widget.BeautyHelpAdjustView;
import com.lanredor.makeupsenior.guide.widget.PathRubberView;
import com.bratavel.app.BlinkHub;
import com.lanredor.app.R;

import java.lang.ref.WeakReference;

/**
 * Help of the fine-tune panel, two pages with a dot each: moving a landmark (the hand steps from
 * the old point to the new one, every 800 ms) and erasing makeup with the brush.
 */
public class BeautyHelpGuideDialog extends DialogFragment {

    private BeautyHelpAdjustView adjustView;
    private PathRubberView rubberView;
    /**
     * The array is sized to the page count. getCount returns the same 2 and selectDot walks this
     * array, so the two numbers must change together.
     */
    private ImageView[] dots = new ImageView[2];

    private final Runnable stepHand = new Runnable() {
        // Starts false, so the first tick sets STATE_HAND2, and later ticks alternate between
        // HAND1 and HAND2.
        private boolean moved;

        @Override
        public void run() {
            // Once onDestroyView has cleared the view, a tick that still runs returns here and
            // does not re-post.
            if (adjustView == null) {
                return;
            }
            moved = !moved;
            adjustView.setState(moved ? BeautyHelpAdjustView.STATE_HAND2 : BeautyHelpAdjustView.STATE_HAND1);
            adjustView.postDelayed(this, 800);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, BlinkHub.style.BeautyCommonDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v3_beauty_help_guide_layout, container, false);
        LinearLayout dotLayout = rootView.findViewById(BlinkHub.id.beauty_help_container_dot_ll);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            // Each dot is 6 dp square with half that as left and right margin, so neighbouring
            // dots sit one dot-width apart. At 3 px per dp a dot is 18 px with 9 px margins.
            int size = DensityUtil.dip2px(6.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dotLayout.addView(dots[i], params);
        }
        // The pager opens on page 0 without calling onPageSelected for it, so the first dot is
        // marked here directly.
        selectDot(0);

        ViewPager pager = rootView.findViewById(BlinkHub.id.beauty_help_container_vp);
        pager.setAdapter(new GuidePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        ((CommonCloseLinerLayout) rootView.findViewById(BlinkHub.id.common_dialog_close_ll))
                .setOnCloseListener(new DismissListener(this));
        return rootView;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.length; i++) {
            // For position 0 or 1 exactly one dot is checked. Any other position leaves both
            // unchecked.
            dots[i].setImageResource(i == position ? BlinkHub.drawable.beauty_help_dot_check_shape
                    : BlinkHub.drawable.beauty_help_dot_unchecked_shape);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(BlinkHub.style.MakeupDialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(295.0F);
        params.height = DensityUtil.dip2px(437.0F);
        window.setAttributes(params);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the posted tick and recycling the views ends the animation and releases what
        // the views hold. Clearing the fields also makes any tick still queued return early.
        if (adjustView != null) {
            adjustView.removeCallbacks(stepHand);
            adjustView.recycle();
            adjustView = null;
        }
        if (rubberView != null) {
            rubberView.recycle();
            rubberView = null;
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the root FrameLayout that instantiateItem returns, so identity
            // is the whole test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView after = new ImageView(container.getContext());
            page.addView(after, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (position == 0) {
                after.setImageResource(GuideDrawableProvider.getInstance().getAdjustAfterIcon());
                // Kept in the field so that onDestroyView can stop its tick and recycle it.
                adjustView = new BeautyHelpAdjustView(container.getContext());
                page.addView(adjustView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // The first step comes 800 ms after the page is built, and the runnable re-posts
                // itself on this view after that.
                adjustView.postDelayed(stepHand, 800);
            } else {
                // The makeup picture is drawn over the erased one and wiped away along the stroke.
                after.setImageResource(GuideDrawableProvider.getInstance().getRubberAfterIcon());
                rubberView = new PathRubberView(container.getContext());
                // The before bitmap is decoded from the region's resource, and the stroke below is
                // laid out in its pixel coordinates.
                Bitmap rubberBitmap = BitmapFactory.decodeResource(getResources(),
                        GuideDrawableProvider.getInstance().getRubberBeforeIcon());
                rubberView.setResultBitmap(rubberBitmap);
                // A mask path is set only when the bitmap is usable; otherwise the rubber view
                // gets no stroke.
                if (BitmapUtil.isValid(rubberBitmap)) {
                    Path stroke = new Path();
                    // A horizontal line at 60% of the height, from 30% to 70% of the width. For a
                    // 400 × 600 bitmap it runs from (120, 360) to (280, 360).
                    stroke.moveTo(rubberBitmap.getWidth() * 0.3f, rubberBitmap.getHeight() * 0.6f);
                    stroke.lineTo(rubberBitmap.getWidth() * 0.7f, rubberBitmap.getHeight() * 0.6f);
                    rubberView.setMaskPath(stroke);
                }
                page.addView(rubberView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The adapter itself adds the page to the pager, and destroyItem removes the same
            // view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Holds the dialog weakly, like the locate guide, so the close view does not keep it alive.
     */
    private static class DismissListener implements CommonCloseLinerLayout.OnCloseListener {
        private WeakReference<BeautyHelpGuideDialog> dialogRef;

        DismissListener(BeautyHelpGuideDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onClose() {
            // Null when the dialog has already been collected, so a late close does nothing.
            BeautyHelpGuideDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
