/*
 * Holds one database-backed shape record whose p_id points at a Product, and resolves that product
 * lazily through the attached MakeupDaoSession. __setDaoSession must run before getProduct,
 * delete, refresh or update; until then those calls throw DaoException. getProduct caches the
 * loaded Product together with the key it was loaded for, and setProduct and setP_id both change
 * that key. The two relation fields are swapped together under the instance lock.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductDao;
import com.lanredor.makeupcore.bean.dao.ProductShapeDao;

import org.greenrobot.greendao.DaoException;

public class ProductShape extends BaseBean {
    /**
     * Nullable boxed key, kept apart from the primitive id field; nothing here reads it except its
     * getter.
     */
    private Long k_id;
    private long id;
    private Integer downloadState;
    private String zip;
    private String thumbnail;
    private String minversion;
    private String maxversion;
    /**
     * Foreign key into Product; getProduct compares it with product__resolvedKey on every call to
     * decide whether the cached product is still valid.
     */
    private Long p_id;

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProductShapeDao myDao;

    private Product product;
    /**
     * Key that the cached product was loaded for, or null if nothing has been resolved yet; it is
     * transient, so it is not part of the stored row.
     */
    private transient Long product__resolvedKey;

    public ProductShape() {
    }

    public ProductShape(Long k_id, long id, Integer downloadState, String zip, String thumbnail, String minversion, String maxversion, Long p_id) {
        this.k_id = k_id;
        this.id = id;
        this.downloadState = downloadState;
        this.zip = zip;
        this.thumbnail = thumbnail;
        this.minversion = minversion;
        this.maxversion = maxversion;
        this.p_id = p_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the DAO convenience methods
        // then throw.
        myDao = daoSession != null ? daoSession.getProductShapeDao() : null;
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public long getId() {
        return id;
    }

    public Long getK_id() {
        return k_id;
    }

    public String getMaxversion() {
        return maxversion;
    }

    public String getMinversion() {
        return minversion;
    }

    public Long getP_id() {
        return p_id;
    }

    /** To-one relationship, resolved on first access. */
    public Product getProduct() {
        Long __key = this.p_id;
        // A reload happens when nothing is resolved yet or p_id has changed. For example, with a
        // resolved key of 5 and p_id set to 7, the next call loads product 7; with both at 5, the
        // cached object is returned without a query.
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            Product productNew = targetDao.load(__key);
            // The load runs outside the lock, and only the pair assignment is guarded, so product
            // and its key are never seen half-updated by other synchronized code.
            synchronized (this) {
                product = productNew;
            	product__resolvedKey = __key;
            }
        }
        return product;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getZip() {
        return zip;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setK_id(Long k_id) {
        this.k_id = k_id;
    }

    public void setMaxversion(String maxversion) {
        this.maxversion = maxversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    /**
     * The cached product is left in place; because it no longer matches product__resolvedKey, the
     * next getProduct call reloads it.
     */
    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            // p_id is taken from the product itself, and the resolved key is set to match, so
            // getProduct returns this object without querying. A null product clears both the key
            // and the cache.
            p_id = product == null ? null : product.getId();
            product__resolvedKey = p_id;
        }
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
