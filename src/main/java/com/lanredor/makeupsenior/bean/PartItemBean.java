/*
 * Holds the state of one part for a list screen: the part id, the selected item id, a related
 * selection id, the related and displayed material lists, an alpha, a makeup flag, an auto-scroll
 * flag and whether the hair-color request was sent. Each field has a plain getter and setter. The
 * lists are stored and returned by reference without copying, so whoever sets a list and whoever
 * reads it share the same object. Defaults are auto-scroll true, alpha -1, and both boolean flags
 * false.
 */
package com.lanredor.makeupsenior.bean;

import com.lanredor.makeupcore.bean.BaseBean;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;

import java.util.List;

public class PartItemBean extends BaseBean {
    //是否自动多次滚动（跳转选中item）
    private boolean mAutoScroll = true;
    //Part的类型
    private int mPartId;
    //选中部分item id
    private long mPartSelectItemId;
    //Part关联的Part_type——id
    private long mPartRelationSelectId;
    //关联的数据列表
    private List<ThemeMakeupMaterial> mRelationItem;
    //需要显示的数据
    private List<ThemeMakeupMaterial> mPartItem;
    /**
     * Stays -1 until setAlpha is called, which lets readers tell an alpha that was never set apart
     * from any value set through setAlpha other than -1.
     */
    private int mAlpha = -1;
    private boolean mIsMakeup = false;
    //是否发送过发色网络请求
    private boolean mHairColorNetTip = false;

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    public boolean getIsMakeup() {
        return mIsMakeup;
    }

    public void setIsMakeup(boolean isMakeup) {
        mIsMakeup = isMakeup;
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;
    }

    public int getPartId() {
        return mPartId;
    }

    public void setPartId(int partId) {
        mPartId = partId;
    }

    public long getPartSelectItemId() {
        return mPartSelectItemId;
    }

    public void setPartSelectItemId(long partSelectItemId) {
        mPartSelectItemId = partSelectItemId;
    }

    public long getPartRelationSelectId() {
        return mPartRelationSelectId;
    }

    public void setPartRelationSelectId(long partRelationSelectId) {
        this.mPartRelationSelectId = partRelationSelectId;
    }

    public List<ThemeMakeupMaterial> getRelationItem() {
        return mRelationItem;
    }

    public void setRelationItem(List<ThemeMakeupMaterial> relationItem) {
        mRelationItem = relationItem;
    }

    public List<ThemeMakeupMaterial> getPartItem() {
        return mPartItem;
    }

    public void setPartItem(List<ThemeMakeupMaterial> partItem) {
        mPartItem = partItem;
    }

    public boolean getHairColorNetTip() {
        return mHairColorNetTip;
    }

    public void setHairColorNetTip(boolean hairColorNetTip) {
        this.mHairColorNetTip = hairColorNetTip;
    }
}
