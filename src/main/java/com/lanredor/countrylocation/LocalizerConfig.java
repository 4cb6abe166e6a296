/*
 * Holds the settings every localizer reads: request URL, token, software ID, skin, channel,
 * timeout, auto-locate and test flag. Only the timeout can change after construction.
 */
package com.lanredor.countrylocation;

public class LocalizerConfig implements Cloneable {
    private String url = "https://api.location.example/location";
    private String token;
    private int softId;
    private String skin;
    private String channel;
    /**
     * Default budget of 10 seconds, used by the no-argument constructor.
     */
    private int timeoutMs = 10 * 1000;
    private boolean autoLocate = false;
    private int testFlag = 0;

    public LocalizerConfig() {
    }

    /**
     * Uses the default URL, no skin or channel, auto-locate off and test flag 0.
     */
    public LocalizerConfig(String token, int softId, int timeoutMs) {
        this("https://api.location.example/location", token, softId, null, null, timeoutMs, false, 0);
    }

    /**
     * @param url 网络请求地址
     * @param token 标识码(为空时使用当前毫秒数)
     * @param softId  软件ID
     * @param skin 皮肤版本
     * @param channel 渠道
     * @param timeoutMs 超时时间(毫秒)
     * @param autoLocate true:SIM定位采用服务端返回的结果
     * @param testFlag 测试环境标识，如果值为1表示测试环境，其他表示正式环境
     */
    public LocalizerConfig(String url, String token, int softId, String skin, String channel, int timeoutMs, boolean autoLocate, int testFlag) {
        this.url = url;
        this.token = token;
        this.softId = softId;
        this.skin = skin;
        this.channel = channel;
        this.timeoutMs = timeoutMs;
        this.autoLocate = autoLocate;
        this.testFlag = testFlag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * FallbackTask lowers this on the shared instance as its budget runs down.
     */
    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public String getToken() {
        return token;
    }

    public int getSoftId() {
        return softId;
    }

    public String getSkin() {
        return skin;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getTestFlag() {
        return testFlag;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    /**
     * Object.clone copies field by field. Every field is a String or a primitive, so changing the
     * clone's timeout leaves the source untouched.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
