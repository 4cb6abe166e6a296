package com.lanredor.makeupcore.bean.download;

/**
 * Only FINISH maps to the persistent flag. DOWNLOADING holds only while that flag is false. INIT
 * is what remains when neither is set.
 */
public enum  DownloadState {
    //正常，未下载
    INIT,
    //正在下载
    DOWNLOADING,
    //下载完成
    FINISH;
}
