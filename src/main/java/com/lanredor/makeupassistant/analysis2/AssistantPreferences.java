/*
 * Saves and reads three assistant settings through PreferenceUtils, all under the ASSISTANT group
 * name: a share-keyword index, whether the AI assistant has been tried, and an audio on/off flag.
 * Each setter writes at once, and each getter supplies its own default when nothing has been
 * stored yet.
 */
package com.lanredor.makeupassistant.analysis2;

import com.lanredor.library.util.storage.PreferenceUtils;

public class AssistantPreferences {

  private static final String ASSISTANT = "ASSISTANT";
  private static final String SHARE_KEYWORD_INDEX = "SHARE_KEYWORD_INDEX";// 分享关键词index
  private static final String IS_EXPERIENCE_AI_ASSISTANT = "IS_EXPERIENCE_AI_ASSISTANT";// 是否体验过AI美妆管家
  private static final String AUDIO_STATE = "AUDIO_STATE";

  public static void saveShareKeywordIndex(int index) {
    PreferenceUtils.putInt(ASSISTANT, SHARE_KEYWORD_INDEX, index);
  }

  public static void setExperienceAiAssistant(boolean isExperience) {
    PreferenceUtils.putBoolean(ASSISTANT, IS_EXPERIENCE_AI_ASSISTANT, isExperience);
  }

  public static boolean isExperienceAiAssistant() {
    // Returns false until setExperienceAiAssistant(true) has been saved.
    return PreferenceUtils.getBoolean(ASSISTANT, IS_EXPERIENCE_AI_ASSISTANT, false);
  }

  public static void setAudioState(boolean isAudio) {
    PreferenceUtils.putBoolean(ASSISTANT, AUDIO_STATE, isAudio);
  }

  public static boolean isAudioState() {
    // Defaults to true, so audio counts as on until setAudioState(false) is stored.
    return PreferenceUtils.getBoolean(ASSISTANT, AUDIO_STATE, true);
  }

}
