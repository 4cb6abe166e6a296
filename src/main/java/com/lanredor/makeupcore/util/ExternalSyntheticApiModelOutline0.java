package com.lanredor.makeupcore.util;

import android.app.job.JobInfo;
import android.graphics.RenderNode;
import android.net.Uri;
import android.webkit.TracingConfig;

/**
 * Static wrappers around constructors of newer platform classes. The empty m$1 and m$2 have no
 * effect.
 */
public final /* synthetic */ class ExternalSyntheticApiModelOutline0 {
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static /* synthetic */ RenderNode m(String str) {
        return new RenderNode(str);
    }

    public static /* synthetic */ TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    public static /* synthetic */ void m$2() {
    }

    public static /* synthetic */ void m$1() {
    }
}
