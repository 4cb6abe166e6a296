/*
 * Shows each recommended color as a filled circle. The data list holds color strings, and bindView
 * casts each one to String and passes it to bindColor. bindColor parses the string and sets a
 * ColorDrawable of that color on the circle view.
 */
package com.lanredor.makeupassistant.report.analysis;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.widget.CircleImageView;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class RecommendColorAdapter extends BindingRecyclerAdapter {

    public RecommendColorAdapter(List data) {
        super(data);
    }

    /**
     * Items must be Strings; any other type throws ClassCastException on the cast.
     */
    @Override
    public void bindView(ItemViewCache viewCache, int position, Object data) {
        bindColor(viewCache,position,(String)data);
    }

    public void bindColor(ItemViewCache viewCache, int position, String data){
        CircleImageView color = (CircleImageView) viewCache.findView(BlinkHub.id.makeup_report_recommend_color_civ);
        // White is the fallback. If parseColor throws, for example on a malformed string, the
        // exception is swallowed and the circle is filled white.
        int res = Color.WHITE;
        try {
            res = Color.parseColor(data);
        }catch (Exception e){

        }
        color.setImageDrawable(new ColorDrawable(res));
    }

    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.makeup_report_recommend_color_item;
    }
}
