/*
 * Plain data for an ad tied to one makeup item: a numeric id, the linked makeupId, a link, a
 * picture and min and max version strings. Nothing here relates one field to another.
 */
package com.lanredor.makeupcore.bean;

public class MaterialCourseAd extends BaseBean {

  private Integer id;
  private String makeupId; // 关联素材ID
  private String url;      // 广告图链接
  private String pic;      // 广告图片
  /**
   * Both version bounds are kept as text; nothing here parses or compares them.
   */
  private String minversion;//素材需要的最小版本号
  private String maxversion;//素材需要的最大版本号

  public MaterialCourseAd() {
  }

  /**
   * Takes makeupId before id, the reverse of the field order; since one is a String and the other
   * an Integer, a swap fails to compile instead of mixing them up.
   */
  public MaterialCourseAd(String makeupId, Integer id, String url, String pic,
      String minversion, String maxversion) {
    this.makeupId = makeupId;
    this.id = id;
    this.url = url;
    this.pic = pic;
    this.minversion = minversion;
    this.maxversion = maxversion;
  }

  public Integer getId() {
    return id;
  }

  public String getMakeupId() {
    return makeupId;
  }

  public String getMaxversion() {
    return maxversion;
  }

  public String getMinversion() {
    return minversion;
  }

  public String getPic() {
    return pic;
  }

  public String getUrl() {
    return url;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setMakeupId(String makeupId) {
    this.makeupId = makeupId;
  }

  public void setMaxversion(String maxversion) {
    this.maxversion = maxversion;
  }

  public void setMinversion(String minversion) {
    this.minversion = minversion;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
