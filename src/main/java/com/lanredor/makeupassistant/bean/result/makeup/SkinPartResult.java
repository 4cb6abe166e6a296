/*
 * Skin part result with a pic string, a list of questions, and skin age, color and quality as
 * text, plus a summary. All values are stored as given, without checks.
 */
package com.lanredor.makeupassistant.bean.result.makeup;

import java.util.List;

public class SkinPartResult extends BasePartResult {
    /**
     * Plain string; the class neither checks nor resolves it.
     */
    private String pic;
    /**
     * Stored by reference and null until set.
     */
    private List<String> question;
    /**
     * Kept as a String rather than a number, so any parsing or formatting is left to whoever fills
     * or reads it.
     */
    private String skin_age;
    private String skin_color;
    private String skin_quality;
    private String summary;

    public String getPic() {
        return this.pic;
    }

    public List<String> getQuestion() {
        return this.question;
    }

    public String getSkin_age() {
        return this.skin_age;
    }

    public String getSkin_color() {
        return this.skin_color;
    }

    public String getSkin_quality() {
        return this.skin_quality;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestion(List<String> question) {
        this.question = question;
    }

    public void setSkin_age(String skin_age) {
        this.skin_age = skin_age;
    }

    public void setSkin_color(String skin_color) {
        this.skin_color = skin_color;
    }

    public void setSkin_quality(String skin_quality) {
        this.skin_quality = skin_quality;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
