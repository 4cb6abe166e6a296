/*
 * Holds suggested profile values: avatar, birthday and name as strings, and city, country, gender
 * and province as ints. It has only individual getters and setters and no constructor beyond the
 * default, so unset strings read null and unset ints read 0.
 */
package com.lanredor.makeupcore.bean;

public class SuggestionBean extends BaseBean {

    private String suggested_avatar;
    private String suggested_birthday;
    /**
     * Location is kept as int values rather than strings; no conversion to names happens here.
     */
    private int suggested_city;
    private int suggested_country;
    private int suggested_gender;
    private String suggested_name;
    private int suggested_province;

    public String getSuggested_avatar() {
        return suggested_avatar;
    }

    public String getSuggested_birthday() {
        return suggested_birthday;
    }

    public int getSuggested_city() {
        return suggested_city;
    }

    public int getSuggested_country() {
        return suggested_country;
    }

    public int getSuggested_gender() {
        return suggested_gender;
    }

    public String getSuggested_name() {
        return suggested_name;
    }

    public int getSuggested_province() {
        return suggested_province;
    }

    public void setSuggested_avatar(String suggested_avatar) {
        this.suggested_avatar = suggested_avatar;
    }

    public void setSuggested_birthday(String suggested_birthday) {
        this.suggested_birthday = suggested_birthday;
    }

    public void setSuggested_city(int suggested_city) {
        this.suggested_city = suggested_city;
    }

    public void setSuggested_country(int suggested_country) {
        this.suggested_country = suggested_country;
    }

    public void setSuggested_gender(int suggested_gender) {
        this.suggested_gender = suggested_gender;
    }

    public void setSuggested_name(String suggested_name) {
        this.suggested_name = suggested_name;
    }

    public void setSuggested_province(int suggested_province) {
        this.suggested_province = suggested_province;
    }
}
