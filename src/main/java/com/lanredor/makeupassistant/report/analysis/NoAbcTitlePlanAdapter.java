/*
 * Fills a card with no swatches for each plan item, showing a picture, a title and a summary.
 * bindView casts each item to CommonPlanBean and passes it to bindNoAbcTitleItem, which finds the
 * views by id through the ItemViewCache and writes the bean's fields into them. It binds the same
 * view ids and the same layout as the eyeliner adapter and differs only in the bean type.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.bratavel.app.BlinkHub;
import com.lanredor.makeupcore.glide.ImageRequestOptions;

import java.util.List;

public class NoAbcTitlePlanAdapter extends BindingRecyclerAdapter {
    /**
     * This shared options object gives each picture load the default placeholder.
     */
    private ImageRequestOptions imageOptions = PlaceholderOptions.defaultPlaceholder();

    public NoAbcTitlePlanAdapter(List data) {
        super(data);
    }

    /**
     * The picture load starts before the texts are set. Title and summary are copied from the bean
     * as they are.
     */
    public void bindNoAbcTitleItem(ItemViewCache viewCache, int position, CommonPlanBean bean){
        ImageView iv = (ImageView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_no_abc_iv);
        TextView tvTitle = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_no_abc_title_tv);
        TextView tvContent = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_no_abc_content_tv);

        ImageLoader.of(iv).load((Object) bean.getPic(), imageOptions);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getSummary());
    }

    /**
     * Items must be CommonPlanBean; any other type throws ClassCastException.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindNoAbcTitleItem(viewCache, position, (CommonPlanBean) data);
    }

    /**
     * viewType is ignored, so every item uses the titled no-swatch layout.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_scroll_item_no_abc_layout;
    }
}
