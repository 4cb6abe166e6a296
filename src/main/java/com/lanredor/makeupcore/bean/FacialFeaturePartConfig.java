/*
 * Links a facial feature area, by facialFeatureId, to a part material and an affiliated material.
 * getThemeMakeupMaterial loads the ThemeMakeupMaterial keyed by partMaterialId through the
 * attached MakeupDaoSession and caches it with that key, and setThemeMakeupMaterial writes the
 * object, partMaterialId and the cached key together. __setDaoSession must be called before the
 * relation getter or delete, refresh and update, which throw DaoException while detached. No
 * relation is kept for affiliatedMaterialId; it is only a stored number.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.FacialFeaturePartConfigDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupMaterialDao;

import org.greenrobot.greendao.DaoException;

/**
 * 脸部部位配置
 */
public class FacialFeaturePartConfig extends BaseBean{

    /**
     * configId is boxed and may be null; the other ids are primitives that read 0 until set.
     */
    private Long configId;
    private long partMaterialId;    //部位素材id
    private String facialFeatureId; //分析的面部处理区域id
    private long affiliatedMaterialId;  //联想素材的id

    /**
     * Cached material, valid only while themeMakeupMaterial__resolvedKey equals partMaterialId.
     */
    private ThemeMakeupMaterial themeMakeupMaterial;

    public FacialFeaturePartConfig(Long configId,
            long partMaterialId, String facialFeatureId,
            long affiliatedMaterialId) {
        this.configId = configId;
        this.partMaterialId = partMaterialId;
        this.facialFeatureId = facialFeatureId;
        this.affiliatedMaterialId = affiliatedMaterialId;
    }

    public FacialFeaturePartConfig() {
    }

    public Long getConfigId() {
        return this.configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public long getPartMaterialId() {
        return this.partMaterialId;
    }

    /**
     * Setting a new id here does not clear the cached material; the next getThemeMakeupMaterial
     * detects the changed key and loads again.
     */
    public void setPartMaterialId(long partMaterialId) {
        this.partMaterialId = partMaterialId;
    }

    public String getFacialFeatureId() {
        return this.facialFeatureId;
    }

    public void setFacialFeatureId(String facialFeatureId) {
        this.facialFeatureId = facialFeatureId;
    }

    public long getAffiliatedMaterialId() {
        return this.affiliatedMaterialId;
    }

    public void setAffiliatedMaterialId(long affiliatedMaterialId) {
        this.affiliatedMaterialId = affiliatedMaterialId;
    }

    /**
     * Boxed so that null can mean nothing has been loaded yet, a state the primitive
     * partMaterialId cannot express.
     */
    private transient Long themeMakeupMaterial__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public ThemeMakeupMaterial getThemeMakeupMaterial() {
        // The key is read once into a local, so the check, the load and the cached key agree even
        // if partMaterialId changes meanwhile.
        long __key = this.partMaterialId;
        // equals autoboxes the primitive key to Long and compares by value; for example, a cached
        // 12 and a partMaterialId of 12 match, so no query runs, while a partMaterialId of 13
        // triggers a fresh load.
        if (themeMakeupMaterial__resolvedKey == null || !themeMakeupMaterial__resolvedKey.equals(__key)) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThemeMakeupMaterialDao targetDao = daoSession.getThemeMakeupMaterialDao();
            ThemeMakeupMaterial themeMakeupMaterialNew = targetDao.load(__key);
            // The query runs outside the lock; only the paired assignment of object and key is
            // synchronized so readers never see one without the other.
            synchronized (this) {
                themeMakeupMaterial = themeMakeupMaterialNew;
                themeMakeupMaterial__resolvedKey = __key;
            }
        }
        return themeMakeupMaterial;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setThemeMakeupMaterial(ThemeMakeupMaterial themeMakeupMaterial) {
        // Null is rejected because partMaterialId is primitive and cannot hold an absent key; the
        // exception is thrown before any field changes.
        if (themeMakeupMaterial == null) {
            throw new DaoException("To-one property 'partMaterialId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.themeMakeupMaterial = themeMakeupMaterial;
            // partMaterialId comes from the material's getMaterialId, and storing it as the
            // resolved key lets the next getter return this object without querying.
            partMaterialId = themeMakeupMaterial.getMaterialId();
            themeMakeupMaterial__resolvedKey = partMaterialId;
        }
    }

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient FacialFeaturePartConfigDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, refresh and update throw until a
        // session is set again.
        myDao = daoSession != null ? daoSession.getFacialFeaturePartConfigDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each of delete, refresh and update needs an attached session and throws DaoException
        // without touching the database when it is missing.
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
