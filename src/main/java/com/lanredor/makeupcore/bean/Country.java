/*
 * A country or region record: display name, pinyin, sort letter, code, phone code, continent and
 * locale, plus a Long id. All are plain nullable fields, filled either by the full constructor or
 * by the setters, with no checks on any value.
 */
package com.lanredor.makeupcore.bean;

/**
 * 国家/地区，按语言保存的名称列表
 */
public class Country extends BaseBean {

    /**
     * Long rather than long, so the id is null for a record built with the no-argument constructor
     * until it is set.
     */
    private Long id;
    private String name;
    private String pinyin;
    private String sortLetter;
    private String code;
    private String phoneCode;
    private String continent;
    private String locale;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Country() {
    }

    /**
     * Arguments follow field order. Seven of them are Strings, so swapping, for example, code and
     * phoneCode still compiles and silently stores the wrong values.
     */
    public Country(Long id, String name, String pinyin, String sortLetter, String code, String phoneCode, String continent, String locale) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.sortLetter = sortLetter;
        this.code = code;
        this.phoneCode = phoneCode;
        this.continent = continent;
        this.locale = locale;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
