/*
 * Drives a RoundProgressBar from image load events: the bar is shown on start and on progress, and
 * hidden on success or failure. The bar is held weakly, so events that arrive after it has been
 * collected do nothing.
 */
package com.lanredor.makeupcore.glide.progress;

import android.view.View;
import android.widget.ImageView;

import com.lanredor.makeupcore.glide.ImageLoadListener;
import com.lanredor.makeupcore.widget.RoundProgressBar;

import java.lang.ref.WeakReference;

import com.bumptech.glide.load.engine.GlideException;

public class RoundProgressListener implements ImageLoadListener {
    /**
     * Weak, so a pending load does not keep the view alive.
     */
    private WeakReference<RoundProgressBar>  progressBarRef;
    public RoundProgressListener(RoundProgressBar progressBar){
        progressBarRef = new WeakReference<>(progressBar);
    }
    @Override
    public void onLoadStart(String url, ImageView imageView) {
        RoundProgressBar progressBar= progressBarRef.get();
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(String url, ImageView imageView, long progress, long total) {
        RoundProgressBar progressBar= progressBarRef.get();
        if(progressBar!=null){
            // Both values are cast to int. For example, progress 2048 with total 4096 sets the max
            // to 4096 and the progress to 2048.
            progressBar.setMax((int) total);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax((int) total);
            progressBar.setProgress((int) progress);
        }
    }

    @Override
    public void onLoadFailed(String url, ImageView imageView, GlideException e) {
        RoundProgressBar progressBar= progressBarRef.get();
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadSuccess(String url, ImageView imageView) {
        RoundProgressBar progressBar= progressBarRef.get();
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }
}
