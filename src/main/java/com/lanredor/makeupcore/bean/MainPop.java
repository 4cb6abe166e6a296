/*
 * Holds one popup entry: id, icon_type, icon_text, vertype and version. Objects can be built
 * empty, with only an id, or with every field. All fields are boxed or String, so unset values are
 * null.
 */
package com.lanredor.makeupcore.bean;

/**
 * 主页弹窗
 */
public class MainPop extends BaseBean {
    private Long id;
    private Integer icon_type;
    private String icon_text;
    private Integer vertype;//版本类型
    private String version;//版本号

    public MainPop() {
    }

    public MainPop(Long id) {
        this.id = id;
    }

    /**
     * verType is a primitive int autoboxed into the Integer field, so this constructor never
     * stores a null vertype, unlike the empty and id-only constructors.
     */
    public MainPop(Long id, Integer icon_type, String icon_text, int verType,
            String version) {
        this.id = id;
        this.icon_type = icon_type;
        this.icon_text = icon_text;
        this.vertype = verType;
        this.version = version;
    }

    public String getIcon_text() {
        return this.icon_text;
    }

    public Integer getIcon_type() {
        return this.icon_type;
    }

    public Long getId() {
        return this.id;
    }

    public void setIcon_text(String icon_text) {
        this.icon_text = icon_text;
    }

    public void setIcon_type(Integer icon_type) {
        this.icon_type = icon_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns null for objects built without the full constructor or setVertype, so unboxing it to
     * int needs a null check first.
     */
    public Integer getVertype() {
        return this.vertype;
    }

    public void setVertype(Integer vertype) {
        this.vertype = vertype;
    }

}
