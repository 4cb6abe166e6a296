/*
 * Carries the failure details a JsonResponseCallback passes to onFailure. Gson fills it from a
 * server body whose code is nonzero, or setters fill it for HTTP, parse and transport errors.
 */
package com.lanredor.makeupcore.net.callback;

import com.lanredor.makeupcore.bean.BaseBean;
import com.google.gson.JsonElement;

public class ErrorResponseBean extends BaseBean {
    /**
     * Holds the HTTP status for non-200 replies, -100 for unreadable or unmappable bodies, and
     * otherwise the server's own code. It stays 0 for transport exceptions.
     */
    private int code;
    private JsonElement data;
    private String msg;
    private String request_id;
    private String request_uri;
    private Exception exception;

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRequest_uri() {
        return request_uri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRequest_uri(String request_uri) {
        this.request_uri = request_uri;
    }
}
