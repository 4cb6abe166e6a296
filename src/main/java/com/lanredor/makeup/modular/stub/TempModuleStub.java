/*
 * Static helpers that forward settings, feedback, update-check and model-album calls to the
 * classes that own them, with no state of their own. Only the feedback helper combines several
 * steps.
 */
package com.lanredor.makeup.modular.stub;

import android.app.Activity;
import android.content.Intent;

import com.lanredor.makeup.country.CountrySettings;
import com.lanredor.makeup.push.PushProtocol;
import com.lanredor.makeup.push.outerpush.OuterPushManager;
import com.lanredor.makeup.setting.environment.EnvironmentSettings;
import com.lanredor.makeup.setting.feedback.FeedbackActivity;
import com.lanredor.makeup.setting.feedback.tracking.FeedbackTracker;
import com.lanredor.makeup.update.CheckUpdateActivity;
import com.lanredor.makeupcore.bean.Country;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupeditor.modelalbum.ModelAlbumManager;

import java.util.List;

public class TempModuleStub {

    public static void changeEnvironmentAction() {
        EnvironmentSettings.switchEnvironment();
    }

    public static boolean isShowPreEnvironmentSetting() {
        return EnvironmentSettings.isShowPreEnvironment();
    }

    /**
     * When the new-feedback flag is set, an OPEN_FEEDBACK push message is sent and the flag is
     * cleared, so this happens once until the flag is set again. The feedback screen is then
     * opened and the visit is tracked with the same source string, whether or not the flag was
     * set.
     */
    public static void gotoFeedback(Activity activity, String source) {
        if (AppPrefs.isNewFeedbackUpdate()) {
            OuterPushManager.getInstance().send(PushProtocol.OPEN_FEEDBACK.getType());
            AppPrefs.setNewFeedbackUpdate(false);
        }
        activity.startActivity(FeedbackActivity.createIntent(activity, source));
        FeedbackTracker.track(source);
    }

    public static void changeCountrySetting(Country country) {
        CountrySettings.setCountry(country);
    }

    public static void gotoCheckUpdate(Activity activity) {
        activity.startActivity(new Intent(activity, CheckUpdateActivity.class));
    }

    public static List<ModelAlbumBean> parseModelXml() {
        return ModelAlbumManager.loadModels();
    }

}
