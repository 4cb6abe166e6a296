package com.lanredor.makeupcore.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner of cards: a LoopViewPager whose pages (from a BannerPagerAdapter) are narrower than the
 * view, so that the next card peeks in.
 */
public class CardBannerView extends FrameLayout {

    private final LoopViewPager pager;

    public CardBannerView(Context context) {
        this(context, null);
    }

    public CardBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new LoopViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LoopViewPager getViewPager() {
        return pager;
    }

    public void setAdapter(BannerPagerAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }
}
