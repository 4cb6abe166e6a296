/*
 * Base for share panel content that scales itself down to fit the space left above the share
 * controls. Subclasses supply the layout and the id of the inner content view, and onCreateView
 * inflates that layout. onViewCreated makes the root consume touches so they do not reach views
 * beneath. It also watches the inner view's layout so that each height change triggers
 * scaleContent.
 */
package com.lanredor.makeupassistant.share.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.bratavel.app.BlinkHub;

public abstract class ShareContentFragment extends BaseDialogFragment {

    private int panelHeight;

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Reset on each inflation so the first non-zero layout height after recreation triggers
        // scaling.
        panelHeight = 0;
        return contentView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//禁止点击穿透
            }
        });

        final View contentLl = view.findViewById(getContentId());
        contentLl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newHeight = bottom - top;
                // Skipping unchanged heights avoids rescaling on every layout pass; a zero height
                // on the first pass is also skipped, because panelHeight starts at 0.
                if (panelHeight == newHeight) {
                    return;
                }
                panelHeight = newHeight;
                scaleContent(right - left, view.getHeight());
            }
        });
    }

    protected abstract int getContentId();

    public void scaleContent(int newWidth, int newHeight) {
        if (contentView == null) {
            return;
        }

        final View contentLl = contentView.findViewById(getContentId());
        int contentLlHeight = contentLl.getHeight();

        // 高度不够进行等比例缩小
        int heightTemp = newHeight - getResources().getDimensionPixelSize(BlinkHub.dimen.assistant_share_height) - getResources().getDimensionPixelSize(BlinkHub.dimen.assistant_share_top_margin);
        // Available height over content height, capped at 1 so content only shrinks: 1600 px left
        // after subtracting both dimensions, with 2000 px of content, gives a scale of 0.8 on both
        // axes around the top centre.
        float scaleY = heightTemp / (contentLlHeight * 1.f);
        scaleY = Math.min(scaleY, 1);

        contentView.setPivotY(0);
        contentView.setPivotX(newWidth / 2.f);
        contentView.setScaleX(scaleY);
        contentView.setScaleY(scaleY);
    }

    public View getContentView() {
        return contentView;
    }
}
