/*
 * Presenter that reads the facial report held by AnalysisManager and passes it to its attached
 * view.
 */
package com.lanredor.makeupassistant.report;

import androidx.annotation.NonNull;

import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.result.FacialReportBean;
import com.lanredor.makeupcore.presenter.BasePresenter;

public class ReportPresenter extends BasePresenter<ReportCallbacks.FacialReportListener> {

    ReportPresenter(@NonNull ReportCallbacks.FacialReportListener view) {
        super(view);
    }

    /**
     * The report is fetched even when no view is attached; with no view the result is dropped, and
     * a null report is still delivered.
     */
    public void loadReport() {
        FacialReportBean bean = AnalysisManager.getInstance().getFacialReport();
        ReportCallbacks.FacialReportListener view = this.getView();
        if (null == view) {
            return;
        }
        view.onReportLoaded(bean);
    }
}
