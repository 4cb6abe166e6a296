/*
 * Top-level analysis result that groups dimension scores, extra string data, a makeup report, a
 * list of skin reports and a list of product entries under one report id, together with a sex
 * value and a time value. Each part is stored and returned exactly as given; nothing here builds,
 * copies or checks them.
 */
package com.lanredor.makeupassistant.bean.result;

import com.lanredor.makeupassistant.bean.AnalysisMaterialProduct;
import com.lanredor.makeupassistant.bean.ReportExtendBean;
import com.lanredor.makeupassistant.bean.result.makeup.MakeupReportResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

public class AssistantAnalysisResult extends BaseBean {
    private DimensionResult diagram;
    /**
     * Holds the back, data and front strings of ReportExtendBean; null until setExtend_data is
     * called.
     */
    private ReportExtendBean extend_data;
    private MakeupReportResult makeup_report;
    private String report_id;
    /**
     * A bare int with no range check; this class defines no meaning for its values, and it reads
     * as 0 when never set.
     */
    private int sex;
    /**
     * Kept by reference; SkinReportBean has its own skin_report list and key lookup, and nothing
     * here links the two lists.
     */
    private List<SkinReportResult> skin_report;
    private List<AnalysisMaterialProduct> skus;
    /**
     * A long with no unit fixed by this class; it defaults to 0 when never set.
     */
    private long time;

    public DimensionResult getDiagram() {
        return diagram;
    }

    public ReportExtendBean getExtend_data() {
        return extend_data;
    }

    public MakeupReportResult getMakeup_report() {
        return makeup_report;
    }

    public String getReport_id() {
        return report_id;
    }

    public int getSex() {
        return sex;
    }

    public List<SkinReportResult> getSkin_report() {
        return skin_report;
    }

    public List<AnalysisMaterialProduct> getSkus() {
        return skus;
    }

    public long getTime() {
        return time;
    }

    public void setDiagram(DimensionResult diagram) {
        this.diagram = diagram;
    }

    public void setExtend_data(ReportExtendBean extend_data) {
        this.extend_data = extend_data;
    }

    public void setMakeup_report(MakeupReportResult makeup_report) {
        this.makeup_report = makeup_report;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkin_report(List<SkinReportResult> skin_report) {
        this.skin_report = skin_report;
    }

    public void setSkus(List<AnalysisMaterialProduct> skus) {
        this.skus = skus;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
