package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.CustomMakeupConcreteDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteConfigDao;
import com.lanredor.makeupcore.bean.download.DownloadInfo;
import com.lanredor.makeupcore.bean.download.DownloadProgress;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 自定义妆容组合数据
 */
public class CustomMakeupConcrete extends BaseBean implements DownloadInfo{

    public CustomMakeupConcrete(){

    }

    private String concreteId;
    private String name;
    private long insertOrder;
    @Deprecated
    private int downloadStatus;//下载状态，2：下载完成
    private boolean downloaded = false;//是否已经下载完成

    private List<ThemeMakeupConcreteConfig> configList;

    /**
     * Each instance creates its own progress object, and no constructor takes it. It only holds
     * in-memory progress.
     */
    private DownloadProgress downloadingState = new DownloadProgress();

    public CustomMakeupConcrete(String concreteId, String name, long insertOrder, int downloadStatus, boolean downloaded) {

        this.concreteId = concreteId;
        this.name = name;
        this.insertOrder = insertOrder;
        this.downloadStatus = downloadStatus;
        this.downloaded = downloaded;
    }

    /** Used to resolve relations */
    transient private MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    transient private CustomMakeupConcreteDao myDao;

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

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ThemeMakeupConcreteConfig> getConfigList() {
        // The query runs outside the lock, so two threads may both query. The inner null check
        // keeps only the first result that is stored.
        if (configList == null) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // This throws until __setDaoSession has attached a non-null session.
                throw new DaoException("Entity is detached from DAO context");
            }
            ThemeMakeupConcreteConfigDao targetDao = daoSession.getThemeMakeupConcreteConfigDao();
            List<ThemeMakeupConcreteConfig> configListNew = targetDao._queryCustomMakeupConcrete_ConfigList(concreteId);
            synchronized (this) {
                if (configList == null) {
                    configList = configListNew;
                }
            }
        }
        return configList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetConfigList() {
        // Clearing the list makes the next getConfigList query again. This is how changes made to
        // the config rows become visible after the first load.
        configList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getCustomMakeupConcreteDao() : null;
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

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public DownloadProgress getDownloadingState() {
        return this.downloadingState;
    }

    @Override
    public boolean getPersistentDownloaded() {
        // Either the boolean or the deprecated status of 2 counts as downloaded.
        return this.downloaded || getDownloadStatus() == 2;
    }

    @Override
    public void setPersistentDownloaded(boolean downloaded) {
        // Only downloaded is written. downloadStatus is left alone, so passing false while the
        // status is 2 still makes getPersistentDownloaded return true.
        this.downloaded = downloaded;
    }
}
