/*
 * Exposes two static flags: pro status read from the stored purchase state, and a debug switch
 * that is fixed to false.
 */
package com.renrofen;

import com.lanredor.makeup.app.MakeupApplication;
import com.bratavel.app.util.AppLocalDatasource;

public class AppDefaultConfig {

    public static boolean isPro() {
        return AppLocalDatasource.get(MakeupApplication.application).isPurchased();
    }

    public static boolean isDebug() {
        return false;
    }
}
