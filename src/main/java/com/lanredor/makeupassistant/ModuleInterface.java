/*
 * Gives other modules static entry points to the assistant: reading the experienced flag, loading
 * or resetting analysis data through AnalysisManager, and opening the home screen, with or without
 * logging the entry.
 */
package com.lanredor.makeupassistant;

import android.app.Activity;

import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupassistant.analysis2.AssistantStatisticsUtils;

public class ModuleInterface {

    public static boolean isExperienceAIAssistant() {
        return AssistantPreferences.isExperienceAiAssistant();
    }

    public static void initAssistantData() {
        AnalysisManager.getInstance().loadAnalysisAsync();
    }

    public static void clearAssistantData() {
        AnalysisManager.getInstance().reset();
    }

    public static void jumpAssistantHomeFromArtist(Activity activity) {
        AssistantHomeActivity.start(activity);
    }

    /**
     * Unlike jumpAssistantHomeFromArtist, this path also logs the entry with the calling page id
     * and the selected value after the screen is started.
     */
    public static void startAssistantHome(Activity activity, String pageId, int selected) {
        AssistantHomeActivity.start(activity);
        AssistantStatisticsUtils.logAssistantEntry(pageId, selected);
    }

}
