/*
 * Event carrying a theme makeup category type; the type is set once in the constructor and only
 * read afterwards.
 */
package com.bratavel.app.event;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

public class ThemeCateTypeEvent {
    private final ThemeMakeupCategory.Type type;

    public ThemeCateTypeEvent(ThemeMakeupCategory.Type type) {
        this.type = type;
    }

    public ThemeMakeupCategory.Type getType() {
        return type;
    }
}
