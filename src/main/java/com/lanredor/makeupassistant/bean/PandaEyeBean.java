/*
 * Holds a type string, an integer level and an int array position, all set together by the
 * constructor and changeable later through setters.
 */
package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

public class PandaEyeBean extends BaseBean {
    private String type;

    private int level;
    private int[] position;

    /**
     * The array is stored by reference, not copied, so later writes by the caller into the same
     * array show through getPosition.
     */
    public PandaEyeBean(String type, int level, int[] position) {
        this.type = type;
        this.level = level;
        this.position = position;
    }

    public int getLevel() {
        return level;
    }

    public int[] getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPosition(int[] position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }
}
