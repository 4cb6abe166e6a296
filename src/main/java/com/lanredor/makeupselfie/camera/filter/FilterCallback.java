/*
 * Lets the host hear when the filter list starts and finishes loading, and which filter gets
 * applied.
 */
package com.lanredor.makeupselfie.camera.filter;

import com.lanredor.makeupcore.bean.MakeupFilter;

public interface FilterCallback {

    void onFilterListLoading();

    void onFilterSelected(MakeupFilter filter);

    void onFilterListLoaded();
}
