/*
 * Carries one error report as plain fields: a numeric id, an error code and description, the
 * material and makeup ids it concerns, an sdkExtension string and a free comment. Values come in
 * through the full constructor or the setters and are read back unchanged, with no checks or
 * defaults beyond Java's own.
 */
package com.lanredor.makeupcore.bean;

public class MaterialError extends BaseBean {

  /**
   * Primitive, so it reads 0 until set, never null.
   */
  private long id;
  private String errorCode;
  private String errorDescription;
  private String materialId;
  private String makeupId;
  private String sdkExtension;
  private String comment;

  public MaterialError() {
  }

  /**
   * Arguments map one to one onto fields in declaration order; the six adjacent String parameters
   * mean a misordered call still compiles.
   */
  public MaterialError(long id, String errorCode, String errorDescription, String materialId,
      String makeupId, String sdkExtension, String comment) {
    this.id = id;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.materialId = materialId;
    this.makeupId = makeupId;
    this.sdkExtension = sdkExtension;
    this.comment = comment;
  }

  public String getComment() {
    return comment;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorDescription() {
    return errorDescription;
  }

  public long getId() {
    return id;
  }

  public String getMakeupId() {
    return makeupId;
  }

  public String getMaterialId() {
    return materialId;
  }

  public String getSdkExtension() {
    return sdkExtension;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorDescription(String errorDescription) {
    this.errorDescription = errorDescription;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMakeupId(String makeupId) {
    this.makeupId = makeupId;
  }

  public void setMaterialId(String materialId) {
    this.materialId = materialId;
  }

  public void setSdkExtension(String sdkExtension) {
    this.sdkExtension = sdkExtension;
  }

}
