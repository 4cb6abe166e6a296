/*
 * Carries a category through the event bus so subscribers can read its current download state and
 * progress.
 */
package com.lanredor.makeupeditor.material.download;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

public class CategoryEvent {

    private ThemeMakeupCategory category;

    public CategoryEvent(ThemeMakeupCategory category) {
        this.category = category;
    }

    public ThemeMakeupCategory getCategory() {
        return category;
    }
}
