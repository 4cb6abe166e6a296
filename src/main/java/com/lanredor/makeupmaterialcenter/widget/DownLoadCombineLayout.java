/*
 * Shows a download control made of a title text, an icon and a DownLoadProgressButton inflated
 * from one layout, and switches their text, colour, visibility and bar state between the INIT,
 * DOWNLOADING and FINISH download states. Callers move it between states with setDownloadState,
 * push bar progress with setStateLoading, and play the finish reveal with setStateFinished. The
 * stored progress field links these calls: INIT zeroes it, setStateLoading only raises it, and
 * DOWNLOADING redraws the bar at whatever value it holds. The finish animation reports back to the
 * given category once both of its stages end.
 */
package com.lanredor.makeupmaterialcenter.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.bratavel.app.BlinkHub;

/***
 * 组合控件 三个状态显示
 * */
public class DownLoadCombineLayout extends FrameLayout {
    private ImageView iconView;
    private TextView titleText;
    /**
     * Read as the lower bound in setStateLoading, which stores each accepted value; the INIT
     * state resets it to 0.
     */
    private int progress = 0;
    /**
     * Upper bound for accepted loading progress, and the value sent to the bar in both finish
     * paths.
     */
    private int maxProgress = 100;
    /**
     * Assigned from the icon's drawable in the finish paths and read by the finish animation, so
     * it only holds a value once the ivclip image has been loaded.
     */
    private ClipDrawable clipDrawable;
    private DownLoadProgressButton progressButton;

    public DownLoadCombineLayout(Context context) {
        this(context, null);
    }

    public DownLoadCombineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadCombineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view lookups in initView must run before any setter, because every setter uses the
        // views it finds.
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to the frame, so
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(BlinkHub.layout.material_download_inside_combine_layout, this);
        titleText = findViewById(BlinkHub.id.material_download_inside_download_tv);
        titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_download_all));
        iconView = findViewById(BlinkHub.id.material_download_inside_download_iv);
        iconView.setImageResource(BlinkHub.drawable.material_download_inside_start);
        progressButton = findViewById(BlinkHub.id.material_download_inside_pb);
    }

    public void setDownloadState(DownloadState state) {
        switch (state) {
            case INIT:
                titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_download_all));
                titleText.setTextColor(getResources().getColor(BlinkHub.color.white));
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(BlinkHub.drawable.material_download_inside_start);
                progress = 0;
                progressButton.setProgress(progress, state);
                break;
            case DOWNLOADING:
                iconView.setVisibility(GONE);
                titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_downloading));
                titleText.setTextColor(getResources().getColor(BlinkHub.color.color999999));
                // Sends the stored progress rather than zero, so re-entering DOWNLOADING keeps the
                // bar where the last accepted setStateLoading value left it.
                progressButton.setProgress(progress, state);
                break;
            case FINISH:
                titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_use_now));
                titleText.setTextColor(getResources().getColor(BlinkHub.color.white));
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(BlinkHub.drawable.material_download_inside_combine_ivclip);
                // The cast requires the ivclip resource to be a ClipDrawable; any other drawable
                // type throws ClassCastException here.
                clipDrawable = (ClipDrawable) iconView.getDrawable();
                // Level 10000 is the ClipDrawable maximum, so the icon appears fully uncovered at
                // once, with no animation.
                clipDrawable.setLevel(10000);
                progressButton.setProgress(maxProgress, state);
                break;
        }
    }


    public void setStateLoading(int progress) {
        // Repeated or falling values are dropped, and 100 itself is dropped too, so completion has
        // to arrive through setDownloadState(FINISH) or setStateFinished; after INIT resets
        // progress to 0, values from 1 upward are accepted again.
        if (progress > this.progress && progress < maxProgress) {
            this.progress = progress;
            iconView.setVisibility(GONE);
            titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_downloading));
            titleText.setTextColor(getResources().getColor(BlinkHub.color.color999999));
            // With maxProgress 100, a progress of 42 gives 42 / 100f = 0.42, times 100 = 42.0,
            // plus 0.5 = 42.5, truncated to 42, so the bar receives the accepted value.
            progressButton.setProgress((int) (progress / (float) maxProgress * maxProgress + 0.5f), DownloadState.DOWNLOADING);
        }
    }


    /**
     * Unlike setDownloadState(FINISH), which shows the finished look at once, this sets up the
     * same look hidden and then animates it in.
     */
    public void setStateFinished(ThemeMakeupCategory category) {
        // Both alpha and clip level start at 0, so the text starts transparent and
        // the icon fully clipped until the animation reveals them.
        titleText.setAlpha(0);
        titleText.setText(getResources().getString(BlinkHub.string.material_center_inside_use_now));
        titleText.setTextColor(getResources().getColor(BlinkHub.color.white));
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(BlinkHub.drawable.material_download_inside_combine_ivclip);
        clipDrawable = (ClipDrawable) iconView.getDrawable();
        clipDrawable.setLevel(0);
        // The bar jumps straight to full; only the icon and the text are animated.
        progressButton.setProgress(maxProgress, DownloadState.FINISH);
        startFinishAnimation(category);
    }


    /***
     * 下载完成动画 1,图标长度增长，文字透明度增长
     * */
    private void startFinishAnimation(ThemeMakeupCategory category) {
        // Clip level runs from 0 to 10000 over 300 ms, taking the icon from fully clipped to fully
        // shown.
        ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                clipDrawable.setLevel(value);
            }
        });
        // The text fade starts only when the icon reveal ends, so the two stages run one after the
        // other, about 600 ms in total.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The alpha property drives titleText through View.setAlpha, from the 0 set in
                // setStateFinished up to fully opaque.
                ObjectAnimator tvAlphaAnimator = ObjectAnimator.ofFloat(titleText, "alpha", 0.0f, 1.0f);
                tvAlphaAnimator.setDuration(300);
                tvAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The category is told only after the second stage ends; onAnimationEnd
                        // also fires if the animator is cancelled.
                        category.setFinishAnimState(3);
                    }
                });
                tvAlphaAnimator.start();
            }
        });
        animator.start();
    }

}
