/*
 * Stores one product record used with greenDAO: catalog fields from the server, local state such
 * as insertOrder and the downloaded flag, and an in-memory DownloadProgress for the DownloadInfo
 * interface. After __setDaoSession attaches a MakeupDaoSession, delete, refresh and update go
 * through ProductDao, and the two to-many lists load lazily using this id. While detached, those
 * calls throw DaoException. syncFromServer copies server fields onto an instance that already
 * exists locally, leaving its local state in place.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductDao;
import com.lanredor.makeupcore.bean.dao.ProductShapeDao;
import com.lanredor.makeupcore.bean.dao.ProductTypeMixDao;
import com.lanredor.makeupcore.bean.download.DownloadInfo;
import com.lanredor.makeupcore.bean.download.DownloadProgress;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Product extends BaseBean implements DownloadInfo {
  /**
   * Primitive key used by both relation queries; it is 0 until set, so set it before the first
   * lazy load.
   */
  private long id;
  private String product_id;
  private String category_id;
  private String name;//名称
  private String price;//价格
  private String coin;//赠送硬币
  private String is_hot;//是否热销
  private String hot_title;//当前时间热度告诉
  private String brand_id;//品牌ID
  private String brand_name;//品牌名称
  private String brand_logo;//品牌图标
  private String default_pic;//列表图片
  private String zipurl;//下载地址
  private String md5;//md5校验值
  /**
   * Created per instance and set by neither constructor, so each object starts with its own fresh
   * progress holder.
   */
  private DownloadProgress downloadingState = new DownloadProgress();


  /**
   * Still filled by the full constructor and kept apart from both downloaded and downloadingState;
   * writing one of those does not change it.
   */
  @Deprecated
  private Integer downloadState;
  private Boolean hasProductColor;
  private String taobao_id;
  private long insertOrder;
  /**
   * Backs getDownloaded as well as the DownloadInfo pair getPersistentDownloaded and
   * setPersistentDownloaded, so either route reads and writes this one flag.
   */
  private boolean downloaded;
  /**
   * * Used to resolve relations
   */
  private transient MakeupDaoSession daoSession;

  /**
   * Used for active entity operations.
   */
  private transient ProductDao myDao;

  /**
   * Null means not yet loaded; getProductTypeMixList fills it and resetProductTypeMixList clears
   * it.
   */
  private List<ProductTypeMix> productTypeMixList;
  /**
   * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
   * are not persisted, make changes to the target entity.
   */
  @Deprecated
  private List<ProductShape> eyebrows;

  /**
   * category_id comes before product_id here, unlike the field order, and both are Strings, so
   * swapping them compiles silently. The session, myDao and relation caches stay null, so the
   * entity is detached until __setDaoSession runs.
   */
  public Product(long id, String category_id, String product_id, String name, String price,
      String coin, String is_hot, String hot_title, String brand_id, String brand_name,
      String brand_logo, String default_pic, String zipurl, String md5, Integer downloadState,
      Boolean hasProductColor, String taobao_id, long insertOrder, boolean downloaded) {
    this.id = id;
    this.category_id = category_id;
    this.product_id = product_id;
    this.name = name;
    this.price = price;
    this.coin = coin;
    this.is_hot = is_hot;
    this.hot_title = hot_title;
    this.brand_id = brand_id;
    this.brand_name = brand_name;
    this.brand_logo = brand_logo;
    this.default_pic = default_pic;
    this.zipurl = zipurl;
    this.md5 = md5;
    this.downloadState = downloadState;
    this.hasProductColor = hasProductColor;
    this.taobao_id = taobao_id;
    this.insertOrder = insertOrder;
    this.downloaded = downloaded;
  }

  public Product() {
  }

  /**
   * called by internal mechanisms, do not call yourself.
   */
  public void __setDaoSession(MakeupDaoSession daoSession) {
    this.daoSession = daoSession;
    // Deriving myDao from the session keeps the two in step; passing null detaches the entity,
    // after which delete, refresh, update and both lazy loads throw DaoException.
    myDao = daoSession != null ? daoSession.getProductDao() : null;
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

  public String getBrand_id() {
    return brand_id;
  }

  public String getBrand_logo() {
    return brand_logo;
  }

  public String getBrand_name() {
    return brand_name;
  }

  public String getCategory_id() {
    return category_id;
  }

  public String getCoin() {
    return coin;
  }

  public String getDefault_pic() {
    return default_pic;
  }

  public Integer getDownloadState() {
    return downloadState;
  }

  public boolean getDownloaded() {
    return this.downloaded;
  }

  /**
   * Returns the same live object on every call, so progress written by one caller is seen by all.
   */
  @Override
  public DownloadProgress getDownloadingState() {
    return downloadingState;
  }

  /**
   * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
   * are not persisted, make changes to the target entity.
   */
  public List<ProductShape> getEyebrows() {
    // Queries outside the lock, then assigns under it only if no other thread got there first, so
    // concurrent first calls may each query, but every caller gets back whichever list was stored
    // first. Later calls skip the database until resetEyebrows.
    if (eyebrows == null) {
      final MakeupDaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      ProductShapeDao targetDao = daoSession.getProductShapeDao();
      // The lookup is keyed on this entity's id, so an id still at 0 queries for 0.
      List<ProductShape> eyebrowsNew = targetDao._queryProduct_Eyebrows(id);
      synchronized (this) {
        if (eyebrows == null) {
          eyebrows = eyebrowsNew;
        }
      }
    }
    return eyebrows;
  }

  public Boolean getHasProductColor() {
    return hasProductColor;
  }

  public String getHot_title() {
    return hot_title;
  }

  public long getId() {
    return id;
  }

  public long getInsertOrder() {
    return insertOrder;
  }

  public String getIs_hot() {
    return is_hot;
  }

  public String getMd5() {
    return md5;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean getPersistentDownloaded() {
    return this.downloaded;
  }

  public String getPrice() {
    return price;
  }

  /**
   * To-many relationship, resolved on first access (and after reset). Changes to to-many relations
   * are not persisted, make changes to the target entity.
   */
  public List<ProductTypeMix> getProductTypeMixList() {
    // Follows the same lazy pattern as getEyebrows, going through ProductTypeMixDao with this id;
    // the cached list is kept until resetProductTypeMixList.
    if (productTypeMixList == null) {
      final MakeupDaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      ProductTypeMixDao targetDao = daoSession.getProductTypeMixDao();
      List<ProductTypeMix> productTypeMixListNew = targetDao._queryProduct_ProductTypeMixList(id);
      synchronized (this) {
        if (productTypeMixList == null) {
          productTypeMixList = productTypeMixListNew;
        }
      }
    }
    return productTypeMixList;
  }

  public String getProduct_id() {
    return product_id;
  }

  public String getTaobao_id() {
    return taobao_id;
  }

  public String getZipurl() {
    return zipurl;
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
  public synchronized void resetEyebrows() {
    // Synchronized on this, the same monitor as the assignment block in getEyebrows, so a reset
    // cannot interleave with a store.
    eyebrows = null;
  }

  /**
   * Resets a to-many relationship, making the next get call to query for a fresh result.
   */
  public synchronized void resetProductTypeMixList() {
    // Shares the monitor with the assignment in getProductTypeMixList for the same reason.
    productTypeMixList = null;
  }

  public void setBrand_id(String brand_id) {
    this.brand_id = brand_id;
  }

  public void setBrand_logo(String brand_logo) {
    this.brand_logo = brand_logo;
  }

  public void setBrand_name(String brand_name) {
    this.brand_name = brand_name;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public void setCoin(String coin) {
    this.coin = coin;
  }

  public void setDefault_pic(String default_pic) {
    this.default_pic = default_pic;
  }

  public void setDownloadState(Integer downloadState) {
    this.downloadState = downloadState;
  }

  public void setDownloaded(boolean downloaded) {
    this.downloaded = downloaded;
  }

  public void setHasProductColor(Boolean hasProductColor) {
    this.hasProductColor = hasProductColor;
  }

  public void setHot_title(String hot_title) {
    this.hot_title = hot_title;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setInsertOrder(long insertOrder) {
    this.insertOrder = insertOrder;
  }

  public void setIs_hot(String is_hot) {
    this.is_hot = is_hot;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public void setPersistentDownloaded(boolean persistentDownloaded) {
    this.downloaded = persistentDownloaded;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setTaobao_id(String taobao_id) {
    this.taobao_id = taobao_id;
  }

  public void setZipurl(String zipurl) {
    this.zipurl = zipurl;
  }

  /**
   * Copies twelve catalog fields, from category_id through md5, out of the server copy. Every
   * other field, including id, product_id, insertOrder, downloaded, the download progress and the
   * cached lists, keeps its local value. A null inNet throws NullPointerException. The changes
   * stay in memory only until update writes them.
   */
  public void syncFromServer(Product inNet) {
    this.setCategory_id(inNet.getCategory_id());
    this.setName(inNet.getName());
    this.setPrice(inNet.getPrice());
    this.setCoin(inNet.getCoin());
    this.setIs_hot(inNet.getIs_hot());
    this.setHot_title(inNet.getHot_title());
    this.setBrand_id(inNet.getBrand_id());
    this.setBrand_name(inNet.getBrand_name());
    this.setBrand_logo(inNet.getBrand_logo());
    this.setDefault_pic(inNet.getDefault_pic());
    this.setZipurl(inNet.getZipurl());
    this.setMd5(inNet.getMd5());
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
