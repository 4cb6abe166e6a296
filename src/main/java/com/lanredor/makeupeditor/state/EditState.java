/*
 * Holds the editing state of one makeup session: the AR plist data in use and three independent
 * flags for applied, unsaved changes and locked. The class has no logic linking these values, so
 * setting one never changes the others and callers must keep them consistent. applied starts
 * false, and dirty and locked start false by Java default.
 */
package com.lanredor.makeupeditor.state;

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;

/**
 *
 * 美妆编辑中的状态
 */
public class EditState {

    /**
     * 使用的AR Resource
     */
    private PlistDataBase plistData;

    /**
     * 是否已经应用了
     */
    private boolean applied = false;

    /**
     * 是否有未保存的修改
     */
    private boolean dirty;

    /**
     * 是否锁定
     */
    private boolean locked;

    /**
     * 设置使用的AR数据
     * @param plistData plistData
     */
    public void setPlistData(PlistDataBase plistData) {
        // Stores the reference as given. A null value is accepted and later returned by
        // getPlistData.
        this.plistData = plistData;
    }

    public PlistDataBase getPlistData() {
        return plistData;
    }

    /**
     * 设置是否是修改过的
     * @param b 是否修改过
     */
    public void setDirty(boolean b) {
        // Only records the flag. Neither setApplied nor setPlistData clears it.
        this.dirty = b;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isLocked() {
        return locked;
    }
}
