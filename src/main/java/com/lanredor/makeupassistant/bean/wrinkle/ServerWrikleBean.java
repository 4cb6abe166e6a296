/*
 * Holds five int arrays received as one record, each exposed through a plain getter and setter.
 * Arrays are stored and returned by reference, so a caller that edits a returned array changes
 * this bean's data. Unset arrays stay null, and no length or content checks are made.
 */
package com.lanredor.makeupassistant.bean.wrinkle;

import com.lanredor.makeupcore.bean.BaseBean;

public class ServerWrikleBean extends BaseBean {

    private int[] falingwen;
    private int[] taitouwen;
    private int[] xiwen;
    private int[] yuweiwen;
    private int[] zhouwen;

    public int[] getFalingwen() {
        return falingwen;
    }

    public int[] getTaitouwen() {
        return taitouwen;
    }

    public int[] getXiwen() {
        return xiwen;
    }

    public int[] getYuweiwen() {
        return yuweiwen;
    }

    public int[] getZhouwen() {
        return zhouwen;
    }

    public void setFalingwen(int[] falingwen) {
        this.falingwen = falingwen;
    }

    public void setTaitouwen(int[] taitouwen) {
        this.taitouwen = taitouwen;
    }

    public void setXiwen(int[] xiwen) {
        this.xiwen = xiwen;
    }

    public void setYuweiwen(int[] yuweiwen) {
        this.yuweiwen = yuweiwen;
    }

    public void setZhouwen(int[] zhouwen) {
        this.zhouwen = zhouwen;
    }
}
