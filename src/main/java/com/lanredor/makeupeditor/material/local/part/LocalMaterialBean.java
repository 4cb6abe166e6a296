/*
 * Holds one entry of the bundled small-part material list as read from JSON;
 * LocalMaterialParseUtil turns its ID, StaticsID, Icon, CoverColor and one of its titles into a
 * stored ThemeMakeupMaterial.
 */
package com.lanredor.makeupeditor.material.local.part;

import com.lanredor.makeupcore.bean.BaseBean;

public class LocalMaterialBean extends BaseBean {
    /**
     * String form of the numeric material id; an entry whose value fails Long.parseLong, including
     * a null value, is skipped by the parser.
     */
    private String ID;
    private String StaticsID;
    private String Icon;
    /**
     * Only one of the three titles is kept per entry, chosen by LocaleHelper.getLocaleVersion(): 1
     * picks Title_zh, 2 picks Title_tw, and any other value picks Title_en.
     */
    private String Title_tw;
    private String Title_en;
    private String Title_zh;

    private String support_real;

    public int getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(int update_version) {
        this.update_version = update_version;
    }

    private int update_version;

    public String getCoverColor() {
        return CoverColor;
    }

    public void setCoverColor(String coverColor) {
        CoverColor = coverColor;
    }

    /**
     * Copied unchanged into the stored material's color.
     */
    private String CoverColor;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getStaticsID() {
        return StaticsID;
    }

    public void setStaticsID(String staticsID) {
        StaticsID = staticsID;
    }

    public String getSupport_real() {
        return support_real;
    }

    public void setSupport_real(String support_real) {
        this.support_real = support_real;
    }

    public String getTitle_tw() {
        return Title_tw;
    }

    public void setTitle_tw(String title_tw) {
        Title_tw = title_tw;
    }

    public String getTitle_en() {
        return Title_en;
    }

    public void setTitle_en(String title_en) {
        Title_en = title_en;
    }

    public String getTitle_zh() {
        return Title_zh;
    }

    public void setTitle_zh(String title_zh) {
        Title_zh = title_zh;
    }
}
