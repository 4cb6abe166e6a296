/*
 * A bean for one makeup material entry that carries display, version, ordering, transparency and
 * download data, and exposes that data to download code through the DownloadInfo interface. Most
 * members are plain getters and setters. The few with logic combine fields: downloadedFromOnline
 * decides from the local flag, the download URL and the update version, and
 * getAlphaForRealTimeMakeup prefers a user-set alpha over realFilter. The persistent-downloaded
 * accessors read both the newer boolean and the deprecated status field, but write only the
 * boolean. Download progress is kept in a DownloadProgress object that each instance creates for
 * itself.
 */
package com.lanredor.makeupcore.bean;

import android.text.TextUtils;

import com.lanredor.makeupcore.bean.download.DownloadInfo;
import com.lanredor.makeupcore.bean.download.DownloadProgress;

/**
 * 第一层彩妆，单品彩妆及组合
 */
public class ThemeMakeupMaterial extends BaseBean implements DownloadInfo {

    /**
     * Neither constructor sets this field, so it starts false and only setNeedClearNewSign changes
     * it.
     */
    private boolean needClearNewSign;               // 是否需要清除新标记

    private long materialId;                        // 彩妆ID
    private int partPosition;                       // 所属部位
    private int nativePosition;                     // 客户端布局位置
    private String title;                           // 名称
    private String color;                           // 颜色
    private String downUrl;                         // 下载地址
    private int updateVersion;                      // 更新版本
    private boolean needShow;                       // 是否需要显示
    private boolean isRecommend;                    // 是否是推荐
    private String minVersion;                      // 最低版本
    private String maxVersion;                      // 最高版本
    /**
     * Still read by getPersistentDownloaded, where status value 2 counts as downloaded.
     * setPersistentDownloaded never writes it, so a leftover 2 here keeps the material reported as
     * downloaded.
     */
    @Deprecated
    private int downloadStatus;                     // 下载状态
    private boolean isNew;                          // 是否是新彩妆
    private boolean isLocal;                        // 是否是本地资源
    private long insertOrder;                       // 插入顺序
    private String thumbnail;                       // 彩妆头像
    private String configPath;                      // 彩妆配置文件位置
    private String staticsId;                       // 统计用的ID
    private String updateFlag;                      // 更新标示
    private int singleType;                         // 彩妆的类型
    private int singleSort;                         // 排序
    private int filter;                             // 滤镜透明度
    private int realFilter;                         // 美妆透明度
    private String realThumbnail;                   // 实时美妆头像
    private int realSort;                           // 美妆排序
    private boolean isSelfie;                       // 是否支持自拍
    /**
     * Boxed so that null can mean the user has not chosen an alpha; getAlphaForRealTimeMakeup then
     * falls back to realFilter.
     */
    private Integer userRealTimeAlpha;              // 实时美妆透明度
    private String adUrl;                           // 广告链接
    private String adPic;                           // 广告图片链接
    private boolean downloaded;                     // 是否已下载，（取代downloadStatus字段）
    private boolean followFaceLift;                 // 是否跟随大脸行变

    /**
     * Created with the instance and never reassigned, since no setter exists and neither
     * constructor touches it. getDownloadingState therefore always returns this same object, and
     * progress is updated in place.
     */
    private DownloadProgress downloadingState = new DownloadProgress();

    /**
     * Leaves every field at its default (zero, false or null), except downloadingState, which its
     * initializer already set.
     */
    public ThemeMakeupMaterial() {
    }

    /**
     * Copies every field except needClearNewSign and downloadingState. The deprecated
     * downloadStatus is still accepted, so a stored legacy value can be restored.
     */
    public ThemeMakeupMaterial(long materialId, int partPosition, int nativePosition, String title, String color,
            String downUrl, int updateVersion, boolean needShow, boolean isRecommend, String minVersion,
            String maxVersion, int downloadStatus, boolean isNew, boolean isLocal, long insertOrder, String thumbnail,
            String configPath, String staticsId, String updateFlag, int singleType, int singleSort, int filter,
            int realFilter, String realThumbnail, int realSort, boolean isSelfie, Integer userRealTimeAlpha,
            String adUrl, String adPic, boolean downloaded, boolean followFaceLift) {
        this.materialId = materialId;
        this.partPosition = partPosition;
        this.nativePosition = nativePosition;
        this.title = title;
        this.color = color;
        this.downUrl = downUrl;
        this.updateVersion = updateVersion;
        this.needShow = needShow;
        this.isRecommend = isRecommend;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.downloadStatus = downloadStatus;
        this.isNew = isNew;
        this.isLocal = isLocal;
        this.insertOrder = insertOrder;
        this.thumbnail = thumbnail;
        this.configPath = configPath;
        this.staticsId = staticsId;
        this.updateFlag = updateFlag;
        this.singleType = singleType;
        this.singleSort = singleSort;
        this.filter = filter;
        this.realFilter = realFilter;
        this.realThumbnail = realThumbnail;
        this.realSort = realSort;
        this.isSelfie = isSelfie;
        this.userRealTimeAlpha = userRealTimeAlpha;
        this.adUrl = adUrl;
        this.adPic = adPic;
        this.downloaded = downloaded;
        this.followFaceLift = followFaceLift;
    }

