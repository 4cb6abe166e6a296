package com.lanredor.makeupcore.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 进度监听器
 */
public interface ProgressListener {
    /**
     * 进度回调
     * @param url 请求地址 (区分请求接口)
     * @param progress 当前进度
     * @param total 总进度
     * @param e 异常
     */
    void onProgress(String url, long progress, long total, GlideException e);
}
