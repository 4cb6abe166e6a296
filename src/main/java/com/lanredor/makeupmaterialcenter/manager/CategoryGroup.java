/*
 * Tracks the check state of one category's items: a checked count and an all-checked flag. Items
 * update both through onItemChecked and onItemUnchecked when their selection flips, and
 * applyCheckedToItems pushes the flag back down to every item.
 */
package com.lanredor.makeupmaterialcenter.manager;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

import java.util.List;

public class CategoryGroup {
    private ThemeMakeupCategory category;
    private boolean allChecked;
    private int checkedCount;
    private List<SelectableConcrete> items;
    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }
    public void setCategory(ThemeMakeupCategory category) {
        this.category = category;
    }
    public void setItems(List<SelectableConcrete> items) {
        this.items = items;
    }
    /**
     * Only assigns the flag; it does not touch items or checkedCount.
     */
    public void setAllChecked(boolean allChecked) {
        if (this.allChecked == allChecked) {
            return;
        }
        this.allChecked = allChecked;
    }
    public boolean isAllChecked() {
        return allChecked;
    }
    public ThemeMakeupCategory getCategory() {
        return category;
    }
    public List<SelectableConcrete> getItems() {
        return items;
    }
    public int getCheckedCount() {
        return checkedCount;
    }
    /**
     * The count stops at the item count, and reaching it sets allChecked; for example, the third
     * check in a three-item group does so. items must already be set, since its size is read here.
     */
    public void onItemChecked() {
        if (checkedCount != items.size()) {
            checkedCount++;
            if (checkedCount == items.size()) {
                setAllChecked(true);
            }
        }
    }
    /**
     * The count stops at zero, and any uncheck above zero clears allChecked.
     */
    public void onItemUnchecked() {
        if (checkedCount == 0) {
            return;
        }
        checkedCount--;
        setAllChecked(false);
    }
    /**
     * Each item's setSelected calls back into onItemChecked or onItemUnchecked for items that
     * change, so checkedCount follows. For example, three items with one selected and allChecked
     * true end at a count of 3.
     */
    public void applyCheckedToItems() {
        if (items != null) {
            for (SelectableConcrete selectableConcrete : items) {
                selectableConcrete.setSelected(allChecked);
            }
        }
    }
}
