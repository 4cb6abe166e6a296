package com.lanredor.makeupcore.net;

/**
 * Both hooks are no-ops by default, so subclasses override only the outcomes they care about.
 */
public abstract class ApiCallback<T> {
    public void onResponse(int statusCode, T response) {
    }

    /**
     * @param statusCode 错误码
     * @param response 网络回传的文本
     * @param errorType 错误文本
     */
    public void onException(int statusCode, String response, String errorType) {
    }

}
