// Stand-in for the Teemo analytics SDK's privacy switches (vendor, not available).
package com.lanredor.library.analytics.sdk.content;

public enum PrivacyControl {
    C_APP_LIST, C_IMSI, C_GPS
}
