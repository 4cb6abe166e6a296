/*
 * Holds three string fields, back, data and front, each read and written through plain getters and
 * setters with no checks, so any of them may be null.
 */
package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

public class ReportExtendBean extends BaseBean {
    private String back;
    private String data;
    private String front;

    public String getBack() {
        return back;
    }

    public String getData() {
        return data;
    }

    public String getFront() {
        return front;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFront(String front) {
        this.front = front;
    }
}
