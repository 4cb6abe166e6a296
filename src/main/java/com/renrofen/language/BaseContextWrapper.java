package com.renrofen.language;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Gives a context whose resources use the given language, for attachBaseContext.
 */
public class BaseContextWrapper extends ContextWrapper {

    public BaseContextWrapper(Context base) {
        super(base);
    }

    /**
     * An empty language code leaves the context as it is.
     */
    public static ContextWrapper wrap(Context context, String langCode) {
        if (TextUtils.isEmpty(langCode)) {
            return new BaseContextWrapper(context);
        }
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new BaseContextWrapper(context.createConfigurationContext(config));
    }
}
