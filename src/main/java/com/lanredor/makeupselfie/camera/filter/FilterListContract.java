/*
 * Defines the view calls that FilterListPresenter makes during a filter load.
 */
package com.lanredor.makeupselfie.camera.filter;

import com.lanredor.makeupcore.bean.MakeupFilter;

import java.util.List;

public interface FilterListContract {

    interface FilterListView {

        void onLoadStarted();

        void showFilters(List<MakeupFilter> filters);

        void resetFilters();
    }
}
