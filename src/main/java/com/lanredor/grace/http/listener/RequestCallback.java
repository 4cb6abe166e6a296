/*
 * Adapts OkHttp's Callback to abstract handlers bound to one DownloadTask: the single callback
 * object routes a canceled call to handleCancel, an IOException to handleException, and a
 * response, wrapped in a DownloadResponse, to handleResponse. setRequest must run before the call
 * completes, or the handlers receive null.
 */
package com.lanredor.grace.http.listener;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求回调类
 *
 */
public abstract class RequestCallback {

    /**
     * The task handed to every handler; it is read when OkHttp invokes the callback, not when the
     * callback is created.
     */
    private DownloadTask request;

    /**
     * 获取okhttp回调接口对象
     *
     * @return Callback
     */
    public Callback callback() {
        return callback;
    }

    /**
     * Created once per instance, so callback() returns the same object on every call.
     */
    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // A canceled call also arrives here as a failure, so cancellation is checked first and
            // goes to handleCancel instead of handleException.
            if (call != null && call.isCanceled()) {
                handleCancel(request);
            } else {
                handleException(request, e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Checked on success too, so a response that arrives after cancellation never reaches
            // handleResponse.
            if (call != null && call.isCanceled()) {
                handleCancel(request);
            } else {
                DownloadResponse rsp = new DownloadResponse(getRequest(), response);
                handleResponse(rsp);
            }
        }
    };

    /**
     * http响应结果回调处理
     *
     * @param rsp 响应回复结果
     */
    public abstract void handleResponse(DownloadResponse rsp);

    /**
     * http响应异常回调处理
     *
     * @param req http请求
     * @param e   IOException
     */
    public abstract void handleException(DownloadTask req, Exception e);

    /**
     * 请求取消回调
     *
     * @param request 请求信息
     */
    public void handleCancel(DownloadTask request) {

    }

    /**
     * 获取当前进行中的请求
     *
     * @return 当前请求(http)
     */
    public DownloadTask getRequest() {
        return request;
    }

    /**
     * 设置当前回调的请求
     *
     * @param request 请求(http)
     */
    public void setRequest(DownloadTask request) {
        this.request = request;
    }
}
