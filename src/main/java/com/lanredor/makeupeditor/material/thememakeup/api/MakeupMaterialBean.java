/*
 * Carries one makeup material from the server and copies it onto a ThemeMakeupMaterial entity.
 * convertDBEntity and convertDBEntityForSelfie each create a new entity and fill it, while
 * updateDBEntity and updateDBEntityForSelfie can also refresh an entity that already holds data.
 * The selfie path runs the full common mapping first and then adds the real-time sort and
 * thumbnail, which the common mapping never writes. Integer flags become booleans by comparison
 * with 1.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import android.text.TextUtils;

import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.PartPosition;

public class MakeupMaterialBean extends BaseBean {
    private long material_id;
    private int position;
    private int single_type;
    /**
     * Written to the entity only by the selfie mapping, as its real sort.
     */
    private int sort;
    private int single_sort;
    private String title;
    private String color;
    private String thumbnail;
    private String down_url;
    /**
     * Copied straight across on every update; unlike update_flag it has no guard.
     */
    private int update_version;
    private String update_flag;
    private int filter;
    private int real_filter;
    private int follow_facelift;
    private int show;// 是否需要显示
    private int is_recommended;
    private int support_real;
    private String maxversion;
    private String minversion;
    private int removeEyebrow;
    private String ad_url;
    private String ad_pic;
    private int mouthType;
    /**
     * Written to the entity only by the selfie mapping, as its real thumbnail.
     */
    private String selfie_thumb;

    /**
     * Because the entity is new, the thumbnail and update-flag guards in updateDBEntity test that
     * object's initial state rather than any stored values.
     */
    public ThemeMakeupMaterial convertDBEntity() {
        ThemeMakeupMaterial dbMaterial = new ThemeMakeupMaterial();
        updateDBEntity(dbMaterial);
        return dbMaterial;
    }

    public ThemeMakeupMaterial convertDBEntityForSelfie(){
        ThemeMakeupMaterial dbMaterial = new ThemeMakeupMaterial();
        updateDBEntityForSelfie(dbMaterial);
        return dbMaterial;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getColor() {
        return color;
    }

    public String getDown_url() {
        return down_url;
    }

    public int getFilter() {
        return filter;
    }

    public int getFollow_facelift() {
        return follow_facelift;
    }

    public int getIs_recommended() {
        return is_recommended;
    }

    public long getMaterial_id() {
        return material_id;
    }

    public String getMaxversion() {
        return maxversion;
    }

    public String getMinversion() {
        return minversion;
    }

    public int getMouthType() {
        return mouthType;
    }

    public int getPosition() {
        return position;
    }

    public int getReal_filter() {
        return real_filter;
    }

    public int getRemoveEyebrow() {
        return removeEyebrow;
    }

    public String getSelfie_thumb() {
        return selfie_thumb;
    }

    public int getShow() {
        return show;
    }

    public int getSingle_sort() {
        return single_sort;
    }

    public int getSingle_type() {
        return single_type;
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

    public String getTitle() {
        return title;
    }

    public String getUpdate_flag() {
        return update_flag;
    }

    public int getUpdate_version() {
        return update_version;
    }

    public void setAd_pic(String ad_pic) {
        this.ad_pic = ad_pic;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setFollow_facelift(int follow_facelift) {
        this.follow_facelift = follow_facelift;
    }

    public void setIs_recommended(int is_recommended) {
        this.is_recommended = is_recommended;
    }

    public void setMaterial_id(long material_id) {
        this.material_id = material_id;
    }

    public void setMaxversion(String maxversion) {
        this.maxversion = maxversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    public void setMouthType(int mouthType) {
        this.mouthType = mouthType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReal_filter(int real_filter) {
        this.real_filter = real_filter;
    }

    public void setRemoveEyebrow(int removeEyebrow) {
        this.removeEyebrow = removeEyebrow;
    }

    public void setSelfie_thumb(String selfie_thumb) {
        this.selfie_thumb = selfie_thumb;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setSingle_sort(int single_sort) {
        this.single_sort = single_sort;
    }

    public void setSingle_type(int single_type) {
        this.single_type = single_type;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_flag(String update_flag) {
        this.update_flag = update_flag;
    }

    public void setUpdate_version(int update_version) {
        this.update_version = update_version;
    }

    /**
     * Overwrites most fields unconditionally, so a null from the server replaces a stored value;
     * only the thumbnail and the update flag are guarded.
     */
    public void updateDBEntity(ThemeMakeupMaterial dbMaterial) {
        dbMaterial.setMaterialId(getMaterial_id());
        dbMaterial.setPartPosition(getPosition());
        // Stores both the raw position and the native value of the PartPosition it maps to,
        // keeping the two in step on every update.
        dbMaterial.setNativePosition(PartPosition.get(getPosition()).getNativeValue());
        dbMaterial.setTitle(getTitle());
        dbMaterial.setColor(getColor());
        dbMaterial.setDownUrl(getDown_url());
        dbMaterial.setUpdateVersion(getUpdate_version());
        // Only exactly 1 means true: a show value of 0 or 2 both give needShow false.
        dbMaterial.setNeedShow(getShow() == 1);
        dbMaterial.setIsRecommend(getIs_recommended() == 1);
        dbMaterial.setMinVersion(getMinversion());
        dbMaterial.setMaxVersion(getMaxversion());
        dbMaterial.setFilter(getFilter());
        dbMaterial.setRealFilter(getReal_filter());
        // 本地素材且缩略图为空时不更新缩略图
        if (!dbMaterial.getIsLocal() || !TextUtils.isEmpty(getThumbnail())) {
            dbMaterial.setThumbnail(getThumbnail());
        }
        // 更新标志为 -1 时保持不变
        if (!"-1".equals(dbMaterial.getUpdateFlag())) {
            dbMaterial.setUpdateFlag(getUpdate_flag());
        }
        dbMaterial.setSingleType(getSingle_type());
        dbMaterial.setSingleSort(getSingle_sort());
        dbMaterial.setAdPic(getAd_pic());
        dbMaterial.setAdUrl(getAd_url());
        // Same rule as the other flags: only a follow_facelift of 1 gives true.
        dbMaterial.setFollowFaceLift(getFollow_facelift()==1);
    }

    public void updateDBEntityForSelfie(ThemeMakeupMaterial material){
        updateDBEntity(material);
        // Adds the two selfie-only fields on top of the common mapping; sort here is the same sort
        // field that the plain mapping leaves out.
        material.setRealSort(getSort());
        material.setRealThumbnail(getSelfie_thumb());
    }

}
