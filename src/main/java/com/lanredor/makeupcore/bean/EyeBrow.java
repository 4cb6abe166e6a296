/*
 * Stores one eyebrow setting: a material id, current and test intensities, their ranges as string
 * lists, and p_id naming a ProductColor. getProductColor loads that colour through the attached
 * MakeupDaoSession on first use and caches it together with the key it was loaded for, reloading
 * whenever p_id later differs. __setDaoSession must run before getProductColor, delete, refresh or
 * update; each throws DaoException while the entity is detached.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.EyeBrowDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductColorDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 眉毛bean
 */
public class EyeBrow extends BaseBean{

    /**
     * eyebrow_id is boxed and may be null, while the primitive id defaults to 0 until set.
     */
    private Long eyebrow_id;//眉毛Id
    private long id;//眉毛素材Id
    private int intensity;//当前强度
    private int pre_intensity;//测试强度
    private Long p_id;//颜色Id

    /**
     * Both range lists are stored and returned by reference, so callers share the same list
     * objects.
     */
    private List<String> intensities;//强度范围
    private List<String> pre_intensities;//测试强度范围

    /**
     * Cached colour, valid only while productColor__resolvedKey equals p_id.
     */
    private ProductColor productColor;
    public EyeBrow() {
    }
    public EyeBrow(Long eyebrow_id, long id, int intensity, int pre_intensity, Long p_id,
            List<String> intensities, List<String> pre_intensities) {
        this.eyebrow_id = eyebrow_id;
        this.id = id;
        this.intensity = intensity;
        this.pre_intensity = pre_intensity;
        this.p_id = p_id;
        this.intensities = intensities;
        this.pre_intensities = pre_intensities;
    }

    public Long getEyebrow_id() {
        return this.eyebrow_id;
    }

    public long getId() {
        return this.id;
    }

    public List<String> getIntensities() {
        return this.intensities;
    }

    public int getIntensity() {
        return this.intensity;
    }

    public Long getP_id() {
        return this.p_id;
    }

    public List<String> getPre_intensities() {
        return this.pre_intensities;
    }

    public int getPre_intensity() {
        return this.pre_intensity;
    }

    public void setEyebrow_id(Long eyebrow_id) {
        this.eyebrow_id = eyebrow_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntensities(List<String> intensities) {
        this.intensities = intensities;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * Changing p_id here leaves the cached productColor in place; the next getProductColor sees
     * the key mismatch and reloads.
     */
    public void setP_id(Long p_id) {
        this.p_id = p_id;
    }

    public void setPre_intensities(List<String> pre_intensities) {
        this.pre_intensities = pre_intensities;
    }

    public void setPre_intensity(int pre_intensity) {
        this.pre_intensity = pre_intensity;
    }

    /** To-one relationship, resolved on first access. */
    public ProductColor getProductColor() {
        // p_id is read once into a local so the comparison, the load and the cached key all use
        // the same value.
        Long __key = this.p_id;
        // Reloads when nothing was resolved yet or the key changed; for example, after a load for
        // p_id 5 and then setP_id(7), the next call loads colour 7 and caches 7 as the resolved
        // key.
        if (productColor__resolvedKey == null
                || !productColor__resolvedKey.equals(__key)) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductColorDao targetDao = daoSession.getProductColorDao();
            ProductColor productColorNew = targetDao.load(__key);
            // The query runs outside the lock; only the two assignments are synchronized so the
            // cached object and its key change together.
            synchronized (this) {
                productColor = productColorNew;
                productColor__resolvedKey = __key;
            }
        }
        return productColor;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setProductColor(ProductColor productColor) {
        synchronized (this) {
            this.productColor = productColor;
            // A null colour clears p_id too; otherwise p_id takes the colour's id, and recording
            // it as resolved lets the next getProductColor return this object without a query.
            p_id = productColor == null ? null : productColor.getId();
            productColor__resolvedKey = p_id;
        }
    }

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient EyeBrowDao myDao;

    /** Used to resolve relations */
    private transient Long productColor__resolvedKey;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing myDao as well as the session.
        myDao = daoSession != null ? daoSession.getEyeBrowDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each of delete, refresh and update needs a session set by __setDaoSession; without one
        // they throw instead of touching the database.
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

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
