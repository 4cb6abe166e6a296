/*
 * Describes one makeup category. It combines stored columns, an int-backed Type enum with a
 * greenDAO converter, in-memory lists of its makeup entries, and UI-only state (download state,
 * progress, icons and a finish-animation stage). setConcreteList keeps a second list that holds
 * only the entries that support real material, and getConcreteList(boolean) chooses between the
 * two lists. setRecentConcreteList swaps the category over to recent entries by emptying both
 * concrete lists.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 妆容大分类表
 */
public class ThemeMakeupCategory extends BaseBean {

    /**分类类型*/
    public enum Type {
        /**
         * Each constant pairs a stored int with a string returned by getStatisticsValue.
         */
        NORMAL(0, "日常妆容"), AR(1, "AR"), INFLUENCER(2, "网红妆容");

        private int mValue;
        private String mStatisticsValue;

        Type(int value, String statisticsValue) {
            mValue = value;
            mStatisticsValue = statisticsValue;
        }

        public int getValue() {
            return mValue;
        }

        public String getStatisticsValue() {
            return mStatisticsValue;
        }

        /**
         * Scans every constant for a matching value; an unknown value such as 5 falls back to
         * NORMAL instead of failing.
         */
        public static Type get(int value) {
            Type[] list = values();
            for (Type item : list) {
                if (item.getValue() == value) return item;
            }
            return NORMAL;
        }
    }

    /**
     * Allowed values for mFinishAnimState, which is set through setFinishAnimState.
     */
    public static final int ANIM_NONE = 0; //状态为0，不显示动画
    public static final int ANIM_REQUEST = 1; //状态为1，开始显示动画
    public static final int ANIM_PLAYING = 2; //状态为2，动画播放中
    public static final int ANIM_FINISHED = 3; //状态为3，动画播放结束

    private long categoryId;
    private String name;
    private String description;
    private boolean isRecommend;
    private long insertOrder; // 用于排序
    private boolean isDownloaded;
    private boolean isNew; // 新的妆容
    private boolean isUpdate; // 新的版本
    private long downloadTime; // 下载时间
    //妆容大分类的缩略图
    private String thumbnail;
    @Deprecated
    private boolean isArCategory; //是不是 AR 妆
    private int tabId;
    private boolean isMakeupCenterHot; // 当前小编分类是否是化妆间的 热门 模块
    private long makeupCenterHotSort; // 当前小编分类在返回包里面的排序
    private long makeupCenterSort; //小编妆容在化妆间分组中的排序
    private long themeMakeupSort;  //小编妆容在自选模块中的排序
    private String cover; // 封面图片
    private String logo; // logo 图片

    private List<ThemeMakeupConcrete> concreteList;   //妆容类别包含的具体妆容
    private List<RecentMakeupConcrete> recentConcreteList;   //最近使用过的妆

    /**
     * Stores Type in the database as its int value and maps it back through Type.get. A null
     * column is unboxed when passed to Type.get, and a null Type is dereferenced in valueOfType,
     * so both sides need non-null input.
     */
    public static class TypeConverter implements PropertyConverter<Type, Integer> {

        @Override
        public Type convertToEntityProperty(Integer databaseValue) {
            return typeFromValue(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(Type entityProperty) {
            return valueOfType(entityProperty);
        }

        public Integer valueOfType(Type type) {
            return type.mValue;
        }

        public Type typeFromValue(Integer value) {
            return Type.get(value);
        }
    }

    /** 界面使用字段 **/
    private DownloadState downloadState = DownloadState.INIT;
    private int progress;
    private int iconRes;
    private int transparentIconRes;
    private boolean isIconViewType;

    private int mFinishAnimState = ANIM_NONE; //0-不显示动画 1-开始显示动画 2-动画播放中 3-动画播放完毕
    /**
     * Defaults to NORMAL only for the constructors that do not take a type; the full constructor
     * stores whatever it is given, null included.
     */
    private Type type = Type.NORMAL;


    /**
     * Only the stored columns are set here; the concrete lists and UI fields keep their defaults
     * until their setters run.
     */
    public ThemeMakeupCategory(long categoryId, String name, String description,
            boolean isRecommend, long insertOrder, boolean isDownloaded,
            boolean isNew, boolean isUpdate, long downloadTime, String thumbnail,
            boolean isArCategory, int tabId, boolean isMakeupCenterHot,
            long makeupCenterHotSort, long makeupCenterSort, long themeMakeupSort,
            String cover, String logo, Type type) {
        this.categoryId = categoryId;
        this.name = name;
        this.description = description;
        this.isRecommend = isRecommend;
        this.insertOrder = insertOrder;
        this.isDownloaded = isDownloaded;
        this.isNew = isNew;
        this.isUpdate = isUpdate;
        this.downloadTime = downloadTime;
        this.thumbnail = thumbnail;
        this.isArCategory = isArCategory;
        this.tabId = tabId;
        this.isMakeupCenterHot = isMakeupCenterHot;
        this.makeupCenterHotSort = makeupCenterHotSort;
        this.makeupCenterSort = makeupCenterSort;
        this.themeMakeupSort = themeMakeupSort;
        this.cover = cover;
        this.logo = logo;
        this.type = type;
    }
    public ThemeMakeupCategory() {
    }
    public ThemeMakeupCategory(long categoryId) {
        this.categoryId = categoryId;
    }


    public long getCategoryId() {
        return this.categoryId;
    }


    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }


