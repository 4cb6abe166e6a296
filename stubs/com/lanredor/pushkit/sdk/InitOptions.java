// Stand-in for the vendor push SDK's start options (not available): holds what it is given.
package com.lanredor.pushkit.sdk;

import com.lanredor.pushkit.sdk.info.PushChannel;

import java.util.ArrayList;
import java.util.List;

public class InitOptions {
    private boolean showLog;
    private boolean openTest;
    private String country;
    private String imei;
    private long uid;
    private String flavor;
    private String gid;
    private final List<PushChannel> lazyInit = new ArrayList<>();

    public InitOptions setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public InitOptions setOpenTest(boolean openTest) {
        this.openTest = openTest;
        return this;
    }

    public InitOptions setCountry(String country) {
        this.country = country;
        return this;
    }

    public InitOptions setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public InitOptions setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public InitOptions addLazyInit(PushChannel channel) {
        lazyInit.add(channel);
        return this;
    }

    public InitOptions setFlavor(String flavor) {
        this.flavor = flavor;
        return this;
    }

    public InitOptions setGID(String gid) {
        this.gid = gid;
        return this;
    }
}
