/*
 * Fills a card for each plan item with a picture, a title, a summary and one color swatch labelled
 * with the blusher region string. bindView casts each item and passes it to bindAbcItem, which
 * looks up each view by id through the ItemViewCache and writes to it. getLayoutRes returns the
 * same three-slot card layout for every view type. The swatch color and its label are constants,
 * so only the title, summary and picture differ between items.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.widget.IconFontView;
import com.bratavel.app.BlinkHub;
import com.lanredor.makeupcore.glide.ImageRequestOptions;

import java.util.List;

public class AbcColorPlanAdapter extends BindingRecyclerAdapter {
    /**
     * One options object serves every bind in this adapter; each picture load passes it to get the
     * default placeholder.
     */
    private ImageRequestOptions imageOptions = PlaceholderOptions.defaultPlaceholder();

    public AbcColorPlanAdapter(List data) {
        super(data);
    }

    /**
     * The layout has three swatch slots (A, B, C), but this card shows only slot A. All six slot
     * views get their visibility set on every call, so the result does not depend on what those
     * views showed before.
     */
    public void bindAbcItem(ItemViewCache viewCache, int position, CommonPlanBean bean){
        ImageView iv = (ImageView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_iv);
        TextView tvTitle = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_title_tv);
        TextView tvContent = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_content_tv);

        IconFontView ivA = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_color_v);
        IconFontView ivB = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_color_v);
        IconFontView ivC = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_color_v);
        TextView tvA = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_tv);
        TextView tvB = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_tv);
        TextView tvC = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_tv);

        ivA.setVisibility(View.VISIBLE);
        ivB.setVisibility(View.GONE);
        ivC.setVisibility(View.GONE);
        tvA.setVisibility(View.VISIBLE);
        tvB.setVisibility(View.GONE);
        tvC.setVisibility(View.GONE);

        // Clearing the icon text leaves the fixed background color as the slot's only content set
        // here.
        ivA.setText(null);
        ivA.setBackgroundColor(Color.parseColor("#f6c9d5"));
        tvA.setText(ResourceUtils.getString(BlinkHub.string.assistant_report_face_region_blusher));

        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getSummary());
        // Casting getPic() to Object picks the load(Object, options) overload, whatever type the
        // bean returns.
        ImageLoader.of(iv).load((Object) bean.getPic(), imageOptions);
    }

    /**
     * Items must be CommonPlanBean. Any other type fails the cast with a ClassCastException before
     * any view is touched.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindAbcItem(viewCache, position, (CommonPlanBean) data);
    }

    /**
     * viewType is ignored, so every item uses the three-slot card layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_scroll_item_abc_layout;
    }

}
