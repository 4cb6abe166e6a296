/*
 * Share panel content that shows the facial analysis report. It reuses the base class's layout
 * scaling and fills a FacialReportView, built over the inflated view, with the report currently
 * held by AnalysisManager.
 */
package com.lanredor.makeupassistant.share.content;

import android.os.Bundle;
import android.view.View;

import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.result.FacialReportBean;
import com.lanredor.makeupassistant.report.FacialReportView;
import com.bratavel.app.BlinkHub;

public class FacialReportShareFragment extends ShareContentFragment {

    private FacialReportView facialReportView;

    public static FacialReportShareFragment newInstance() {
        return new FacialReportShareFragment();
    }

    @Override
    protected int getLayoutId() {
        return BlinkHub.layout.assistant_share_content_panel;
    }

    @Override
    protected int getContentId() {
        return BlinkHub.id.assistant_share_content_ll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        facialReportView = new FacialReportView(getContext(), view);

        // The report may be absent; in that case the view is still created but left unbound,
        // showing whatever the layout holds.
        FacialReportBean facialReport = AnalysisManager.getInstance().getFacialReport();

        if (facialReport != null)
            facialReportView.bind(facialReport);
    }
}
