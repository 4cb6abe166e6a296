/*
 * Holds a basic response shape: a result flag with error, error_code and pointdata strings. result
 * is a primitive boolean and reads false until set, while the three strings start as null.
 */
package com.lanredor.makeupcore.bean;

/**
 * 接口的基本返回格式
 */
public class CommonBean extends BaseBean{
    private String error;
    private String error_code;
    private boolean result;
    private String pointdata;


    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }

    public String getPointdata() {
        return pointdata;
    }

    public boolean isResult() {
        return result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setPointdata(String pointdata) {
        this.pointdata = pointdata;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
