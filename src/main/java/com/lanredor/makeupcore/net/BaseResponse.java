package com.lanredor.makeupcore.net;

import com.lanredor.makeupcore.bean.BaseBean;

/**
 * The API's answer: a code (0 for success), a message and the data.
 */
public class BaseResponse<T> extends BaseBean {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
