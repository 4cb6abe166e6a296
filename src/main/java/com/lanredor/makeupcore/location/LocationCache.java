/*
 * Persists location data in the LocationSP preference file through PreferenceUtils, one string or
 * boolean key per field, and rebuilds it into a LocationBean on read. saveLocation writes the
 * country and continent fields, while coordinates go through saveLongitude and saveLatitude.
 * getLocationBean reassembles all of them. Until a continent code is stored, getLocationBean
 * returns a fixed default bean, and getCountryCode and getContinent read through it. Separate keys
 * hold a user-chosen country, a manually selected country code, a separately stored country code,
 * an area code and two flags.
 */
package com.lanredor.makeupcore.location;

import android.text.TextUtils;

import com.lanredor.countrylocation.LocationBean;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.PreferenceUtils;

/**
 * 该类主要用于保存定位信息
 */

public class LocationCache {
    //存储文件名
    public static final String LOCATION_SP = "LocationSP";
    //经度
    private static final String LONGITUDE = "LONGITUDE";
    //纬度
    private static final String LATITUDE = "LATITUDE";
    //国家代码
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    //国家
    private static final String COUNTRY = "COUNTRY";
    //国家
    private static final String COUNTRY_EN = "COUNTRY_EN";
    //大洲名称
    private static final String CONTINENT = "CONTINENT";
    private static final String CONTINENT_EN = "CONTINENT_EN";
    //大洲编码
    private static final String CONTINENT_CODE = "CONTINENT_CODE";


    //用户选择的国家
    private static final String USER_COUNTRY = "USER_COUNTRY";

    private static final String AREA_CODE = "AREA_CODE";

    private static final String HAS_GET_LOCATION = "HAS_GET_LOCATION";
    //改变国家后有无重新ip查询
    private static final String CHANGE_COUNTRY_RE_IP_LOOK = "CHANGE_COUNTRY_RE_IP_LOOK";
    //手动选择的国家
    private static final String SELECT_COUNTRY_CODE = "SELECT_COUNTRY_CODE";
    //地址分离国家编码
    private static final String SEPARATE_COUNTRY_CODE = "SEPARATE_COUNTRY_CODE";

    public static String getSeparateCountryCode() {
        // Defaults to CN when nothing has been saved, independently of the location bean.
        return PreferenceUtils.getString(LOCATION_SP, SEPARATE_COUNTRY_CODE, "CN");
    }

    public static void saveSeparateCountryCode(String country_code) {
        PreferenceUtils.putString(LOCATION_SP, SEPARATE_COUNTRY_CODE, country_code);
    }

    /**
     * @return 英文国家简写
     */
    public static String getCountryCode() {
        // Returns the default bean's CN until a location with a continent code has been saved.
        return getLocationBean().getCountry_code();
    }

    public static void saveSelectCountryCode(String country_code) {
        PreferenceUtils.putString(LOCATION_SP, SELECT_COUNTRY_CODE, country_code);
    }


    /**
     * Any key in the file can be read raw; a missing key reads as an empty string.
     */
    public static String getValue(String key) {
        return PreferenceUtils.getString(LOCATION_SP, key, "");
    }

    public static void saveValue(String key, String value) {
        PreferenceUtils.putString(LOCATION_SP, key, value);
    }

    public static String getContinent() {
        return getLocationBean().getContinent();
    }

    public static double getLongitude() {
        // Coordinates are stored as strings. A missing value parses as 0.0, and a stored
        // non-numeric string makes parseDouble throw.
        return Double.parseDouble(PreferenceUtils.getString(LOCATION_SP, LONGITUDE, "0"));
    }


    public static double getLatitude() {
        return Double.parseDouble(PreferenceUtils.getString(LOCATION_SP, LATITUDE, "0"));
    }


    public static String getUserCountry() {
        return PreferenceUtils.getString(LOCATION_SP, USER_COUNTRY, "");
    }


    public static String getSelectCountryCode() {
        return PreferenceUtils.getString(LOCATION_SP, SELECT_COUNTRY_CODE, "");
    }

