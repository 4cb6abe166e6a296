/*
 * Pairs a position string with a result held as a plain Object, both set through setters after
 * construction, so readers must cast the result to whatever type the producer stored.
 */
package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

public class AnalysisNativeResult extends BaseBean {
    private String position;
    private Object result;

    public String getPosition() {
        return position;
    }

    public Object getResult() {
        return result;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
