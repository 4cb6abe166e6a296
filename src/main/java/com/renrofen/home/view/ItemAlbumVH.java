/*
 * Binds one studio album entry, which may be a File or a Uri, to a thumbnail with a play badge for
 * videos. Each branch loads the image through AppUtils, decides the badge from a substring test,
 * and opens PreviewImageActivity on click. Data of any other type leaves the view untouched.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemAlbumHomeBinding;
import com.lanredor.preview.PreviewImageActivity;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;

import java.io.File;

public class ItemAlbumVH extends BaseContentVH<Object> {
    private final ItemAlbumHomeBinding binding;

    public ItemAlbumVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_album_home);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<Object> item) {
        Object data = item.getData();
        if (data == null) {
            return;
        }
        if (data instanceof File) {
            File file = (File) data;
            String stringPath = file.getAbsolutePath();
            // For example, "/storage/out/clip.mp4" shows the play badge and
            // "/storage/out/photo.jpg" hides it.
            boolean isVideo = stringPath.contains(".mp4");
            AppUtils.loadImage(file.getPath(), binding.ivContent);
            binding.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // A binding made from itemView has itemView as its root, so this is the same view the
            // Uri branch uses, but only this branch logs the tracking event.
            binding.getRoot().setOnClickListener(v -> {
                AdsTracking.logEvent("Home_StudioItem_Click");
                PreviewImageActivity.openImage(context, stringPath);
            });
        }
        if (data instanceof Uri) {
            Uri uri = (Uri) data;
            // A Uri whose text includes "video" anywhere, such as a media-store video path, counts
            // as a video.
            boolean isVideo = uri.toString().contains("video");
            AppUtils.loadImage(uri, binding.ivContent);
            binding.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> PreviewImageActivity.openImage(context, uri.toString()));
        }
    }
}
