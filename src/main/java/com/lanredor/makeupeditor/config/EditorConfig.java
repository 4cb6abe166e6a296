package com.lanredor.makeupeditor.config;

import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupeditor.modelalbum.ModelAlbumManager;

/**
 * The editor's switches, kept in the "EDITOR_CONFIG" preferences: a mode and a set of flags, and
 * the online model album in use.
 */
public class EditorConfig {
    private static final String PREFS = "EDITOR_CONFIG";

    public static final int ONLINE_MODEL_FLAG = 1;

    public static int getMode() {
        return PreferenceUtils.getIntOrDefault(PREFS, "MODE", 0);
    }

    public static boolean isFlagSet(int flag) {
        return (PreferenceUtils.getIntOrDefault(PREFS, "FLAGS", 0) & flag) != 0;
    }

    /** Keeps the model album's address and fetches it into the model album. */
    public static void saveModelUrl(String url) {
        PreferenceUtils.putString(PREFS, "MODEL_URL", url);
        ModelAlbumManager.downloadModel(url);
    }
}
