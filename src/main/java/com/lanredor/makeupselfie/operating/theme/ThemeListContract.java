/*
 * Declares the two results the theme list view receives: an error message or a loaded concrete
 * list.
 */
package com.lanredor.makeupselfie.operating.theme;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.List;

class ThemeListContract {
    interface Callback {
        void onError(String msg);
        void onConcretesLoaded(List<ThemeMakeupConcrete> concreates);
    }
}
