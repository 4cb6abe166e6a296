/*
 * Models one theme-makeup category from the server, with its list of makeups, and copies it onto a
 * ThemeMakeupCategory entity; the nested MakeupBean does the same for one makeup onto a
 * ThemeMakeupConcrete. Each convertToDBEntity creates a new entity and delegates to
 * updateDBEntity, which can also refresh an existing one. The mappings cover only each object's
 * own scalar fields: the makeups and materials lists are not written to the entities, so callers
 * convert children through their own beans. Of the localized texts only the base name, description
 * and title are copied.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.List;

public class ThemeMakeupCategoryBean extends BaseBean {
    /**
     * Becomes the entity's categoryId.
     */
    private long id;
    private String name;
    private String name_en;
    private String name_tw;
    private String name_zh;
    private String desc;
    private String desc_en;
    private String desc_tw;
    private String desc_zh;
    /**
     * Like logo and cover, copied unchanged on each update, so a null here overwrites a stored
     * value.
     */
    private String thumbnail;
    private String logo;
    private String cover;
    /**
     * Becomes isRecommend only when exactly 1; note the spelling is_recommand, unlike
     * is_recommended in MakeupMaterialBean.
     */
    private int is_recommand;
    @Deprecated
    private int is_ar_category;// 字段废弃了
    /**
     * Written to the entity as the makeup-center sort, not as a general sort.
     */
    private int sort;
    /**
     * Copied unchanged as the entity's tab id.
     */
    private int tab_id;
    /**
     * Flag for the makeup-center hot list, true only when 1; its order comes from
     * makeup_center_hot_sort.
     */
    private int makeup_center_hot;
    private int makeup_center_hot_sort;
    /**
     * Resolved through ThemeMakeupCategory.Type.get when mapped, so the entity stores the
     * looked-up Type value rather than the raw int.
     */
    private int type;
    /**
     * Written to the entity as the theme-makeup sort, so the entity keeps two independent sort
     * keys, this one and sort.
     */
    private int self_tapping_sort;
    /**
     * Adding a makeup here does not add it to the category entity; each must be converted on its
     * own through MakeupBean.convertToDBEntity.
     */
    private List<MakeupBean> makeups;

    /**
     * Starts from a new entity, so every mapped field comes from this bean.
     */
    public ThemeMakeupCategory convertToDBEntity() {
        ThemeMakeupCategory dbCategory = new ThemeMakeupCategory();
        updateDBEntity(dbCategory);
        return dbCategory;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_en() {
        return desc_en;
    }

    public String getDesc_tw() {
        return desc_tw;
    }

    public String getDesc_zh() {
        return desc_zh;
    }

    public long getId() {
        return id;
    }

    public int getIs_ar_category() {
        return is_ar_category;
    }

    public int getIs_recommand() {
        return is_recommand;
    }

    public String getLogo() {
        return logo;
    }

    public int getMakeup_center_hot() {
        return makeup_center_hot;
    }

    public int getMakeup_center_hot_sort() {
        return makeup_center_hot_sort;
    }

    public List<MakeupBean> getMakeups() {
        return makeups;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_tw() {
        return name_tw;
    }

    public String getName_zh() {
        return name_zh;
    }

    public int getSelf_tapping_sort() {
        return self_tapping_sort;
    }

    public int getSort() {
        return sort;
    }

    public int getTab_id() {
        return tab_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesc_en(String desc_en) {
        this.desc_en = desc_en;
    }

    public void setDesc_tw(String desc_tw) {
        this.desc_tw = desc_tw;
    }

    public void setDesc_zh(String desc_zh) {
        this.desc_zh = desc_zh;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_ar_category(int is_ar_category) {
        this.is_ar_category = is_ar_category;
    }

    public void setIs_recommand(int is_recommand) {
        this.is_recommand = is_recommand;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMakeup_center_hot(int makeup_center_hot) {
        this.makeup_center_hot = makeup_center_hot;
    }

    public void setMakeup_center_hot_sort(int makeup_center_hot_sort) {
        this.makeup_center_hot_sort = makeup_center_hot_sort;
    }

    public void setMakeups(List<MakeupBean> makeups) {
        this.makeups = makeups;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_tw(String name_tw) {
        this.name_tw = name_tw;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public void setSelf_tapping_sort(int self_tapping_sort) {
        this.self_tapping_sort = self_tapping_sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Assigns every mapped field unconditionally, so refreshing a stored category replaces each of
     * them, null strings included; unlike MakeupMaterialBean there are no guarded fields.
     */
    public void updateDBEntity(ThemeMakeupCategory dbCategory) {
        dbCategory.setCategoryId(getId());
        dbCategory.setName(getName());
        dbCategory.setDescription(getDesc());
        dbCategory.setIsRecommend(getIs_recommand() == 1);
        dbCategory.setThumbnail(getThumbnail());
        dbCategory.setIsArCategory(getIs_ar_category() == 1);
        dbCategory.setTabId(getTab_id());
        dbCategory.setIsMakeupCenterHot(getMakeup_center_hot() == 1);
        dbCategory.setMakeupCenterHotSort(getMakeup_center_hot_sort());
        dbCategory.setMakeupCenterSort(getSort());
        dbCategory.setThemeMakeupSort(getSelf_tapping_sort());
        dbCategory.setCover(getCover());
        dbCategory.setLogo(getLogo());
        dbCategory.setType(ThemeMakeupCategory.Type.get(getType()));
    }

    /**
     * Holds one makeup of a category together with its materials, which are MakeupMaterialBean
     * objects converted separately.
     */
    public static class MakeupBean extends BaseBean {
        /**
         * A String here although MakeupMaterialBean uses a long; it becomes the concrete's makeup
         * id, which ThemeMakeupTracker logs and compares with "-1".
         */
        private String material_id;
        private String title;
        private String title_zh;
        private String title_tw;
        private String title_en;
        private String tips;
        /**
         * Copied as the concrete's thumbnail without the empty-value guard that MakeupMaterialBean
         * applies to local materials.
         */
        private String thumbnail;
        private String cover;
        private int is_recommand;
        /**
         * Copied unchanged as strings to maxVersion, and minversion to minVersion.
         */
        private String maxversion;
        private String minversion;
        private int sort;
        private int real_filter;
        private int filter;
        /**
         * Copied directly to the concrete's updateVersion with no comparison to a stored value.
         */
        private int update_version;
        private int support_real;
        /**
         * Each of these four int flags becomes a concrete boolean that is true only for 1.
         */
        private int is_limit_time;
        private int is_ar;
        private int is_half_face;
        private int from_ar_category;
        private String ad_pic;
        private String ad_url;
        /**
         * Copied as a String alongside ad_pic and ad_url, with no value check here.
         */
        private String ad_type;
        /**
         * Stored as the concrete's hot sort, separate from sort.
         */
        private int hot_sort;
        /**
         * Boxed so these can be null, which reaches the concrete's setters unchanged, whereas an
         * unset int field is 0.
         */
        private Integer beauty;
        private Integer big_eyes;
        private Integer chin;
        private Integer nose;
        /**
         * Maps to hasMusic, true only for 1.
         */
        private int is_has_music;// 是否有音乐
        /**
         * Not written by updateDBEntity; only maxversion and minversion reach the concrete.
         */
        private String show_minversion;
        private String show_maxversion;
        /**
         * Passed to setManyFace as the raw int, not compared with 1 like the other flags.
         */
        private int many_face;// 是否支持多人。
        private String pop_pic;// 妆容弹出提示图
        /**
         * Boxed like beauty, so null is passed through to setFaceLift.
         */
        private Integer face_lift;// 默认美型尺寸
        /**
         * Not written to the concrete; convert each element with
         * MakeupMaterialBean.convertDBEntity.
         */
        private List<MakeupMaterialBean> materials;

        /**
         * Builds a new concrete on each call, so its fields come only from this bean.
         */
        public ThemeMakeupConcrete convertToDBEntity() {
            ThemeMakeupConcrete concrete = new ThemeMakeupConcrete();
            updateDBEntity(concrete);
            return concrete;
        }

        public String getAd_pic() {
            return ad_pic;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getAd_url() {
            return ad_url;
        }

        public Integer getBeauty() {
            return beauty;
        }

        public Integer getBig_eyes() {
            return big_eyes;
        }

        public Integer getChin() {
            return chin;
        }

        public String getCover() {
            return cover;
        }

        public Integer getFace_lift() {
            return face_lift;
        }

        public int getFilter() {
            return filter;
        }

        public int getFrom_ar_category() {
            return from_ar_category;
        }

        public int getHot_sort() {
            return hot_sort;
        }

        public int getIs_ar() {
            return is_ar;
        }

        public int getIs_half_face() {
            return is_half_face;
        }

        public int getIs_has_music() {
            return is_has_music;
        }

        public int getIs_limit_time() {
            return is_limit_time;
        }

        public int getIs_recommand() {
            return is_recommand;
        }

        public int getMany_face() {
            return many_face;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public List<MakeupMaterialBean> getMaterials() {
            return materials;
        }

        public String getMaxversion() {
            return maxversion;
        }

        public String getMinversion() {
            return minversion;
        }

        public Integer getNose() {
            return nose;
        }

        public String getPop_pic() {
            return pop_pic;
        }

        public int getReal_filter() {
            return real_filter;
        }

        public String getShow_maxversion() {
            return show_maxversion;
        }

        public String getShow_minversion() {
            return show_minversion;
        }

        public int getSort() {
            return sort;
        }

        public int getSupport_real() {
            return support_real;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public String getTitle_tw() {
            return title_tw;
        }

        public String getTitle_zh() {
            return title_zh;
        }

        public int getUpdate_version() {
            return update_version;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setBeauty(Integer beauty) {
            this.beauty = beauty;
        }

        public void setBig_eyes(Integer big_eyes) {
            this.big_eyes = big_eyes;
        }

        public void setChin(Integer chin) {
            this.chin = chin;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFace_lift(Integer face_lift) {
            this.face_lift = face_lift;
        }

        public void setFilter(int filter) {
            this.filter = filter;
        }

        public void setFrom_ar_category(int from_ar_category) {
            this.from_ar_category = from_ar_category;
        }

        public void setHot_sort(int hot_sort) {
            this.hot_sort = hot_sort;
        }

        public void setIs_ar(int is_ar) {
            this.is_ar = is_ar;
        }

        public void setIs_half_face(int is_half_face) {
            this.is_half_face = is_half_face;
        }

        public void setIs_has_music(int is_has_music) {
            this.is_has_music = is_has_music;
        }

        public void setIs_limit_time(int is_limit_time) {
            this.is_limit_time = is_limit_time;
        }

        public void setIs_recommand(int is_recommand) {
            this.is_recommand = is_recommand;
        }

        public void setMany_face(int many_face) {
            this.many_face = many_face;
        }

        public void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public void setMaterials(List<MakeupMaterialBean> materials) {
            this.materials = materials;
        }

        public void setMaxversion(String maxversion) {
            this.maxversion = maxversion;
        }

        public void setMinversion(String minversion) {
            this.minversion = minversion;
        }

        public void setNose(Integer nose) {
            this.nose = nose;
        }

        public void setPop_pic(String pop_pic) {
            this.pop_pic = pop_pic;
        }

        public void setReal_filter(int real_filter) {
            this.real_filter = real_filter;
        }

        public void setShow_maxversion(String show_maxversion) {
            this.show_maxversion = show_maxversion;
        }

        public void setShow_minversion(String show_minversion) {
            this.show_minversion = show_minversion;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSupport_real(int support_real) {
            this.support_real = support_real;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public void setTitle_tw(String title_tw) {
            this.title_tw = title_tw;
        }

        public void setTitle_zh(String title_zh) {
            this.title_zh = title_zh;
        }

        public void setUpdate_version(int update_version) {
            this.update_version = update_version;
        }

        /**
         * Overwrites every mapped field unconditionally; title becomes name, and beauty becomes
         * beautySkin.
         */
        public void updateDBEntity(ThemeMakeupConcrete dbConcreteBean) {
            dbConcreteBean.setMakeupId(getMaterial_id());
            dbConcreteBean.setName(getTitle());
            dbConcreteBean.setThumbnail(getThumbnail());
            dbConcreteBean.setIsRecommend(getIs_recommand() == 1);
            dbConcreteBean.setMaxVersion(getMaxversion());
            dbConcreteBean.setMinVersion(getMinversion());
            // filter is stored as makeup alpha and real_filter as real-time alpha, with no range
            // check applied.
            dbConcreteBean.setMakeupAlpha(getFilter());
            dbConcreteBean.setRealTimeAlpha(getReal_filter());
            dbConcreteBean.setUpdateVersion(getUpdate_version());
            dbConcreteBean.setSort(getSort());
            dbConcreteBean.setHotSort(getHot_sort());
            // A flag of 2 or -1 gives false here, as only exactly 1 counts.
            dbConcreteBean.setIsSupportReal(getSupport_real() == 1);
            dbConcreteBean.setIsTimeLimit(getIs_limit_time() == 1);
            dbConcreteBean.setIsAR(getIs_ar() == 1);
            dbConcreteBean.setIsHalfFace(getIs_half_face() == 1);
            dbConcreteBean.setIsFromArCategory(getFrom_ar_category() == 1);
            dbConcreteBean.setBeautySkin(getBeauty());
            dbConcreteBean.setFaceLift(getFace_lift());
            dbConcreteBean.setBigEyes(getBig_eyes());
            dbConcreteBean.setChin(getChin());
            dbConcreteBean.setNose(getNose());
            dbConcreteBean.setHasMusic(getIs_has_music() == 1);
            dbConcreteBean.setTips(getTips());
            dbConcreteBean.setManyFace(getMany_face());
            dbConcreteBean.setPopPic(getPop_pic());
            dbConcreteBean.setCover(getCover());
            dbConcreteBean.setAdPic(getAd_pic());
            dbConcreteBean.setAdUrl(getAd_url());
            dbConcreteBean.setAdType(getAd_type());
        }
    }
}
