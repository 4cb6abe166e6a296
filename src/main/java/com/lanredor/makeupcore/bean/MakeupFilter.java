/*
 * Holds one filter entry as plain data: an id, a thumbnail, a name, an int alpha, an optional user
 * alpha and an insertion-order number. Values are set through the full constructor or the setters,
 * and every getter returns its field unchanged. No method reads or changes more than one field.
 */
package com.lanredor.makeupcore.bean;

public class MakeupFilter extends BaseBean {

  private String filterId;
  private String thumbnail;//缩略图
  private String name;
  private int alpha;
  /**
   * Boxed, unlike alpha, so it can be null when no value was given; unboxing it without a null
   * check throws NullPointerException.
   */
  private Integer userAlpha;
  private long insertOrder;



  public MakeupFilter() {

  }

  /**
   * Fills every field, with parameters in field declaration order.
   */
  public MakeupFilter(String filterId,String thumbnail, String name, int alpha,
      Integer userAlpha, long insertOrder) {
    this.filterId = filterId;
    this.thumbnail = thumbnail;
    this.name = name;
    this.alpha = alpha;
    this.userAlpha = userAlpha;
    this.insertOrder = insertOrder;
  }

  public int getAlpha() {
    return alpha;
  }

  public String getFilterId() {
    return filterId;
  }

  public long getInsertOrder() {
    return insertOrder;
  }

  public String getName() {
    return name;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public Integer getUserAlpha() {
    return userAlpha;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public void setFilterId(String filterId) {
    this.filterId = filterId;
  }

  public void setInsertOrder(long insertOrder) {
    this.insertOrder = insertOrder;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setUserAlpha(Integer userAlpha) {
    this.userAlpha = userAlpha;
  }


}
