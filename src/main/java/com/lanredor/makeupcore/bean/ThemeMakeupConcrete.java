/*
 * Holds one theme makeup entry as a greenDAO entity: its catalogue data, its face-adjustment
 * values, its opacity settings and its download state. The state is kept in both the old
 * `downloadStatus` code and the newer `downloaded` flag. Once `__setDaoSession` attaches the
 * entity to a `MakeupDaoSession`, the session is used for two things. It lazily loads the entry's
 * `ThemeMakeupConcreteConfig` rows, queried by `makeupId` and cached until reset. It also backs
 * the `delete`, `refresh` and `update` calls, which throw `DaoException` while the entity is
 * detached. Progress of a running download lives in a separate `DownloadProgress` object that no
 * constructor takes.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteDao;
import com.lanredor.makeupcore.bean.download.DownloadInfo;
import com.lanredor.makeupcore.bean.download.DownloadProgress;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Exposes its download state through `DownloadInfo`, which routes reads of the stored downloaded
 * flag through `getPersistentDownloaded`.
 */
public class ThemeMakeupConcrete extends BaseBean implements DownloadInfo {
    private String makeupId;
    private String name;
    private String thumbnail;
    private boolean isRecommend;
    // 父级id
    private long categoryId;
    /**
     * Still read by `getPersistentDownloaded`, where a value of 2 makes the entry count as
     * downloaded even if `downloaded` is false.
     */
    @Deprecated
    private int downloadStatus;
    private boolean isFavorite;
    private boolean isNew;
    private long favoriteTime;
    private long insertOrder;
    private int sort;
    private int hotSort;
    private String minVersion;
    private String maxVersion;
    private int updateVersion;
    private boolean deleteFlag;
    private boolean isSupportReal;
    private boolean isTimeLimit;
    private boolean isAR;
    private boolean isHalfFace;

    @Deprecated
    private boolean isFromArCategory;

    /**
     * 美肤
     */
    private Integer beautySkin;
    /**
     * 大脸
     */
    private Integer faceLift;
    /**
     * 大眼
     */
    private Integer bigEyes;
    /**
     * 下巴
     */
    private Integer chin;
    /**
     * 鼻子参数
     */
    private Integer nose;

    /**
     * Plain flags and strings copied as-is by the full constructor; nothing in this class checks
     * or derives them.
     */
    private boolean hasMusic;
    private String tips;
    // 是否多人美妆
    private int manyFace;
    // 用于弹窗的图片地址
    private String popPic;
    // 美妆透明度
    private int makeupAlpha;
    // 实时全局透明度
    private int realTimeAlpha;
    // 封面地址
    private String cover;
    // 用户单独调整的实时全局透明度
    private Integer userRealTimeAlpha;
    private String adPic;
    private String adUrl;
    private String adType;
    /**
     * Newer download flag; it is written only through `setDownloaded` and
     * `setPersistentDownloaded`, and it is read together with `downloadStatus`.
     */
    private boolean downloaded;
    private long downloadTime;

    /**
     * Defaults to `NORMAL` only through the no-arg constructor; the full constructor stores
     * whatever it is given, null included.
     */
    private ThemeMakeupCategory.Type categoryType;

    /**
     * Entities built this way start as `NORMAL` category, with every other field at its Java
     * default (null, 0 or false).
     */
    public ThemeMakeupConcrete() {
        this.categoryType = ThemeMakeupCategory.Type.NORMAL;
    }

    /**
     * Created by the field initializer for every instance, whichever constructor is used. The
     * getter hands out this same object, so callers update progress in place rather than replacing
     * it.
     */
    private DownloadProgress downloadingState = new DownloadProgress();

    @Override
    public DownloadProgress getDownloadingState() {
        return downloadingState;
    }

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Resolves the opacity for live makeup by letting the user's own value override the catalogue
     * value. It checks for null, not zero, so a user value of 0 still wins. For example, with
     * realTimeAlpha 80 and no user value the result is 80; after the user sets 50 it is 50.
     */
    public int getAlphaForRealTimeMakeup() {
        Integer userRealTimeAlpha = getUserRealTimeAlpha();
        if (userRealTimeAlpha != null) {
            return userRealTimeAlpha;
        }

        return getRealTimeAlpha();
    }

