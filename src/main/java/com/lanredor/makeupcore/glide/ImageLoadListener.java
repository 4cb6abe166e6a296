/*
 * Callbacks that ImageLoader fires for one load, each given the URL string and the target view,
 * which may be null.
 */
package com.lanredor.makeupcore.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageLoadListener {
    void onLoadStart(String url, ImageView view);
    void onLoadFailed(String url, ImageView view, GlideException e);
    void onProgress(String url, ImageView view, long progress, long total);
    void onLoadSuccess(String url, ImageView view);
}
