/*
 * Holds a url with min and max version strings; all three stay null until their setters run, since
 * no constructor sets them, and nothing here compares the versions.
 */
package com.lanredor.makeupcore.bean;

public class ModelBean extends BaseBean {

  private String url;
  private String maxversion;
  private String minversion;

  public String getMaxversion() {
    return maxversion;
  }

  public String getMinversion() {
    return minversion;
  }

  public String getUrl() {
    return url;
  }

  public void setMaxversion(String maxversion) {
    this.maxversion = maxversion;
  }

  public void setMinversion(String minversion) {
    this.minversion = minversion;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
