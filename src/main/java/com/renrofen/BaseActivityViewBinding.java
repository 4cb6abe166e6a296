/*
 * Base activity that inflates a subclass's data-binding layout in onCreate and keeps the binding
 * for subclasses. It also wraps the base context with the saved language.
 */
package com.renrofen;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.renrofen.language.BaseContextWrapper;
import com.renrofen.language.LanguageHandle;

public abstract class BaseActivityViewBinding<BD extends ViewDataBinding> extends AppCompatActivity {
    protected BD binding;

    static {
        // The native library is loaded once, when this class is first initialized, before any
        // subclass activity runs.
        System.loadLibrary("makeup");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, bindingLayout());
    }

    protected abstract int bindingLayout();
    @Override protected void attachBaseContext(Context newBase) {
        // Resources resolve in the language stored under "blink_lang_code", or in the
        // LanguageHandle default when none is stored.
        super.attachBaseContext(BaseContextWrapper.wrap(newBase,
                AppBlinkLocalDatasource.getInstance().getString("blink_lang_code",
                LanguageHandle.INSTANCE.getDefaultLangCode())));
    }
}
