/*
 * Builds storage paths under the app's external files directory once, when the interface's fields
 * are first initialized.
 */
package com.lanredor.makeupcore.testconfig;

import com.lanredor.library.application.BaseApplication;

public interface PathConstants {
    String externalFilesDir=""+BaseApplication.getApplication().getBaseContext().getExternalFilesDir("");
    String baseDir = PathConstants.externalFilesDir;
    String recentMakeupThumbDir = baseDir + "/RecentMakeupThumb";
}