    /**
     * Assigns every stored column in declaration order and leaves the download progress object to
     * its field initializer; `categoryType` is taken as passed, with no `NORMAL` default.
     */
    public ThemeMakeupConcrete(String makeupId, String name, String thumbnail, boolean isRecommend, long categoryId, int downloadStatus, boolean isFavorite, boolean isNew, long favoriteTime, long insertOrder, int sort, int hotSort, String minVersion, String maxVersion, int updateVersion, boolean deleteFlag, boolean isSupportReal, boolean isTimeLimit, boolean isAR, boolean isHalfFace, boolean isFromArCategory, Integer beautySkin, Integer faceLift, Integer bigEyes, Integer chin, Integer nose, boolean hasMusic, String tips, int manyFace, String popPic, int makeupAlpha, int realTimeAlpha, String cover, Integer userRealTimeAlpha, String adPic, String adUrl, String adType, boolean downloaded, long downloadTime, ThemeMakeupCategory.Type categoryType) {
        this.makeupId = makeupId;
        this.name = name;
        this.thumbnail = thumbnail;
        this.isRecommend = isRecommend;
        this.categoryId = categoryId;
        this.downloadStatus = downloadStatus;
        this.isFavorite = isFavorite;
        this.isNew = isNew;
        this.favoriteTime = favoriteTime;
        this.insertOrder = insertOrder;
        this.sort = sort;
        this.hotSort = hotSort;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.updateVersion = updateVersion;
        this.deleteFlag = deleteFlag;
        this.isSupportReal = isSupportReal;
        this.isTimeLimit = isTimeLimit;
        this.isAR = isAR;
        this.isHalfFace = isHalfFace;
        this.isFromArCategory = isFromArCategory;
        this.beautySkin = beautySkin;
        this.faceLift = faceLift;
        this.bigEyes = bigEyes;
        this.chin = chin;
        this.nose = nose;
        this.hasMusic = hasMusic;
        this.tips = tips;
        this.manyFace = manyFace;
        this.popPic = popPic;
        this.makeupAlpha = makeupAlpha;
        this.realTimeAlpha = realTimeAlpha;
        this.cover = cover;
        this.userRealTimeAlpha = userRealTimeAlpha;
        this.adPic = adPic;
        this.adUrl = adUrl;
        this.adType = adType;
        this.downloaded = downloaded;
        this.downloadTime = downloadTime;
        this.categoryType = categoryType;
    }

    /**
     * These face-adjustment values are boxed, so null means no value was stored, unlike a stored
     * 0.
     */
    public Integer getBeautySkin() {
        return this.beautySkin;
    }

    public void setBeautySkin(Integer beautySkin) {
        this.beautySkin = beautySkin;
    }

    public Integer getFaceLift() {
        return this.faceLift;
    }

    public void setFaceLift(Integer faceLift) {
        this.faceLift = faceLift;
    }

    public Integer getBigEyes() {
        return this.bigEyes;
    }

    public void setBigEyes(Integer bigEyes) {
        this.bigEyes = bigEyes;
    }

    public Integer getChin() {
        return this.chin;
    }

    public void setChin(Integer chin) {
        this.chin = chin;
    }

    public Integer getNose() {
        return this.nose;
    }

    public void setNose(Integer nose) {
        this.nose = nose;
    }

    public boolean getIsTimeLimit() {
        return this.isTimeLimit;
    }

