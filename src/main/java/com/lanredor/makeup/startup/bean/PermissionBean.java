/*
 * Plain mutable holder for one permission entry: an icon resource id, a title and a message, all
 * settable after construction.
 */
package com.lanredor.makeup.startup.bean;

import com.lanredor.makeupcore.util.UnProguard;

public class PermissionBean implements UnProguard {

    private int iconResId;

    private String msg;

    private String title;

    /**
     * Arguments come as icon, title, message; both are String, so swapping the two still compiles.
     */
    public PermissionBean(int iconResId, String title, String msg) {
        this.iconResId = iconResId;
        this.title = title;
        this.msg = msg;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
