/*
 * Picks a picture save quality level and a maximum save width from the screen width and from
 * whether ScreenSizeUtil reports a large screen.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.modular.session.AppPrefs;

public class QualityUtil {

    private static final String logTag = "com.lanredor.makeupcore.util.l";

    public static int getQuality(){
        int pictureSaveQuality = AppPrefs.getPicSaveQuality();
        // A stored value of -1 means no level has been saved yet. It defaults to 2 on large
        // screens and 1 otherwise, and is persisted so later calls reuse it.
        if(pictureSaveQuality == -1){
            if(isHigherMode()){
                pictureSaveQuality = 2;
            }else{
                pictureSaveQuality = 1;
            }
            AppPrefs.setPicSaveQuality(pictureSaveQuality);
        }
        Debug.warning(logTag, ">>>getQuality = " + pictureSaveQuality);
        return pictureSaveQuality;
    }

    public static int getPictureSaveMaxWidth(){
        int screenWidth = DensityUtil.getScreenWidth(BaseApplication.getApplication());
        int quality = getQuality();

        int saveMaxWidth;
        // The multipliers are level 0 at 1.5 times the screen width, level 1 at 2 times, and any
        // other level at 2.5 times, using integer division. For example, a 1080 screen at level 2
        // gives 2700, which is capped to 2448 on a large screen or 1800 otherwise.
        if(quality == 0){
            int baseWidth = 3 * screenWidth;
            saveMaxWidth = baseWidth / 2;
        }else if(quality == 1){
            saveMaxWidth = 2 * screenWidth;
        }else{
            int baseWidth = 5 * screenWidth;
            saveMaxWidth = baseWidth / 2;
        }

        if(isHigherMode()){
            if(saveMaxWidth > 2448){
                saveMaxWidth = 2448;
            }
        }else{
            if(saveMaxWidth > 1800){
                saveMaxWidth = 1800;
            }
        }
        Debug.warning(logTag, ">>>getPictureSaveMaxWidth isHigherModes=" + isHigherMode() + ",saveMaxWidth=" + saveMaxWidth);
        return saveMaxWidth;
    }

    private static boolean isHigherMode(){
        return ScreenSizeUtil.isLargeScreen();
    }
}
