/*
 * Stores an album entry's id, file path and plistPath, and turns the path into a file Uri on
 * request.
 */
package com.lanredor.makeupcore.bean;

import android.net.Uri;

import java.io.File;

public class ModelAlbumBean extends BaseBean{
  private long id;
  private String path;
  private String plistPath;

  public long getId() {
    return id;
  }

  public String getPath() {
    return path;
  }

  public String getPlistPath() {
    return plistPath;
  }

  /**
   * Builds a new file-scheme Uri on each call; a null path throws NullPointerException from the
   * File constructor.
   */
  public Uri getUriFromPath(){
    return Uri.fromFile(new File(path));
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setPlistPath(String plistPath) {
    this.plistPath = plistPath;
  }



}
