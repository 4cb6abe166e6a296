/*
 * Recycler adapter for the album bucket list. Every row uses one layout, and bindView casts each
 * item to Album. Each row shows the album cover loaded through the ImageLoader, the album name,
 * and the image count formatted into a string resource.
 */
package com.lanredor.makeupalbum.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanredor.makeupalbum.loader.ImageLoader;
import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class BucketListAdapter extends BindingRecyclerAdapter {
    private ImageLoader imageLoader;

    public BucketListAdapter(List list) {
        super(list);
    }

    @Override
    public int getLayoutRes(int position) {
        return BlinkHub.layout.album_select_bucket_list_item;
    }

    /**
     * Must be called before any row binds, because bindBucket uses imageLoader without a null
     * check.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void bindBucket(ItemViewCache holder, int pos, final Album item) {
        ImageView thumb = holder.getImageView(BlinkHub.id.album_bucket_item_thumb_iv);
        imageLoader.loadThumbnail(item.getCoverUri(), thumb);

        holder.setText(BlinkHub.id.album_bucket_item_name_tv, item.getName());

        Context ctx = thumb.getContext();
        // The count is substituted into the album_image_count resource with String.format, using
        // the thumbnail's context to resolve the string.
        String imageCount = String.format(ctx.getString(BlinkHub.string.album_image_count),
                item.getImageCount());
        holder.setText(BlinkHub.id.album_bucket_item_count_tv, imageCount);
    }

    @Override
    public void bindView(ItemViewCache holder, int pos, Object item) {
        bindBucket(holder, pos, (Album) item);
    }
}
