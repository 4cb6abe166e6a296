/*
 * Shows a filter's thumbnail in an ImageView. The original filter gets a fixed resource, and any
 * other filter loads through AppUtils from its own thumbnail string or, when that is empty, from a
 * bundled asset path.
 */
package com.lanredor.makeupeditor.filter.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupeditor.filter.FilterManager;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class FilterThumbnailLoader {

    private static ImageRequestOptions placeholder
        = PlaceholderOptions.placeholderSquare(BlinkHub.color.white20);

    public static void showThumbnail(MakeupFilter filter, ImageView imageView,
                                     boolean isSelected) {
        // 原始滤镜
        if (FilterManager.isOriginal(filter)) {
            // Selection swaps between the white20 colour and the none-shape drawable instead of
            // loading an image.
            imageView.setImageResource(isSelected ?
                BlinkHub.color.white20 : BlinkHub.drawable.makeup_filter_none_shape);

            // 图片加载
        } else {

            String thumbnail = filter.getThumbnail();
            // 本地图片
            if (TextUtils.isEmpty(thumbnail)) {
                // For id abc the fallback path is makeup_filter/thumbnails/asia/abc.jpg.
                String thumbnailPath = FilterLoader.getThumbnailPath(filter.getFilterId());
                AppUtils.loadPhotoUri(thumbnailPath, imageView);
            } else {
                AppUtils.loadPhotoUri(thumbnail, imageView);
            }
        }
    }
}
