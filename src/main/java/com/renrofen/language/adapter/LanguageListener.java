/*
 * Callback through which the adapter reports the language row a user tapped.
 */
package com.renrofen.language.adapter;

import com.renrofen.language.model.LanguageModel;

public interface LanguageListener {
    void onClickMore(LanguageModel item);
}
