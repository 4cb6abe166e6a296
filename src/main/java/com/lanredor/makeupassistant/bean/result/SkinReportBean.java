/*
 * Holds one SkinPartResult, a list of SkinReportResult entries, a time value and a female flag
 * that defaults to true. getSkinReportResultByKey searches the list for the entry whose key equals
 * the key of a given SkinPartEnum value.
 */
package com.lanredor.makeupassistant.bean.result;

import com.lanredor.makeupassistant.bean.result.makeup.SkinPartResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinPartEnum;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.util.ListUtil;

import java.util.List;

public class SkinReportBean extends BaseBean {
    private SkinPartResult mSkinPartResult;
    private List<SkinReportResult> skin_report;
    private long time;
    private boolean isFemale = true;

    public SkinPartResult getSkinPartResult() {
        return mSkinPartResult;
    }

    /**
     * Linear scan that returns the first match, so with duplicate keys the later entries are never
     * returned; null comes back when ListUtil.isEmpty reports the list empty or when no entry
     * matches.
     */
    public SkinReportResult getSkinReportResultByKey(SkinPartEnum skinPart) {
        if (ListUtil.isEmpty(skin_report)){
            return null;
        }
        for (SkinReportResult i : skin_report) {
            // The enum key is the receiver of equals, so an entry whose key is null just fails to
            // match while the enum key is non-null; a null skinPart argument throws
            // NullPointerException.
            if (skinPart.getKey().equals(i.getKey())){
                return i;
            }
        }
        return null;
    }

    public List<SkinReportResult> getSkin_report() {
        return skin_report;
    }

    public long getTime() {
        return time;
    }

    public boolean isFemale() {
        return isFemale;
    }

    public void setFemale(boolean female) {
        isFemale = female;
    }

    public void setSkinPartResult(SkinPartResult mSkinPartResult) {
        this.mSkinPartResult = mSkinPartResult;
    }

    /**
     * Stored by reference, so later changes to the caller's list change what
     * getSkinReportResultByKey finds.
     */
    public void setSkin_report(List<SkinReportResult> skin_report) {
        this.skin_report = skin_report;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