    public void setIsTimeLimit(boolean isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public boolean getIsHalfFace() {
        return this.isHalfFace;
    }

    public void setIsHalfFace(boolean isHalfFace) {
        this.isHalfFace = isHalfFace;
    }

    public String getMakeupId() {
        return this.makeupId;
    }

    public void setMakeupId(String makeupId) {
        this.makeupId = makeupId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsAR() {
        return this.isAR;
    }

    public void setIsAR(boolean isAR) {
        this.isAR = isAR;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean getIsRecommend() {
        return this.isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Deprecated
    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    @Deprecated
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean getIsFavorite() {
        return this.isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public long getFavoriteTime() {
        return this.favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public long getInsertOrder() {
        return this.insertOrder;
    }

    public void setInsertOrder(long insertOrder) {
        this.insertOrder = insertOrder;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getHotSort() {
        return this.hotSort;
    }

    public void setHotSort(int hotSort) {
        this.hotSort = hotSort;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMaxVersion() {
        return this.maxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public int getUpdateVersion() {
        return this.updateVersion;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public boolean getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean getIsSupportReal() {
        return this.isSupportReal;
    }

    public void setIsSupportReal(boolean isSupportReal) {
        this.isSupportReal = isSupportReal;
    }

    public boolean getHasMusic() {
        return this.hasMusic;
    }

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Deprecated
    public boolean getIsFromArCategory() {
        return this.isFromArCategory;
    }

    @Deprecated
    public void setIsFromArCategory(boolean isFromArCategory) {
        this.isFromArCategory = isFromArCategory;
    }

    public int getManyFace() {
        return this.manyFace;
    }

    public void setManyFace(int manyFace) {
        this.manyFace = manyFace;
    }

    public String getPopPic() {
        return this.popPic;
    }

    public void setPopPic(String popPic) {
        this.popPic = popPic;
    }

    public int getMakeupAlpha() {
        return this.makeupAlpha;
    }

    public void setMakeupAlpha(int makeupAlpha) {
        this.makeupAlpha = makeupAlpha;
    }

    public int getRealTimeAlpha() {
        return this.realTimeAlpha;
    }

    public void setRealTimeAlpha(int realTimeAlpha) {
        this.realTimeAlpha = realTimeAlpha;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getDownloadTime() {
        return this.downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public ThemeMakeupCategory.Type getCategoryType() {
        return this.categoryType;
    }

    public void setCategoryType(ThemeMakeupCategory.Type categoryType) {
        this.categoryType = categoryType;
    }

    public Integer getUserRealTimeAlpha() {
        return this.userRealTimeAlpha;
    }

    public void setUserRealTimeAlpha(Integer userRealTimeAlpha) {
        this.userRealTimeAlpha = userRealTimeAlpha;
    }
    // 每个妆容对应的配置
    private List<ThemeMakeupConcreteConfig> themeMakeupConcreteConfigList;
    /**
     * Example: `downloaded` false with `downloadStatus` 2 gives true; `downloaded` false with
     * `downloadStatus` 1 gives false.
     */
    @Override
    public boolean getPersistentDownloaded() {
        // legacy status 2 also counts as downloaded
        return downloaded || getDownloadStatus() == 2;
    }
    @Override
    public void setPersistentDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ThemeMakeupConcreteConfig> getThemeMakeupConcreteConfigList() {
        // Loads the configs whose owner matches this `makeupId`. The query runs outside the lock,
        // then the field is checked again inside it. If another thread stored a list first, that
        // list is kept and this query's result is dropped, so every caller sees one list until a
        // reset.
        if (themeMakeupConcreteConfigList == null) {
            final MakeupDaoSession daoSession = this.daoSession;
            // A cached list is returned even when detached; the exception is raised only when a
            // load is actually needed.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ThemeMakeupConcreteConfig> themeMakeupConcreteConfigListNew = daoSession
                    .getThemeMakeupConcreteConfigDao()._queryThemeMakeupConcrete_ThemeMakeupConcreteConfigList(makeupId);
            synchronized (this) {
                if (themeMakeupConcreteConfigList == null) {
                    themeMakeupConcreteConfigList = themeMakeupConcreteConfigListNew;
                }
            }
        }
        return themeMakeupConcreteConfigList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetThemeMakeupConcreteConfigList() {
        // Synchronized on the same monitor as the store in the getter, so a reset cannot
        // interleave with the assignment inside that block.
        themeMakeupConcreteConfigList = null;
    }

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThemeMakeupConcreteDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        // Passing null detaches the entity: both the relation session and `myDao` become null, so
        // later lazy loads and `delete`/`refresh`/`update` throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getThemeMakeupConcreteDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO works on this object itself, so the entity must carry the key the DAO identifies
        // it by.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // `refresh` overwrites the fields of this object with the stored values, discarding any
        // unsaved changes.
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back; the cached config list is not written by this
        // call.
        myDao.update(this);
    }
}
