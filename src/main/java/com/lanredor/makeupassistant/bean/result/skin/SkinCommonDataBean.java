/*
 * Carries one skin-result record: six separate text fields for conditioning and nursing entries, a
 * picture string, a question string and an integer sort value, each read and written through a
 * plain getter and setter. Nothing here validates, converts or links the fields. Strings stay null
 * and sort stays 0 until a setter runs.
 */
package com.lanredor.makeupassistant.bean.result.skin;

import com.lanredor.makeupcore.bean.BaseBean;

public class SkinCommonDataBean extends BaseBean {

    private String conditioning;
    private String conditioning_1;
    private String conditioning_2;
    private String nursing_2;
    private String nursing_1;
    private String nursing;
    private String pic;
    private String question;
    /**
     * Held as given. This class never compares or orders records by it, so any ordering happens
     * outside the bean.
     */
    private int sort;

    public String getConditioning() {
        return conditioning;
    }

    public String getConditioning_1() {
        return conditioning_1;
    }

    public String getConditioning_2() {
        return conditioning_2;
    }

    public String getNursing() {
        return nursing;
    }

    public String getNursing_1() {
        return nursing_1;
    }

    public String getNursing_2() {
        return nursing_2;
    }

    public String getPic() {
        return pic;
    }

    public String getQuestion() {
        return question;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Setters overwrite without checks, so null and empty values pass through unchanged.
     */
    public void setConditioning(String conditioning) {
        this.conditioning = conditioning;
    }

    public void setConditioning_1(String conditioning_1) {
        this.conditioning_1 = conditioning_1;
    }

    public void setConditioning_2(String conditioning_2) {
        this.conditioning_2 = conditioning_2;
    }



    public void setNursing_2(String nursing_2) {
        this.nursing_2 = nursing_2;
    }

    public void setNursing_1(String nursing_1) {
        this.nursing_1 = nursing_1;
    }

    public void setNursing(String nursing) {
        this.nursing = nursing;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


}
