/*
 * Fills a card for each plan item with a picture, a title, a summary and two swatches: a highlight
 * swatch and a shadow swatch. bindView casts each item and passes it to bindHighlightItem, which
 * finds the views by id through the ItemViewCache and writes to them. The layout is the same
 * three-slot card that the blusher adapter uses; this one shows slots A and B and hides C. Both
 * swatch colors and labels are constants, so only the title, summary and picture vary between
 * items.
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

public class AbcHighlightShadowAdapter extends BindingRecyclerAdapter {
    /**
     * A single options object is shared by every bind and gives each picture load the default
     * placeholder.
     */
    private ImageRequestOptions imageOptions = PlaceholderOptions.defaultPlaceholder();

    public AbcHighlightShadowAdapter(List data) {
        super(data);
    }

    /**
     * Visibility is set on all six slot views on every call, with A and B shown and C gone, so the
     * card looks the same whatever those views held before.
     */
    public void bindHighlightItem(ItemViewCache viewCache, int position, CommonPlanBean bean){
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
        ivB.setVisibility(View.VISIBLE);
        ivC.setVisibility(View.GONE);
        tvA.setVisibility(View.VISIBLE);
        tvB.setVisibility(View.VISIBLE);
        tvC.setVisibility(View.GONE);

        // The icon texts are cleared so the swatches carry only the fixed background colors set
        // next.
        ivA.setText(null);
        ivB.setText(null);
        // Slot A always gets one fixed color with the highlight label, and slot B another fixed
        // color with the shadow label. The bean has no say in either.
        ivA.setBackgroundColor(Color.parseColor("#f6e6cc"));
        ivB.setBackgroundColor(Color.parseColor("#AB9D94"));
        tvA.setText(ResourceUtils.getString(BlinkHub.string.assistant_report_face_region_highlight));
        tvB.setText(ResourceUtils.getString(BlinkHub.string.assistant_report_face_region_shadow));

        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getSummary());
        // The cast to Object selects the load(Object, options) overload for the picture.
        ImageLoader.of(iv).load((Object) bean.getPic(), imageOptions);
    }

    /**
     * Items must be CommonPlanBean; a list holding another type throws ClassCastException here.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindHighlightItem(viewCache, position, (CommonPlanBean) data);
    }

    /**
     * viewType is ignored, so every item shares the three-slot card layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_scroll_item_abc_layout;
    }

}
