package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.FacialFeaturePartConfigDao;
import com.lanredor.makeupcore.bean.dao.FacialFeaturePartDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 脸部部位类
 */
public class FacialFeaturePart extends BaseBean {

    /**
     * facialFeatureId is the key that the config rows are queried by in
     * getFacialFeaturePartConfigList.
     */
    private String facialFeatureId; //分析的面部处理区域id
    private String position; //分析部位的标识
    private String positionName; //部位名称
    private String result;  //分析的结果
    private String makeup;  //分析的装扮
    private String suggest; //分析结果的建议
    private String showName;//展示的名称
    private String showIcon;//展示的icon
    /**
     * score is kept as a String, unlike the int in FacialPartScore, so it must be parsed before
     * any numeric comparison.
     */
    private String score;   //分数

    private List<FacialFeaturePartConfig> facialFeaturePartConfigList;

    public FacialFeaturePart(String facialFeatureId, String position, String positionName, String result,
            String makeup, String suggest, String showName, String showIcon, String score) {
        this.facialFeatureId = facialFeatureId;
        this.position = position;
        this.positionName = positionName;
        this.result = result;
        this.makeup = makeup;
        this.suggest = suggest;
        this.showName = showName;
        this.showIcon = showIcon;
        this.score = score;
    }

    public FacialFeaturePart() {
    }

    public String getFacialFeatureId() {
        return this.facialFeatureId;
    }

    public void setFacialFeatureId(String facialFeatureId) {
        this.facialFeatureId = facialFeatureId;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionName() {
        return this.positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMakeup() {
        return this.makeup;
    }

    public void setMakeup(String makeup) {
        this.makeup = makeup;
    }

    public String getSuggest() {
        return this.suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getShowName() {
        return this.showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowIcon() {
        return this.showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<FacialFeaturePartConfig> getFacialFeaturePartConfigList() {
        // The config list is loaded on first access. The query runs outside the lock, so
        // concurrent callers may each query, but the inner null check keeps only the first result
        // that is stored.
        if (facialFeaturePartConfigList == null) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // This throws until __setDaoSession has attached a non-null session.
                throw new DaoException("Entity is detached from DAO context");
            }
            FacialFeaturePartConfigDao targetDao = daoSession.getFacialFeaturePartConfigDao();
            List<FacialFeaturePartConfig> facialFeaturePartConfigListNew = targetDao
                    .findByFacialFeatureId(facialFeatureId);
            synchronized (this) {
                if (facialFeaturePartConfigList == null) {
                    facialFeaturePartConfigList = facialFeaturePartConfigListNew;
                }
            }
        }
        return facialFeaturePartConfigList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFacialFeaturePartConfigList() {
        // Clearing the list makes the next getter call query again. Without this, edits to config
        // rows made after the first load are not seen.
        facialFeaturePartConfigList = null;
    }

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient FacialFeaturePartDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getFacialFeaturePartDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // delete, refresh and update all need an attached DAO and throw DaoException otherwise.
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