    /**
     * Any non-local material counts as from online. A local one counts only if it has a non-empty
     * download URL (null and "" both fail TextUtils.isEmpty) and an update version above zero.
     * Example: isLocal true, downUrl "", updateVersion 3 gives false; isLocal true, a non-empty
     * URL and updateVersion 1 gives true.
     */
    public boolean downloadedFromOnline() {
        if (!getIsLocal()) {
            return true;
        } else if (!TextUtils.isEmpty(getDownUrl()) && getUpdateVersion() > 0) {
            return true;
        }
        return false;
    }

    public String getAdPic() {
        return adPic;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * A user-set value wins over the material default, and the filter field plays no part.
     * Example: userRealTimeAlpha null with realFilter 60 returns 60; userRealTimeAlpha 30 with
     * realFilter 60 returns 30.
     */
    public int getAlphaForRealTimeMakeup() {
        Integer userRealTimeAlpha = getUserRealTimeAlpha();
        return userRealTimeAlpha != null ? userRealTimeAlpha.intValue() : getRealFilter();
    }

    public String getColor() {
        return color;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    /**
     * Implements DownloadInfo by handing out the live progress object rather than a copy.
     */
    @Override
    public DownloadProgress getDownloadingState() {
        return this.downloadingState;
    }

    public int getFilter() {
        return filter;
    }

    public boolean getFollowFaceLift() {
        return followFaceLift;
    }

    public long getInsertOrder() {
        return insertOrder;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public boolean getIsRecommend() {
        return isRecommend;
    }

    public boolean getIsSelfie() {
        return isSelfie;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public int getNativePosition() {
        return nativePosition;
    }

    public boolean getNeedShow() {
        return needShow;
    }

    public int getPartPosition() {
        return partPosition;
    }

    /**
     * Either source is enough. Example: downloaded false with downloadStatus 2 returns true.
     * Because of this, setPersistentDownloaded(false) does not make the result false while
     * downloadStatus is still 2.
     */
    @Override
    public boolean getPersistentDownloaded() {
        return this.downloaded || getDownloadStatus() == 2;
    }

    public int getRealFilter() {
        return realFilter;
    }

    public int getRealSort() {
        return realSort;
    }

    public String getRealThumbnail() {
        return realThumbnail;
    }

    public int getSingleSort() {
        return singleSort;
    }

    public int getSingleType() {
        return singleType;
    }

    public String getStaticsId() {
        return staticsId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public Integer getUserRealTimeAlpha() {
        return userRealTimeAlpha;
    }

    public boolean isNeedClearNewSign() {
        return needClearNewSign;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setFollowFaceLift(boolean followFaceLift) {
        this.followFaceLift = followFaceLift;
    }

    public void setInsertOrder(long insertOrder) {
        this.insertOrder = insertOrder;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSelfie(boolean b) {
        this.isSelfie = b;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setNativePosition(int nativePosition) {
        this.nativePosition = nativePosition;
    }

    public void setNeedClearNewSign(boolean needClearNewSign) {
        this.needClearNewSign = needClearNewSign;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public void setPartPosition(int partPosition) {
        this.partPosition = partPosition;
    }

    /**
     * Writes the same boolean that setDownloaded writes; the deprecated downloadStatus is left
     * unchanged.
     */
    @Override
    public void setPersistentDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setRealFilter(int realFilter) {
        this.realFilter = realFilter;
    }

    public void setRealSort(int realSort) {
        this.realSort = realSort;
    }

    public void setRealThumbnail(String realThumbnail) {
        this.realThumbnail = realThumbnail;
    }

    public void setSingleSort(int singleSort) {
        this.singleSort = singleSort;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public void setStaticsId(String staticsId) {
        this.staticsId = staticsId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setUserRealTimeAlpha(Integer userRealTimeAlpha) {
        this.userRealTimeAlpha = userRealTimeAlpha;
    }
}
