/*
 * Declares the callback through which the report presenter delivers a facial report that may be
 * null.
 */
package com.lanredor.makeupassistant.report;

import androidx.annotation.Nullable;

import com.lanredor.makeupassistant.bean.result.FacialReportBean;

public interface ReportCallbacks {

    interface FacialReportListener {
        void onReportLoaded(@Nullable FacialReportBean report);
    }
}
