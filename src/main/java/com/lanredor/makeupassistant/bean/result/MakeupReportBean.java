/*
 * Carries a list of makeup part results, a long time value and a female flag that starts as true.
 */
package com.lanredor.makeupassistant.bean.result;

import com.lanredor.makeupassistant.bean.result.makeup.BasePartResult;
import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class MakeupReportBean extends BaseBean{
    private List<BasePartResult> makeupReportData;
    private long time;

    public List<BasePartResult> getMakeupReportData() {
        return makeupReportData;
    }

    public long getTime() {
        return time;
    }

    /**
     * Defaults to true, so a report built without calling setFemale is treated as female by every
     * caller of isFemale.
     */
    private boolean isFemale = true;

    public boolean isFemale() {
        return isFemale;
    }

    /**
     * The accessors are named isFemale and setFemale, so the property they expose is female while
     * the field is isFemale.
     */
    public void setFemale(boolean female) {
        isFemale = female;
    }

    public void setMakeupReportData(
            List<BasePartResult> makeupReportData) {
        this.makeupReportData = makeupReportData;
    }

    public void setTime(long time) {
        this.time = time;
    }


}
