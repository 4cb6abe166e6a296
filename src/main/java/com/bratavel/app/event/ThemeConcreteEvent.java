/*
 * Event that wraps a single ThemeMakeupConcrete for listeners; the reference is stored as given,
 * null included.
 */
package com.bratavel.app.event;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

public class ThemeConcreteEvent {
    private ThemeMakeupConcrete themeMakeupConcrete;

    public ThemeConcreteEvent(ThemeMakeupConcrete themeMakeupConcrete) {
        this.themeMakeupConcrete = themeMakeupConcrete;
    }

    public ThemeMakeupConcrete getThemeMakeupConcrete() {
        return themeMakeupConcrete;
    }
}