    public String getName() {
        return this.name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getDescription() {
        return this.description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public boolean getIsRecommend() {
        return this.isRecommend;
    }


    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }


    public long getInsertOrder() {
        return this.insertOrder;
    }


    public void setInsertOrder(long insertOrder) {
        this.insertOrder = insertOrder;
    }

    public boolean getIsDownloaded() {
        return this.isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getIsUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public long getDownloadTime() {
        return this.downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Deprecated
    public boolean getIsArCategory() {
        return this.isArCategory;
    }

    @Deprecated
    public void setIsArCategory(boolean isArCategory) {
        this.isArCategory = isArCategory;
    }

    public int getTabId() {
        return this.tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public boolean getIsMakeupCenterHot() {
        return this.isMakeupCenterHot;
    }

    public void setIsMakeupCenterHot(boolean isMakeupCenterHot) {
        this.isMakeupCenterHot = isMakeupCenterHot;
    }

    public long getMakeupCenterHotSort() {
        return this.makeupCenterHotSort;
    }

    public void setMakeupCenterHotSort(long makeupCenterHotSort) {
        this.makeupCenterHotSort = makeupCenterHotSort;
    }

    public long getMakeupCenterSort() {
        return this.makeupCenterSort;
    }

    public void setMakeupCenterSort(long makeupCenterSort) {
        this.makeupCenterSort = makeupCenterSort;
    }

    public long getThemeMakeupSort() {
        return this.themeMakeupSort;
    }

    public void setThemeMakeupSort(long themeMakeupSort) {
        this.themeMakeupSort = themeMakeupSort;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**   包含真实数据的列表  **/
    private List<ThemeMakeupConcrete> supportRealConcreteList;

    public List<ThemeMakeupConcrete> getConcreteList() {
        return getConcreteList(false);
    }

    /**
     * 得到小编分类中的妆容
     *
     * @param isSupportReal 是否仅仅关注真实素材
     */
    public List<ThemeMakeupConcrete> getConcreteList(boolean isSupportReal) {
        // Returns the internal list itself, not a copy, and either list may be null before any
        // setter has run.
        return isSupportReal ? supportRealConcreteList : concreteList;
    }

    /**
     * The given list is kept by reference. The filtered list object is reused and refilled, so a
     * list obtained earlier from getConcreteList(true) changes too. For example, three entries
     * with two supporting real material give a filtered list of two, and a null or empty input
     * leaves it empty.
     */
    public void setConcreteList(List<ThemeMakeupConcrete> concreteList) {
        this.concreteList = concreteList;
        if (supportRealConcreteList == null) {
            supportRealConcreteList = new ArrayList<>();
        } else {
            supportRealConcreteList.clear();
        }
        if (!ListUtil.isEmpty(concreteList)) {
            for (ThemeMakeupConcrete item : concreteList) {
                if (item.getIsSupportReal()) {
                    supportRealConcreteList.add(item);
                }
            }
        }
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public List<RecentMakeupConcrete> getRecentConcreteList() {
        return recentConcreteList;
    }

    /**
     * concreteList.clear() acts on the list object that was passed to setConcreteList, so that
     * caller's list is emptied as well. Afterwards both concrete getters return empty lists rather
     * than null.
     */
    public void setRecentConcreteList(List<RecentMakeupConcrete> recentConcreteList) {
        this.recentConcreteList = recentConcreteList;
        if (supportRealConcreteList == null) {
            supportRealConcreteList = new ArrayList<>();
        } else {
            supportRealConcreteList.clear();
        }
        if (concreteList == null) {
            concreteList = new ArrayList<>();
        } else {
            concreteList.clear();
        }
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFinishAnimState() {
        return mFinishAnimState;
    }

    /**
     * Any int is accepted; the ANIM_ constants are the values the class defines for it.
     */
    public void setFinishAnimState(int finishAnimState) {
        this.mFinishAnimState = finishAnimState;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Stores a plain int; nothing here resolves or checks it.
     */
    public void setIconRes(int icon) {
        iconRes = icon;
    }

    public int getTransparentIconRes() {
        return transparentIconRes;
    }

    public void setTransparentIconRes(int transparentIconRes) {
        this.transparentIconRes = transparentIconRes;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type0) {
        type = type0;
    }

    public boolean isIconViewType() {
        return isIconViewType;
    }

    public void setIconViewType(boolean iconViewType) {
        isIconViewType = iconViewType;
    }
}
