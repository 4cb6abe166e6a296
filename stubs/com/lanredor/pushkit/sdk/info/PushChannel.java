// Stand-in for the vendor push SDK's channel names (not available).
package com.lanredor.pushkit.sdk.info;

public enum PushChannel {
    HUA_WEI
}
