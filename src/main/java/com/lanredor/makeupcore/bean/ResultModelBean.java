package com.lanredor.makeupcore.bean;

import java.util.List;

/**
 * The online model list: a result code (1 for success) and the models offered.
 */
public class ResultModelBean extends BaseBean {

  private int code;
  private List<ModelBean> data;

  public int getCode() {
    return code;
  }

  public List<ModelBean> getData() {
    return data;
  }
}
