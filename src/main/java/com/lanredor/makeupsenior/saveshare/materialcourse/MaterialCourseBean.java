/*
 * Holds one server record for a material course ad, where a single record can name several makeup
 * ids, and flattens it into database rows. convertToDBEntity makes one MaterialCourseAd per makeup
 * id, and each row copies the record's shared id, version range, picture and url.
 */
package com.lanredor.makeupsenior.saveshare.materialcourse;

import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.bean.MaterialCourseAd;

import java.util.ArrayList;
import java.util.List;

public class MaterialCourseBean extends BaseBean {
    private int id;

    /**
     * getString and setString read and write this list; when it is null the record produces no
     * rows.
     */
    private List<String> makeup_id;

    private String pic;

    private String maxversion;

    private String minversion;

    private String url;

    /**
     * Returns a new list even when makeup_id is null or empty, so callers get an empty list rather
     * than null. For example, ids [a, b] with id 7 give two rows, both with id 7; a repeated id
     * gives a repeated row.
     */
    public List<MaterialCourseAd> convertToDBEntity() {
        List<MaterialCourseAd> list = new ArrayList<>();
        if (makeup_id != null) {
            for (String make : makeup_id) {
                MaterialCourseAd mca = new MaterialCourseAd();
                mca.setMakeupId(make);
                mca.setId(getId());
                mca.setMinversion(getMinversion());
                mca.setMaxversion(getMaxversion());
                mca.setPic(getPic());
                mca.setUrl(getUrl());
                list.add(mca);
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getMaxversion() {
        return maxversion;
    }

    public String getMinversion() {
        return minversion;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getString() {
        return makeup_id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxversion(String maxversion) {
        this.maxversion = maxversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setString(List<String> string) {
        this.makeup_id = string;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
