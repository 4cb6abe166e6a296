/*
 * Wraps one theme makeup concrete with a selected flag and a link to its CategoryGroup, keeping
 * the group's checked count in step whenever the flag changes.
 */
package com.lanredor.makeupmaterialcenter.manager;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;

public class SelectableConcrete {
    private ThemeMakeupConcrete concrete;
    private boolean selected;
    private CategoryGroup group;

    public void setConcrete(ThemeMakeupConcrete concrete) {
        this.concrete = concrete;
    }

    public void setGroup(CategoryGroup group) {
        this.group = group;
    }

    /**
     * 设置item的选中状态，并通知分组发生的变化
     */
    public void setSelected(boolean selected) {
        // The group is told only on a real change, so repeated calls with the same value do not
        // move its count; without a group, only the flag changes.
        if (this.selected != selected) {
            this.selected = selected;
            if (group != null) {
                if (selected) {
                    group.onItemChecked();
                } else {
                    group.onItemUnchecked();
                }
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public ThemeMakeupConcrete getConcrete() {
        return concrete;
    }

    public void resetDownloadState() {
        // Does nothing when no concrete is set. Otherwise it puts the concrete back to a
        // not-downloaded state, marks it deleted and clears its favorite flag.
        if (concrete == null)
            return;
        //重置下载状态
        DownloadStateHelper.setDownloadState(concrete, DownloadState.INIT);
        concrete.setDownloadStatus(0);
        //设置删除标志
        concrete.setDeleteFlag(true);
        //更新其他属性
        concrete.setIsFavorite(false);
    }
}
