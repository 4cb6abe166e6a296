/*
 * Shows a plan item as text only: bindView casts the item to CommonPlanBean, and bindTextItem
 * writes its summary into the card's single text view.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.widget.TextView;

import com.lanredor.makeupassistant.bean.result.makeup.plan.CommonPlanBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class TextOnlyPlanAdapter extends BindingRecyclerAdapter {

    public TextOnlyPlanAdapter(List data) {
        super(data);
    }

    /**
     * Only the summary is read; the bean's title and picture are ignored by this card.
     */
    public void bindTextItem(ItemViewCache viewCache, int position, CommonPlanBean bean){
        TextView tv = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_no_pic_content_tv);
        tv.setText(bean.getSummary());
    }


    /**
     * Items must be CommonPlanBean, or the cast throws ClassCastException.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindTextItem(viewCache, position, (CommonPlanBean) data);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_scroll_item_no_pic_layout;
    }

}
