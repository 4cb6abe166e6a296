/*
 * Serves as the default loading footer by inflating a layout resource into itself and returning
 * itself as the footer view. setState maps each state to a visibility and to the image in one
 * ImageView: a frame animation while loading and a fixed end icon otherwise. The animation
 * drawable is loaded fresh on each start and dropped on stop.
 */
package com.lanredor.makeupcore.widget.loadmore;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavel.app.BlinkHub;

public class TryMakeupLoadMoreLayout extends LinearLayout implements LoadMoreLayout {


    private ImageView imageView;
    private AnimationDrawable animation;

    public TryMakeupLoadMoreLayout(Context context) {
        this(context, null);
    }

    public TryMakeupLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {//把layout加载到LinearLayout中

        // Inflating with attachment to this view returns this LinearLayout, so the image is looked
        // up among its own children.
        View rootView = LayoutInflater.from(context).inflate(BlinkHub.layout.footer_list_nomore_view, this, true);

        imageView = rootView.findViewById(BlinkHub.id.iv_loadmore);

        // RecyclerView item params are set here so the footer has non-null params, which
        // LoadMoreRecyclerView.onDataChanged reads and resizes.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public View getLayout() {
        return this;
    }

    @Override
    public void setState(int state) {
        // Only STATE_NORMAL hides the footer; values other than the four constants leave it
        // unchanged.
        switch (state) {
            case STATE_LOADING:
                setVisibility(View.VISIBLE);
                startLoadingAnimation();
                break;
            case STATE_NORMAL:
                stopLoadingAnimation();
                setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                stopLoadingAnimation();
                setVisibility(VISIBLE);
                break;
            case STATE_NO_MORE:
                setVisibility(View.VISIBLE);
                stopLoadingAnimation();
                break;
        }
    }


    public void startLoadingAnimation() {
        if (animation != null && animation.isRunning()) {
            return;
        }
        // The drawable resource must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        imageView.setImageResource(BlinkHub.drawable.v3_referesh_progress);
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    public void stopLoadingAnimation() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
            imageView.clearAnimation();
            animation=null;
        }
        // Runs even when nothing was animating, so every non-loading state shows the end icon.
        imageView.setImageResource(BlinkHub.drawable.list_icon_end);
    }

}
