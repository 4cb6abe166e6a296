/*
 * Holds one recently used makeup entry that implements DownloadInfo. Its plain fields are stored
 * through RecentMakeupConcreteDao, and its config list is fetched lazily by concreteId from
 * ThemeMakeupConcreteConfigDao. __setDaoSession has to attach a session before getConfigList,
 * delete, refresh or update can work. Download status is reported through two paths: the live
 * DownloadProgress object, and a persistent flag that also honours the deprecated int status.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.RecentMakeupConcreteDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteConfigDao;
import com.lanredor.makeupcore.bean.download.DownloadInfo;
import com.lanredor.makeupcore.bean.download.DownloadProgress;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 最近使用的妆容列表
 * configList是懒加载，只有使用到的时候才进行查询
 */
public class RecentMakeupConcrete extends BaseBean implements DownloadInfo{
    /**
     * Key passed to the config-list query, so changing it after the list has loaded has no effect
     * until resetConfigList is called.
     */
    private String concreteId;
    private String name;
    private String showName;
    private long insertOrder; // 用于排序
    /**
     *  @deprecated 换成默认类型为boolean 的"downloaded"来表示
     * */
    @Deprecated
    private int downloadStatus;

    private String thumbnail;
    private boolean isHalfFace;

    //表示 是否已下载
    private boolean downloaded;


    private transient MakeupDaoSession daoSession;
    private transient RecentMakeupConcreteDao myDao;

    /**
     * A fresh progress object is created for every instance, including ones built by either
     * constructor; no constructor argument fills it.
     */
    private DownloadProgress downloadingState = new DownloadProgress();

    /**
     * showName is not among the parameters and stays null until setShowName is called.
     */
    public RecentMakeupConcrete(String concreteId, String name, long insertOrder,
            int downloadStatus, String thumbnail, boolean isHalfFace,
            boolean downloaded) {
        this.concreteId = concreteId;
        this.name = name;
        this.insertOrder = insertOrder;
        this.downloadStatus = downloadStatus;
        this.thumbnail = thumbnail;
        this.isHalfFace = isHalfFace;
        this.downloaded = downloaded;
    }

    public RecentMakeupConcrete() {
    }



    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public String getConcreteId() {
        return this.concreteId;
    }
    public void setConcreteId(String concreteId) {
        this.concreteId = concreteId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getInsertOrder() {
        return this.insertOrder;
    }
    public void setInsertOrder(long insertOrder) {
        this.insertOrder = insertOrder;
    }
    public int getDownloadStatus() {
        return this.downloadStatus;
    }
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
    public String getThumbnail() {
        return this.thumbnail;
    }
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
    public boolean getIsHalfFace() {
        return this.isHalfFace;
    }
    public void setIsHalfFace(boolean isHalfFace) {
        this.isHalfFace = isHalfFace;
    }


    public List<ThemeMakeupConcreteConfig> getConfigList() {
        // Only a null list triggers the query, so an empty result is cached and is not queried
        // again.
        if (configList == null) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ThemeMakeupConcreteConfigDao targetDao = daoSession.getThemeMakeupConcreteConfigDao();
            List<ThemeMakeupConcreteConfig> configListNew = targetDao
                    ._queryRecentMakeupConcrete_ConfigList(concreteId);
            // The second null check inside the lock means that if two threads query at once, the
            // first assignment wins and both callers return the same list.
            synchronized (this) {
                if (configList == null) {
                    configList = configListNew;
                }
            }
        }
        return configList;
    }

    /**
     * After this call, the next getConfigList call queries the database again with the current
     * concreteId.
     */
    public void resetConfigList() {
        synchronized (this) {
            this.configList = null;
        }
    }

    /**
     * Null means the list has not been loaded yet.
     */
    private List<ThemeMakeupConcreteConfig> configList;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        // myDao is derived from the session, so a null session detaches both the relation lookup
        // and the DAO convenience methods.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRecentMakeupConcreteDao() : null;
    }

    @Override
    public DownloadProgress getDownloadingState() {
        return downloadingState;
    }

    @Override
    public boolean getPersistentDownloaded() {
        // Either source can report true. For example, downloaded=false with downloadStatus=2 still
        // returns true.
        return downloaded || getDownloadStatus() == 2;
    }

    @Override
    public void setPersistentDownloaded(boolean downloaded) {
        // Only the boolean is written, so an entry whose deprecated status is 2 keeps reporting
        // downloaded after this is set to false.
        this.downloaded = downloaded;
    }
}
