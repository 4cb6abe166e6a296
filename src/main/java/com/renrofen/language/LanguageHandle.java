/*
 * Holds the fixed set of supported languages and answers lookups on them for the picker and for
 * the current-language icon. Two insertion-ordered maps keyed by the same eleven codes give the
 * native display name and the flag icon, and the default code is derived from the device locale
 * but limited to those keys.
 */
package com.renrofen.language;

import android.text.TextUtils;

import com.lanredor.app.R;
import com.bratavel.app.config.AppBlinkLocalDatasource;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class LanguageHandle {
    public static final LanguageHandle INSTANCE = new LanguageHandle();
    public static final Map<String, String> CONTENT_MAPPER = new LinkedHashMap<>();
    private static final Map<String, Integer> ICON_MAPPER = new LinkedHashMap<>();

    static {
        CONTENT_MAPPER.put("en", "English");
        CONTENT_MAPPER.put("de", "Deutsch");
        CONTENT_MAPPER.put("es", "Español");
        CONTENT_MAPPER.put("fr", "Français");
        // Indonesian is keyed as "in", the older Java code for it; getDefaultLangCode converts
        // "id" to match.
        CONTENT_MAPPER.put("in", "Indonesia");
        CONTENT_MAPPER.put("it", "Italiano");
        CONTENT_MAPPER.put("ja", "日本語");
        CONTENT_MAPPER.put("ko", "한국어");
        CONTENT_MAPPER.put("pt", "Português");
        CONTENT_MAPPER.put("th", "Thailand");
        CONTENT_MAPPER.put("vi", "Tiếng Việt");

        ICON_MAPPER.put("en", R.drawable.ic_lang_en);
        ICON_MAPPER.put("de", R.drawable.ic_lang_de);
        ICON_MAPPER.put("es", R.drawable.ic_lang_es);
        ICON_MAPPER.put("fr", R.drawable.ic_lang_fr);
        ICON_MAPPER.put("in", R.drawable.ic_lang_in);

        ICON_MAPPER.put("it", R.drawable.ic_lang_it);
        ICON_MAPPER.put("ja", R.drawable.ic_lang_ja);
        ICON_MAPPER.put("ko", R.drawable.ic_lang_ko);
        ICON_MAPPER.put("pt", R.drawable.ic_lang_pt);
        ICON_MAPPER.put("th", R.drawable.ic_lang_th);

        ICON_MAPPER.put("vi", R.drawable.ic_lang_vi);
    }

    private LanguageHandle() {

    }

    /**
     * Reads the saved code, falling back to the device-derived default; a saved code missing from
     * ICON_MAPPER gets ic_lang_default.
     */
    public int getIconLanguage() {
        final String currentLanguage = AppBlinkLocalDatasource.getInstance().getString(LanguageActivity.KEY_LANG_CODE_SETUP, INSTANCE.getDefaultLangCode());
        final Integer iconRes = ICON_MAPPER.get(currentLanguage);
        return iconRes == null ? R.drawable.ic_lang_default : iconRes;
    }

    /**
     * Codes outside the map get their name from the JVM in that language, so "ru" gives the
     * Russian name of Russian; null or empty codes reach the map lookup and return null.
     */
    public String getLanguageName(String code) {
        if (!TextUtils.isEmpty(code) && !CONTENT_MAPPER.containsKey(code)) {
            Locale locale = new Locale(code);
            return locale.getDisplayLanguage(locale);

        }
        return CONTENT_MAPPER.get(code);
    }

    /**
     * Examples: device language "id" becomes "in", "fr" stays "fr", and an unsupported "ru" or an
     * empty language falls back to "en".
     */
    public String getDefaultLangCode() {
        String lang = Locale.getDefault().getLanguage();
        if (TextUtils.equals(lang, "id")) {
            lang = "in";
        }

        if (TextUtils.isEmpty(lang) || !CONTENT_MAPPER.containsKey(lang)) {
            lang = "en";
        }
        return lang;
    }
}
