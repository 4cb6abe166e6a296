/*
 * Keeps at most one MediaPlayerController and its key in static fields; takeWidget hands the
 * cached controller out once and empties the slot.
 */
package com.lanredor.mtplayer.video;

import com.lanredor.mtplayer.widget.MediaPlayerController;

public class WidgetCache {
    private static MediaPlayerController cachedWidget = null;
    private static String cachedKey = null;

    public static MediaPlayerController takeWidget(String key) {
        // A different non-null key stops and releases the cached controller first, and that same
        // object is still returned.
        if(cachedKey != null && !cachedKey.equals(key) && cachedWidget != null){
            //如果当前存储的key与参数值不同，且有可用的内容需要回收则

            //停止播放
            cachedWidget.stop();
            //释放缓存
            cachedWidget.release();
        }
        //取出缓存的内容，然后清理掉
        MediaPlayerController mediaController = cachedWidget;
        // Clearing both fields means a second call returns null until something is cached again.
        cachedWidget = null;
        cachedKey = null;

        return mediaController;
    }

}
