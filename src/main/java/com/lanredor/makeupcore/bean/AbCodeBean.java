/*
 * Holds a test configuration parsed from JSON: a list of code entries plus access time, timeout
 * and version values. AbTestHelper.getAbCodes reads only the list and each entry's code; the other
 * accessors just store and return values.
 */
package com.lanredor.makeupcore.bean;

import java.util.List;

public class AbCodeBean extends BaseBean
{
	private List<AbCodesBean> ab_codes;
	private long last_access;
	private int timeout;
	private String version;

    public List<AbCodesBean> getAb_codes() {
        return ab_codes;
    }

    public long getLast_access() {
        return last_access;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getVersion() {
        return version;
    }

    public void setAb_codes(List<AbCodesBean> ab_codes) {
        this.ab_codes = ab_codes;
    }

    public void setLast_access(long last_access) {
        this.last_access = last_access;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One list entry; getCode supplies the number that getAbCodes joins into its comma-separated
     * result, and count, lr and status are carried along.
     */
    public static class AbCodesBean extends BaseBean{

    	private int code;
    	private int count;
    	private int lr;
    	private int status;

        public int getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public int getLr() {
            return lr;
        }

        public int getStatus() {
            return status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLr(int lr) {
            this.lr = lr;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
