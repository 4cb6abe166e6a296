/*
 * Caches a filter path and strength and applies them to the native renderer. onSuccess loads the
 * filter config, enables the renderer only when a path is set, activates the effect and then
 * writes the strength. A strength change is written at once when the renderer exists, while a path
 * change posts a reload followed by a strength rewrite. No per-frame external data is attached.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect;

import android.content.Context;

import com.lanredor.core.MTRtEffectRender;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;

/**
 * The filter path and alpha are cached, and applied in onSuccess() or when they change.
 */
public class FilterRenderer extends RtEffectRendererBase {


    /**
     * Defaults to 0 until setFilterAlpha is called.
     */
    private float filterAlpha;

    /**
     * Null leaves the renderer disabled when the filter is applied.
     */
    private String filterPath;


    public FilterRenderer(Context context, boolean autoStart,
                          TaskDispatcher taskDispatcher) {
        super(context, autoStart, taskDispatcher);
    }


    private void applyFilter() {

        // enable effect
        setEnabled(filterPath != null);

        // load effect config
        renderer.loadFilterConfig(filterPath);

        // 激活特效
        renderer.activeEffect();
    }


    /**
     * Changes only filterAlpha in the shared RtEffectConfig; the other fields keep what the base
     * class last wrote.
     */
    private void applyFilterAlpha() {

        // update filter alpha
        MTRtEffectRender.RtEffectConfig rtEffectConfig = renderer.getRtEffectConfig();
        rtEffectConfig.filterAlpha = filterAlpha;
        renderer.flushRtEffectConfig();
    }


    /**
     * Filters use no per-frame external data.
     */
    @Override
    protected void applyExternalData() {

    }



    /**
     * super.onSuccess creates the renderer, so it must run before the filter is loaded and its
     * strength is written.
     */
    @Override
    public void onSuccess() {

        super.onSuccess();

        // 加载滤镜
        applyFilter();

        // 设置滤镜透明度
        applyFilterAlpha();
    }


    public void setFilterAlpha(float filterAlpha) {
        // Compared with exact float equality, so only a different value is stored and applied.
        if (this.filterAlpha != filterAlpha) {
            this.filterAlpha = filterAlpha;
            if (renderer != null) {
                applyFilterAlpha();
            }
        }
    }


    public void setFilterPath(final String path) {

        // While no path is cached, any call counts as a change, including one with null, which
        // stores null again and posts a reload.
        if (filterPath == null || !filterPath.equals(path)) {
            this.filterPath = path;

            if (renderer != null) {
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        applyFilterOn(FilterRenderer.this);
                        // The strength is written again after the reload so the new filter uses
                        // the cached value.
                        applyFilterAlphaOn(FilterRenderer.this);
                    }
                });
            }
        }
    }


    /**
     * Static entry point forwarding to the private applyFilter for the posted runnable.
     */
    static void applyFilterOn(FilterRenderer renderer) {
        renderer.applyFilter();
    }

    /**
     * Static entry point forwarding to the private applyFilterAlpha for the posted runnable.
     */
    static void applyFilterAlphaOn(FilterRenderer renderer) {
        renderer.applyFilterAlpha();
    }
}
