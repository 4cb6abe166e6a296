/*
 * Holds one shade's parameters as plain mutable fields: a mode string, colour strings, ids, and
 * integer brightness and alpha values, with after_ counterparts of brightness and DefaultAlpha.
 * The full constructor copies all fifteen values positionally, and the no-arg constructor leaves
 * the numbers at 0 and the strings null. No method derives or checks any value; each accessor
 * reads or writes a single field.
 */
package com.lanredor.makeupcore.bean;

public class ShadeBean extends BaseBean{
    private long id;
    private int type;//彩妆类型
    private String mode;
    private int brightness;
    private int DefaultAlpha;
    private int after_brightness;
    private int after_DefaultAlpha;
    private String color;
    private String show_color;
    private String color_id;
    /**
     * Primitive long, so an unset pid reads 0 rather than null.
     */
    private long pid;
    private int state;
    private int LightAlpha;
    private int GlossAlpha;
    private String LightColorRGBA;

    public ShadeBean() {
    }

    /**
     * The parameters are assigned strictly by position, so swapping two ints of the same type,
     * such as brightness and DefaultAlpha, compiles but stores wrong values.
     */
    public ShadeBean(long id, int type, String mode, int brightness, int DefaultAlpha, int after_brightness, int after_DefaultAlpha, String color, String show_color, String color_id, long pid, int state, int LightAlpha, int GlossAlpha, String lightColorRGBA) {
        this.id = id;
        this.type = type;
        this.mode = mode;
        this.brightness = brightness;
        this.DefaultAlpha = DefaultAlpha;
        this.after_brightness = after_brightness;
        this.after_DefaultAlpha = after_DefaultAlpha;
        this.color = color;
        this.show_color = show_color;
        this.color_id = color_id;
        this.pid = pid;
        this.state = state;
        this.LightAlpha = LightAlpha;
        this.GlossAlpha = GlossAlpha;
        // No this. prefix is needed because the parameter name differs from the field only in
        // letter case.
        LightColorRGBA = lightColorRGBA;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getDefaultAlpha() {
        return DefaultAlpha;
    }

    public void setDefaultAlpha(int DefaultAlpha) {
        this.DefaultAlpha = DefaultAlpha;
    }

    public int getAfter_brightness() {
        return after_brightness;
    }

    public void setAfter_brightness(int after_brightness) {
        this.after_brightness = after_brightness;
    }

    public int getAfter_DefaultAlpha() {
        return after_DefaultAlpha;
    }

    public void setAfter_DefaultAlpha(int after_DefaultAlpha) {
        this.after_DefaultAlpha = after_DefaultAlpha;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getShow_color() {
        return show_color;
    }

    public void setShow_color(String show_color) {
        this.show_color = show_color;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLightAlpha() {
        return LightAlpha;
    }

    public void setLightAlpha(int LightAlpha) {
        this.LightAlpha = LightAlpha;
    }

    public int getGlossAlpha() {
        return GlossAlpha;
    }

    public void setGlossAlpha(int GlossAlpha) {
        this.GlossAlpha = GlossAlpha;
    }

    public String getLightColorRGBA() {
        return LightColorRGBA;
    }

    public void setLightColorRGBA(String lightColorRGBA) {
        // This works for the same reason as the constructor: lightColorRGBA and LightColorRGBA are
        // distinct identifiers.
        LightColorRGBA = lightColorRGBA;
    }
}
