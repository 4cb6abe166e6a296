package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

/**
 * An uploaded count, sent as {"count": n}.
 */
public class NumberCountBean extends BaseBean {
    private int count;

    public NumberCountBean(int count) {
        this.count = count;
    }

    public int getNumber() {
        return count;
    }
}
