/*
 * Static factories that each construct one framework type added in a later Android release:
 * JobInfo.TriggerContentUri, RenderNode and TracingConfig.Builder. Callers must check the API
 * level first, because older devices lack the class or constructor.
 */
package com.lanredor.makeupcore.util;

import android.app.job.JobInfo;
import android.graphics.RenderNode;
import android.net.Uri;
import android.webkit.TracingConfig;

public final /* synthetic */ class NewApiConstructors {
    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static /* synthetic */ RenderNode newRenderNode(String name) {
        return new RenderNode(name);
    }

    public static /* synthetic */ TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    public static /* synthetic */ void m$2() {
    }

    public static /* synthetic */ void m$1() {
    }
}
