/*
 * Links a theme makeup entry to one material, with render settings such as filter, real-time
 * filter, mouth type and eyebrow removal. The material is a greenDAO to-one relation resolved
 * through `partMaterialId`. `getThemeMakeupMaterial` loads the material from the attached session
 * and caches it along with the key it was loaded for. It reloads whenever `partMaterialId` has
 * changed since then. `setThemeMakeupMaterial` sets the reference, the id and the cached key
 * together so they stay consistent. The `delete`, `refresh` and `update` calls need the session
 * set by `__setDaoSession` and throw `DaoException` without it.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteConfigDao;

import org.greenrobot.greendao.DaoException;

public class ThemeMakeupConcreteConfig extends BaseBean {
    /**
     * Boxed, so it can be null, unlike `partMaterialId`.
     */
    private Long configId;
    private long partMaterialId;
    private int filter;
    private int realFilter;
    private boolean supportReal;
    private int mouthType;
    private boolean removeEyebrow;
    private String concreteId;
    /**
     * Valid only while `themeMakeupMaterial__resolvedKey` equals `partMaterialId`; otherwise the
     * getter replaces it.
     */
    private ThemeMakeupMaterial themeMakeupMaterial;

    public Long getConfigId() {
        return this.configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public long getPartMaterialId() {
        return this.partMaterialId;
    }

    public void setPartMaterialId(long partMaterialId) {
        this.partMaterialId = partMaterialId;
    }

    public int getFilter() {
        return this.filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getRealFilter() {
        return this.realFilter;
    }

    public void setRealFilter(int realFilter) {
        this.realFilter = realFilter;
    }

    public boolean getSupportReal() {
        return this.supportReal;
    }

    public void setSupportReal(boolean supportReal) {
        this.supportReal = supportReal;
    }

    public int getMouthType() {
        return this.mouthType;
    }

    public void setMouthType(int mouthType) {
        this.mouthType = mouthType;
    }

    public boolean getRemoveEyebrow() {
        return this.removeEyebrow;
    }

    public void setRemoveEyebrow(boolean removeEyebrow) {
        this.removeEyebrow = removeEyebrow;
    }

    public String getConcreteId() {
        return this.concreteId;
    }

    public void setConcreteId(String concreteId) {
        this.concreteId = concreteId;
    }

    public ThemeMakeupConcreteConfig(Long configId, long partMaterialId, int filter, int realFilter,
            boolean supportReal, int mouthType, boolean removeEyebrow, String concreteId) {
        this.configId = configId;
        this.partMaterialId = partMaterialId;
        this.filter = filter;
        this.realFilter = realFilter;
        this.supportReal = supportReal;
        this.mouthType = mouthType;
        this.removeEyebrow = removeEyebrow;
        this.concreteId = concreteId;
    }

    public ThemeMakeupConcreteConfig() {}

    /**
     * Null means the material has never been resolved; otherwise it holds the material id the
     * cached reference was loaded for.
     */
    private transient Long themeMakeupMaterial__resolvedKey;


    /** To-one relationship, resolved on first access. */
    public ThemeMakeupMaterial getThemeMakeupMaterial() {
        // Compares the cached key with the current id and reloads when they differ. For example,
        // after a load for id 5 and then `setPartMaterialId(7)`, the next call loads id 7. A load
        // that finds nothing is cached as null with its key, so it is not retried until the id
        // changes.
        long __key = this.partMaterialId;
        if (themeMakeupMaterial__resolvedKey == null
                || !themeMakeupMaterial__resolvedKey.equals(__key)) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThemeMakeupMaterial themeMakeupMaterialNew = daoSession.getThemeMakeupMaterialDao().load(__key);
            synchronized (this) {
                themeMakeupMaterial = themeMakeupMaterialNew;
                themeMakeupMaterial__resolvedKey = __key;
            }
        }
        return themeMakeupMaterial;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setThemeMakeupMaterial(ThemeMakeupMaterial themeMakeupMaterial) {
        // Null is refused because `partMaterialId` is a primitive long and could not represent a
        // missing material.
        if (themeMakeupMaterial == null) {
            throw new DaoException(
                    "To-one property 'partMaterialId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.themeMakeupMaterial = themeMakeupMaterial;
            // The id is taken from the given material and recorded as the resolved key, so the
            // next get returns this object without a query.
            partMaterialId = themeMakeupMaterial.getMaterialId();
            themeMakeupMaterial__resolvedKey = partMaterialId;
        }
    }

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThemeMakeupConcreteConfigDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the entity, so the relation getter and the active-entity calls below throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getThemeMakeupConcreteConfigDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Unlike the relation getter, these calls do not consult `daoSession`; they depend only on
        // `myDao`.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the scalar fields, including the current `partMaterialId`; a material set through
        // `setThemeMakeupMaterial` reaches storage only through that id.
        myDao.update(this);
    }
}
