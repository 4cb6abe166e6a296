/*
 * Gson model of a response with a numeric code, a message and a list of makeup materials. Only
 * code and data have getters.
 */
package com.renrofen;

import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<MakeupMaterialBean> data;

    public int getCode() {
        return code;
    }

    public List<MakeupMaterialBean> getData() {
        return data;
    }
}
