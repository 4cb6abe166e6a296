package com.lanredor.grace.http.listener;

import java.net.InetAddress;

/**
 * 上传下载进度监听接口，在中断或其他异常时，调用 reportError 返回异常
 *
 */
public interface DownloadListener {
    /**
     * 上传下载进度返回
     * @param percent 进度百分比。
     */
    public void reportSpeed(String fileName,float percent);

    /**
     * 失败异常返回，可尝试手动触发重连，或者提示用户有异常存在
     * @param e 发生的异常
     */
    public void reportError(String fileName,Exception e);

    /**
     * 上传下载ip和端口数据返回
     */
    public void reportAddress(String fileName,InetAddress netIP, int netPort);
}