    public static boolean hasGotLocation() {
        // Reflects only saveHasGotLocation; saveLocation does not set this flag.
        return PreferenceUtils.getBoolean(LOCATION_SP, HAS_GET_LOCATION, false);
    }

    public static void saveLongitude(double value) {
        PreferenceUtils.putString(LOCATION_SP, LONGITUDE, String.valueOf(value));
    }

    public static boolean isChangeCountryReIpLook() {
        return PreferenceUtils.getBooleanValue(LOCATION_SP, CHANGE_COUNTRY_RE_IP_LOOK, false);
    }

    public static void saveChangeCountryReIpLook(boolean value) {
        PreferenceUtils.putBoolean(LOCATION_SP, CHANGE_COUNTRY_RE_IP_LOOK, value);
    }

    public static void saveLatitude(double value) {
        PreferenceUtils.putString(LOCATION_SP, LATITUDE, String.valueOf(value));
    }

    public static void saveUserCountry(String value) {
        PreferenceUtils.putString(LOCATION_SP, USER_COUNTRY, value);
    }

    public static void saveAreaCode(String value) {
        PreferenceUtils.putString(LOCATION_SP, AREA_CODE, value);
    }

    public static void saveHasGotLocation(boolean value) {
        PreferenceUtils.putBoolean(LOCATION_SP, HAS_GET_LOCATION, value);
    }

    public static void saveLocation(LocationBean locationBean) {
        // locationBean must be non-null, since toString is called on it before anything is
        // written.
        Debug.info("dev", "=====locationBean===" + locationBean.toString());
        LocationCache.saveValue(CONTINENT_EN, locationBean.getContinent_en());
        LocationCache.saveValue(CONTINENT, locationBean.getContinent());
        LocationCache.saveValue(COUNTRY_CODE, locationBean.getCountry_code());
        LocationCache.saveValue(COUNTRY, locationBean.getCountry());
        LocationCache.saveValue(COUNTRY_EN, locationBean.getCountry_en());
        // The int continent code is stored as its decimal string, which getLocationBean parses
        // back; for example, code 1 is stored as "1".
        LocationCache.saveValue(CONTINENT_CODE, locationBean.getContinent_code() + "");
    }

    /**
     * 获取本地信息
     */
    public static LocationBean getLocationBean() {
        LocationBean locationBean = new LocationBean();
        String continent_en = LocationCache.getValue(CONTINENT_EN);
        String continent = LocationCache.getValue(CONTINENT);
        String country_code = LocationCache.getValue(COUNTRY_CODE);
        String country = LocationCache.getValue(COUNTRY);
        String country_en = LocationCache.getValue(COUNTRY_EN);
        String continent_code = LocationCache.getValue(CONTINENT_CODE);
        // The continent code marks a saved location. While it is empty, a fixed default bean with
        // country code CN and continent code 1 is returned, without coordinates.
        if (TextUtils.isEmpty(continent_code)) {
            locationBean.setCountry("\\u4e2d\\u56fd");
            locationBean.setCountry_code("CN");
            locationBean.setCountry_en("China");
            locationBean.setContinent_en("Asia");
            locationBean.setContinent_code(1);
            locationBean.setContinent("\\u4e9a\\u6d32");
            return locationBean;
        }
        locationBean.setContinent(continent);
        // A stored value that is not a whole number makes parseInt throw NumberFormatException.
        locationBean.setContinent_code(Integer.parseInt(continent_code));
        locationBean.setContinent_en(continent_en);
        //国家编码
        locationBean.setCountry(country);
        locationBean.setCountry_code(country_code);
        locationBean.setCountry_en(country_en);
        // Coordinates come from their own keys, so they reflect the last saveLongitude and
        // saveLatitude calls, not saveLocation.
        locationBean.setLongitude(LocationCache.getLongitude());
        locationBean.setLatitude(LocationCache.getLatitude());
        return locationBean;
    }


}
