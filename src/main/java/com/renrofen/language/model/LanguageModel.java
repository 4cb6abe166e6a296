/*
 * Holds a language's name and code, with an isActive flag that starts false.
 */
package com.renrofen.language.model;

public class LanguageModel {

    public String language;
    public String code;
    public boolean isActive = false;

    public LanguageModel(String language, String code) {
        this.language = language;
        this.code = code;
    }
}
