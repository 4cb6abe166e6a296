/*
 * Describes one downloadable bundle: id, zip path, md5, a bins name, a download status code, a
 * category id and a list of bin names. The full constructor fills everything but bins, which stays
 * null until setBins is called.
 */
package com.lanredor.makeupcore.bean;

import java.util.List;

public class NativeOnlineBean extends BaseBean {
  private long id;
  private String zip_path;
  private String md5;
  private String binsName;
  private int downStatus;
  private int category_id;
  private List<String> bins;



  public NativeOnlineBean() {
  }

  public NativeOnlineBean(long id, String zip_path, String md5, String binsName,
      int downStatus, int category_id) {
    this.id = id;
    this.zip_path = zip_path;
    this.md5 = md5;
    this.binsName = binsName;
    this.downStatus = downStatus;
    this.category_id = category_id;
  }

  public List<String> getBins() {
    return bins;
  }

  public String getBinsName() {
    return binsName;
  }

  public int getCategory_id() {
    return category_id;
  }

  public int getDownStatus() {
    return downStatus;
  }

  /**
   * Boxes the primitive field, so the result is never null.
   */
  public Long getId() {
    return id;
  }

  public String getMd5() {
    return md5;
  }

  public String getZip_path() {
    return zip_path;
  }

  /**
   * Keeps the caller's list object itself, so later changes to that list show here.
   */
  public void setBins(List<String> bins) {
    this.bins = bins;
  }

  public void setBinsName(String binsName) {
    this.binsName = binsName;
  }

  public void setCategory_id(int category_id) {
    this.category_id = category_id;
  }

  public void setDownStatus(int downStatus) {
    this.downStatus = downStatus;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Unboxes into the primitive field, so passing null throws NullPointerException; a primitive
   * long argument selects the other overload.
   */
  public void setId(Long id) {
    this.id = id;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setZip_path(String zip_path) {
    this.zip_path = zip_path;
  }

}
