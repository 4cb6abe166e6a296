/*
 * Fills a card with a picture, a summary and up to three color swatches taken from an eye-shadow
 * plan item. Unlike the fixed-color cards, the number of swatches, their colors and their names
 * come from the bean's color list. bindView casts each item and passes it to bindEyeShadowItem,
 * which uses a title-less layout, so no title is set. A color string that fails to parse makes
 * that swatch white instead of stopping the bind.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.makeupassistant.bean.result.makeup.plan.ColorNamePlanBean;
import com.lanredor.makeupassistant.bean.result.makeup.plan.EyeShadowPlanBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.widget.IconFontView;
import com.bratavel.app.BlinkHub;
import com.lanredor.makeupcore.glide.ImageRequestOptions;

import java.util.List;

public class EyeShadowPlanAdapter extends BindingRecyclerAdapter {
    /**
     * This shared options object gives each picture load the default placeholder.
     */
    private ImageRequestOptions imageOptions = PlaceholderOptions.defaultPlaceholder();

    public EyeShadowPlanAdapter(List data) {
        super(data);
    }

    /**
     * The summary and picture are set before the swatches. Any view lookup or cast failure happens
     * before the color list is read.
     */
    public void bindEyeShadowItem(ItemViewCache viewCache, int position, EyeShadowPlanBean bean){
        ImageView iv = (ImageView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_iv);
        TextView tvContent = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_abc_content_tv);

        IconFontView ivA = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_color_v);
        IconFontView ivB = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_color_v);
        IconFontView ivC = (IconFontView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_color_v);
        TextView tvA = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_a_tv);
        TextView tvB = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_b_tv);
        TextView tvC = (TextView) viewCache.findView(BlinkHub.id.makeup_report_result_analysis_scroll_item_c_tv);

        tvContent.setText(bean.getSummary());
        ImageLoader.of(iv).load((Object) bean.getPic(), imageOptions);

        // getColors() must not return null, because size() is called on the result without a
        // check. An empty list is allowed and hides all three slots.
        List<ColorNamePlanBean> colors = bean.getColors();
        int size = colors.size();

        // Each slot is shown only if the list reaches its index. For example, a list of size 2
        // shows A and B and hides C. A list of size 5 shows all three, and entries from index 3
        // onward are never displayed.
        ivA.setVisibility(size>0?View.VISIBLE:View.GONE);
        ivB.setVisibility(size>1?View.VISIBLE:View.GONE);
        ivC.setVisibility(size>2?View.VISIBLE:View.GONE);
        tvA.setVisibility(size>0?View.VISIBLE:View.GONE);
        tvB.setVisibility(size>1?View.VISIBLE:View.GONE);
        tvC.setVisibility(size>2?View.VISIBLE:View.GONE);

        // White is the fallback: if parseColor throws for an unrecognised or missing color string,
        // the catch swallows the exception and the slot still gets a background and its name.
        // Slots B and C below follow the same pattern.
        if (size > 0){
            int colorA = Color.WHITE;
            try {
                colorA = Color.parseColor(colors.get(0).getColor());
            }catch (Exception e){

            }
            // Hidden slots keep whatever background and text they had, but they are GONE, so that
            // content is not displayed.
            ivA.setBackgroundColor(colorA);
            tvA.setText(colors.get(0).getName());
        }
        if (size > 1){
            int colorB = Color.WHITE;
            try {
                colorB = Color.parseColor(colors.get(1).getColor());
            }catch (Exception e){

            }
            ivB.setBackgroundColor(colorB);
            tvB.setText(colors.get(1).getName());
        }
        if (size > 2){
            int colorC = Color.WHITE;
            try {
                colorC = Color.parseColor(colors.get(2).getColor());
            }catch (Exception e){

            }
            ivC.setBackgroundColor(colorC);
            tvC.setText(colors.get(2).getName());
        }
    }

    /**
     * Items must be EyeShadowPlanBean, or the cast throws ClassCastException.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindEyeShadowItem(viewCache, position, (EyeShadowPlanBean) data);
    }

    /**
     * This uses the title-less variant of the swatch card for every viewType, which matches
     * bindEyeShadowItem never looking up a title view.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_scroll_item_abc_no_title_layout;
    }
}
