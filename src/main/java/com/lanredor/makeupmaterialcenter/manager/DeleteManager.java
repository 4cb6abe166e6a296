/*
 * Holds the face makeup list of the current delete session as a process-wide singleton. It marks
 * entries for deletion from selected items, counts the distinct marked makeup ids, and finally
 * strips the marked entries out. Callers set the list with setFaceMakeups, call updateDeleteMark
 * for each changed item, check hasPendingDeletes, and then call removeMarkedMakeups; reset clears
 * the session.
 */
package com.lanredor.makeupmaterialcenter.manager;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteManager {
    private boolean multipleDeleted;
    private String deletedName;
    private List<MaterialManageExtra.FaceMakeup> faceMakeups;

    /**
     * INSTANCE is created when getInstance first loads this holder class.
     */
    private final static class DeleteManagerHolder {
        private final static DeleteManager INSTANCE = new DeleteManager();
        static DeleteManager getInstance() {
            return INSTANCE;
        }
    }

    private DeleteManager() {
    }

    public static DeleteManager getInstance() {
        return DeleteManagerHolder.getInstance();
    }

    public void setFaceMakeups(List<MaterialManageExtra.FaceMakeup> faceMakeups) {
        this.faceMakeups = faceMakeups;
    }

    public void reset() {
        faceMakeups = null;
        multipleDeleted = false;
        deletedName = "";
    }

    private boolean hasFaceMakeups() {
        return faceMakeups != null && !faceMakeups.isEmpty();
    }

    /**
     * Every entry whose id equals the item's makeup id gets the item's selected flag, so duplicate
     * entries stay in step. deletedName keeps the name of the last item marked and is not cleared
     * when an item is unmarked.
     */
    public void updateDeleteMark(SelectableConcrete selectableConcrete) {
        if (hasFaceMakeups()) {
            ThemeMakeupConcrete concrete = selectableConcrete.getConcrete();
            for (MaterialManageExtra.FaceMakeup faceMakeup : faceMakeups) {
                if (concrete.getMakeupId().equals(faceMakeup.mMakeupId)) {
                    faceMakeup.mDelete = selectableConcrete.isSelected();
                    if (faceMakeup.mDelete) {
                        deletedName = concrete.getName();
                    }
                }
            }
        }
    }

    /**
     * True when any entry before index has this id, whatever that entry's delete flag is.
     */
    private boolean hasEarlierDuplicate(int index, String id) {
        for (int i = 0; i < index; i++) {
            if (faceMakeups.get(i).mMakeupId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否有选中的项目
     *
     * @return 是否有删除的选项
     */
    public boolean hasPendingDeletes() {
        if (!hasFaceMakeups()) {
            return false;
        }
        // A marked entry is counted only when no earlier entry shares its id, so [A marked, A
        // marked, B marked] gives 2 and sets multipleDeleted.
        int count = 0;
        for (int i = 0; i < faceMakeups.size(); i++) {
            MaterialManageExtra.FaceMakeup faceMakeup = faceMakeups.get(i);
            if (faceMakeup.mDelete && !hasEarlierDuplicate(i, faceMakeup.mMakeupId)) {
                count++;
            }
        }
        multipleDeleted = count > 1;
        return count > 0;
    }

    /**
     * 清除全部被标记为删除的美妆
     *
     * @return 被移出当前列表的美妆信息
     */
    public ArrayList<MaterialManageExtra.FaceMakeup> removeMarkedMakeups() {
        // Returns null when no list or an empty list is set, and an empty list when nothing is
        // marked.
        if (!hasFaceMakeups()) {
            return null;
        }
        ArrayList<MaterialManageExtra.FaceMakeup> removed = new ArrayList<>();
        // Removes through the iterator, which edits in place the very list passed to
        // setFaceMakeups, since the field holds that reference.
        for (Iterator<MaterialManageExtra.FaceMakeup> iterator = faceMakeups.iterator(); iterator.hasNext(); ) {
            MaterialManageExtra.FaceMakeup faceMakeup = iterator.next();
            if (faceMakeup.mDelete) {
                iterator.remove();
                removed.add(faceMakeup);
            }
        }
        return removed;
    }
}
