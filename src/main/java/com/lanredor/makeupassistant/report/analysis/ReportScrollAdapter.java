/*
 * Binds each LipPlanResult in the report's scrolling list to one row: a title, a summary, a
 * picture loaded with a default placeholder, and up to three colour swatches, each with a name
 * under it. The base BindingRecyclerAdapter holds the data and the per-row view cache. This class
 * only names the row layout and fills the views for each position, showing as many swatch slots as
 * the model has colours, up to three.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.makeupassistant.bean.result.makeup.plan.ColorNamePlanBean;
import com.lanredor.makeupassistant.bean.result.makeup.plan.LipPlanResult;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.widget.IconFontView;
import com.bratavel.app.BlinkHub;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

/**
 * <p> 报告结果中的滚动列表 </p>
 */

public class ReportScrollAdapter extends BindingRecyclerAdapter<LipPlanResult> {

    /**
     * Placeholder request options built once in the constructor and reused for every row's image
     * load.
     */
    private RequestOptions imageLoader;

    @Override
    public int getLayoutRes(int viewType) {
        // Every row uses the same layout, whatever viewType is passed in.
        return BlinkHub.layout.makeup_report_scroll_item_abc_layout;
    }

    public ReportScrollAdapter(List<LipPlanResult> data) {
        super(data);
        imageLoader = PlaceholderOptions.defaultPlaceholder();
    }

    @Override
    public void bindView(ItemViewCache viewCache, int position, LipPlanResult model) {
        // Views come from the row's ItemViewCache, so each cast must match the widget type
        // declared in the row layout.
        ImageView pictureImageView = (ImageView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_iv);
        TextView titleTv = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_title_tv);
        TextView contentTv = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_content_tv);

        IconFontView leftView = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_color_v);
        IconFontView centerView = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_color_v);
        IconFontView rightView = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_color_v);

        TextView leftTextView = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_tv);
        TextView centerTextView = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_tv);
        TextView rightTextView = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_tv);

        titleTv.setText(model.getTitle());
        contentTv.setText(model.getSummary());

        // 图片
        ImageLoader.of(pictureImageView).load((Object) model.getPic(), imageLoader);

        // Rows are recycled, so any text left on the swatch views by an earlier binding is cleared
        // before the new row is filled.
        leftView.setText(null);
        centerView.setText(null);
        rightView.setText(null);

        // getColors() must not be null. Slot i is shown only when more than i colours exist. For
        // example, 2 colours show the left and centre slots and hide the right one.
        List<ColorNamePlanBean> colors = model.getColors();
        int count = colors.size();
        leftView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        centerView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        rightView.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        leftTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        centerTextView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        rightTextView.setVisibility(count > 2 ? View.VISIBLE : View.GONE);

        // Only the first three colours are used and any extra ones are ignored. Hidden slots keep
        // stale values, which is harmless because they are GONE. Each colour string goes through
        // Color.parseColor, which accepts forms such as #RRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        if (count >= 3) {
            leftView.setBackgroundColor(Color.parseColor(colors.get(0).getColor()));
            centerView.setBackgroundColor(Color.parseColor(colors.get(1).getColor()));
            rightView.setBackgroundColor(Color.parseColor(colors.get(2).getColor()));
            leftTextView.setText(colors.get(0).getName());
            centerTextView.setText(colors.get(1).getName());
            rightTextView.setText(colors.get(2).getName());
        } else if (count == 2) {
            leftView.setBackgroundColor(Color.parseColor(colors.get(0).getColor()));
            centerView.setBackgroundColor(Color.parseColor(colors.get(1).getColor()));
            leftTextView.setText(colors.get(0).getName());
            centerTextView.setText(colors.get(1).getName());
        } else if (count == 1) {
            leftView.setBackgroundColor(Color.parseColor(colors.get(0).getColor()));
            leftTextView.setText(colors.get(0).getName());
        }
    }
}
