/*
 * Holds one account profile: an id, screen name, access token, avatar, a verification reason and
 * three Boolean flags for login account, verified and expired. It is plain data; the full
 * constructor and the setters store values as given, and the getters return them unchanged.
 */
package com.lanredor.makeupcore.bean;

public class PlatformInformation extends BaseBean {

  private String id;
  private String screen_name;  //返回用户的昵称
  private String access_token; //accessToken
  /**
   * The Boolean flags are boxed and can be null as well as true or false; a condition such as if
   * (getVerified()) throws NullPointerException when the flag is null, so check for null or
   * compare with Boolean.TRUE.
   */
  private Boolean is_login_account;
  private String avatar;//返回用户头像
  private String verified_reason;
  private Boolean verified;
  private Boolean is_expired;

  public PlatformInformation() {
  }

  /**
   * Takes values in field declaration order; runs of adjacent String and Boolean parameters mean a
   * misordered call still compiles.
   */
  public PlatformInformation(String id, String screen_name, String access_token,
      Boolean is_login_account, String avatar, String verified_reason,
      Boolean verified, Boolean is_expired) {
    this.id = id;
    this.screen_name = screen_name;
    this.access_token = access_token;
    this.is_login_account = is_login_account;
    this.avatar = avatar;
    this.verified_reason = verified_reason;
    this.verified = verified;
    this.is_expired = is_expired;
  }

  public String getAccess_token() {
    return access_token;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getId() {
    return id;
  }

  public Boolean getIs_expired() {
    return is_expired;
  }

  public Boolean getIs_login_account() {
    return is_login_account;
  }

  public String getScreen_name() {
    return screen_name;
  }

  public Boolean getVerified() {
    return verified;
  }

  public String getVerified_reason() {
    return verified_reason;
  }

  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIs_expired(Boolean is_expired) {
    this.is_expired = is_expired;
  }

  public void setIs_login_account(Boolean is_login_account) {
    this.is_login_account = is_login_account;
  }

  public void setScreen_name(String screen_name) {
    this.screen_name = screen_name;
  }

  public void setVerified(Boolean verified) {
    this.verified = verified;
  }

  public void setVerified_reason(String verified_reason) {
    this.verified_reason = verified_reason;
  }

}
