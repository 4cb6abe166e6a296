// Stand-in for the vendor ad SDK's close callback of an ad layout (not available).
package com.lanredor.business.ads.core.callback;

import android.view.View;

public interface MtbCloseCallback {
    void onCloseClick(View v);
}
