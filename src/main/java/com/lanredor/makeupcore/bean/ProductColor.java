/*
 * Stores one product color option for greenDAO: ids, codes and color strings, display images, a
 * sort value, a default intensity, light-color and gloss settings, and a list of color strings.
 * Once __setDaoSession attaches a MakeupDaoSession, delete, refresh and update run through
 * ProductColorDao, and getEyebrow loads the related EyeBrow rows using this id. While detached,
 * all four calls throw DaoException. The colors list and the relation cache are held by reference,
 * not copied.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.EyeBrowDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductColorDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ProductColor extends BaseBean {

  private long id;
  private String color_id;
  /**
   * Primitive long, unlike the boxed category_id, so it reads 0 rather than null when unset.
   */
  private long pro_id;
  /**
   * Boxed, so it may be null; unboxing it without a check throws NullPointerException.
   */
  private Long category_id;
  private String code;
  private String color;
  private String effect_color;
  private String name;
  private String thumbnail;
  private String pro_pic;
  private int sort;
  private String url;
  private int default_intensity;//默认强度
  private String color_type;//命名

  private String LightColorRGBA;
  private int GlossAlpha;//默认光泽度
  /**
   * The same list object passes through the constructor, getter and setter, so outside edits to it
   * show here.
   */
  private List<String> colors; //颜色的RGBA值
  /**
   * * Used to resolve relations
   */
  private transient MakeupDaoSession daoSession;

  /**
   * Used for active entity operations.
   */
  private transient ProductColorDao myDao;

  /**
   * Null until getEyebrow loads it, and null again after resetEyebrow.
   */
  private List<EyeBrow> eyebrow;

  public ProductColor() {
  }

  /**
   * Parameters follow field declaration order with long runs of adjacent Strings, so a swapped
   * argument still compiles. daoSession, myDao and the eyebrow cache stay null, so the entity is
   * detached until __setDaoSession runs.
   */
  public ProductColor(long id, String color_id, long pro_id, Long category_id, String code,
          String color, String effect_color, String name, String thumbnail, String pro_pic, int sort,
          String url, int default_intensity, String color_type, String LightColorRGBA, int GlossAlpha,
          List<String> colors) {
      this.id = id;
      this.color_id = color_id;
      this.pro_id = pro_id;
      this.category_id = category_id;
      this.code = code;
      this.color = color;
      this.effect_color = effect_color;
      this.name = name;
      this.thumbnail = thumbnail;
      this.pro_pic = pro_pic;
      this.sort = sort;
      this.url = url;
      this.default_intensity = default_intensity;
      this.color_type = color_type;
      this.LightColorRGBA = LightColorRGBA;
      this.GlossAlpha = GlossAlpha;
      this.colors = colors;
  }

  /**
   * called by internal mechanisms, do not call yourself.
   */
  public void __setDaoSession(MakeupDaoSession daoSession) {
    this.daoSession = daoSession;
    // Deriving myDao from the session keeps the two in step; passing null detaches the entity, so
    // delete, refresh, update and getEyebrow then throw DaoException.
    myDao = daoSession != null ? daoSession.getProductColorDao() : null;
  }

  /**
   * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
   * context.
   */
  public void delete() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  public Long getCategory_id() {
    return category_id;
  }

  public String getCode() {
    return code;
  }

  public String getColor() {
    return color;
  }

  public String getColor_id() {
    return color_id;
  }

  public String getColor_type() {
    return color_type;
  }

  public List<String> getColors() {
    return colors;
  }

  public int getDefault_intensity() {
    return default_intensity;
  }

  public String getEffect_color() {
    return effect_color;
  }

  /**
   * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
   * are not persisted, make changes to the target entity.
   */
  public List<EyeBrow> getEyebrow() {
    // The cache check and the query run outside the lock, and the result is stored under it only
    // if no other thread stored one first, so every caller gets back the first list stored. Later
    // calls skip the query until resetEyebrow.
    if (eyebrow == null) {
      final MakeupDaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      EyeBrowDao targetDao = daoSession.getEyeBrowDao();
      // Looks rows up through EyeBrowDao.findByPId with this entity's id, not with pro_id or
      // color_id.
      List<EyeBrow> eyebrowNew = targetDao.findByPId(id);
      synchronized (this) {
        if (eyebrow == null) {
          eyebrow = eyebrowNew;
        }
      }
    }
    return eyebrow;
  }

  public int getGlossAlpha() {
      return GlossAlpha;
  }

  public long getId() {
    return id;
  }

  public String getLightColorRGBA() {
      return LightColorRGBA;
  }

  public String getName() {
    return name;
  }

  public long getPro_id() {
    return pro_id;
  }

  public String getPro_pic() {
    return pro_pic;
  }

  public int getSort() {
    return sort;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getUrl() {
    return url;
  }

  /**
   * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
   * context.
   */
  public void refresh() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetEyebrow() {
    // Synchronized on this, the same monitor as the store in getEyebrow, so a reset cannot
    // interleave with it.
    eyebrow = null;
  }

  public void setCategory_id(Long category_id) {
    this.category_id = category_id;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setColor_id(String color_id) {
    this.color_id = color_id;
  }

  public void setColor_type(String color_type) {
    this.color_type = color_type;
  }

  public void setColors(List<String> colors) {
    this.colors = colors;
  }

  public void setDefault_intensity(int default_intensity) {
    this.default_intensity = default_intensity;
  }

  public void setEffect_color(String effect_color) {
    this.effect_color = effect_color;
  }

  /**
   * Assigns the capitalized field directly; the parameter name differs in case, so no this is
   * needed to reach it.
   */
  public void setGlossAlpha(int glossAlpha) {
    GlossAlpha = glossAlpha;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLightColorRGBA(String lightColorRGBA) {
    this.LightColorRGBA = lightColorRGBA;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPro_id(long pro_id) {
    this.pro_id = pro_id;
  }

  public void setPro_pic(String pro_pic) {
    this.pro_pic = pro_pic;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity
   * context.
   */
  public void update() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

}
