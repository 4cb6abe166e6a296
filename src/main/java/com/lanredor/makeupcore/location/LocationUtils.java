/*
 * Classifies the user from the cached location and the RegionCode code. Asia or not is decided by
 * continent code 1, specific countries by country code, and domestic versus overseas by combining
 * the continent with the code's language-like value. Every call reads preferences afresh through
 * LocationCache, so results change as soon as new location data is saved. The country checks read
 * different sources: isChina, isIndia and isUsTerritory use the location bean, isUsa uses the
 * separately stored code, and isEuCountry chooses between them by the tester flag in AppConfig.
 */
package com.lanredor.makeupcore.location;

import com.lanredor.countrylocation.LocationBean;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.RegionCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 实时获取本地信息(本地存储)
 */
public class LocationUtils {

    private static final String TAG = "Debug_a";


    /**
     * 是否是中国用户
     *
     * @return
     */
    public static boolean isDomestic() {
        // getLocationType returns 1 exactly when isOverseas is false.
        return getLocationType() == 1;
    }

    public static boolean isAreaCode(int areaCodes) {
        // The int is compared as its decimal string, so isAreaCode(1870000) is true and
        // isAreaCode(187) is false.
        return areaCode.contains(areaCodes + "");
    }

    /**
     * 非亚洲地区
     *
     * @return
     */
    public static boolean isNotAsiaLocation() {
        return !isAsiaLocation();
    }

    /**
     * 是否亚洲地区(大洲编码为1)
     *
     * @return
     */
    public static boolean isAsiaLocation() {
        LocationBean locationBean = LocationCache.getLocationBean();
        int continentCode = locationBean.getContinent_code();
        Debug.info(TAG, "isAsiaLocation()...locationBean==" + locationBean);
        //亚洲包括中国
        return continentCode == 1;
    }

    /**
     * 是否海外国家,非亚洲地区(地区+语言)
     *
     * @return
     */
    public static boolean isOverseas() {
        // Three cases. Code en is overseas only outside Asia. Any other code outside Asia is
        // overseas unless it is ja, zh, ko, th, id or vi. Inside Asia, only pt, es, de, fr or it
        // count as overseas. For example, ja with continent code 1 gives false, so isDomestic is
        // true.
        boolean isOverseas = true;
        //英语地区下的亚洲地区应展示国内版本
        if (RegionCode.getCountryCode().toLowerCase().equals("en")) {
            isOverseas = !isAsiaLocation();
        } else if (isNotAsiaLocation()) {
            isOverseas = !isAsianLanguage();
        } else {
            //非英文语言地区匹配西方语言
            isOverseas = isWesternLanguage();
        }


        return isOverseas;
    }

    /**
     * 西方语言
     *
     * @return true - 是西方语言, false - 不是西方语言
     */
    public static boolean isWesternLanguage() {
        String countryCode = RegionCode.getCountryCode();
        // The code is lower-cased before each comparison, so PT and pt match alike.
        return countryCode.toLowerCase().equals("pt") || countryCode.toLowerCase().equals("es") || countryCode.toLowerCase().equals("de") ||
                countryCode.toLowerCase().equals("fr") || countryCode.toLowerCase().equals("it");
    }

    public static boolean isAsianLanguage() {
        String countryCode = RegionCode.getCountryCode();
        return countryCode.toLowerCase().equals("ja") || countryCode.toLowerCase().equals("zh") || countryCode.toLowerCase().equals("ko") ||
                countryCode.toLowerCase().equals("th") || countryCode.toLowerCase().equals("id") || countryCode.toLowerCase().equals("vi");
    }

    /**
     * 亚洲以外地区，且语言为英文
     *
     * @return
     */
    public static boolean isEnglishOutsideAsia() {
        // With no saved location, the default bean has continent code 1, so this returns false.
        if (!isNotAsiaLocation()) {
            return false;
        }
        return RegionCode.getCountryCode().toLowerCase().equals("en");
    }

    /**
     * 亚洲以内地区，且语言为英文
     *
     * @return
     */
    public static boolean isAsiaEnglish() {
        Debug.info(TAG, "isAsiaLocationEnLanguage()...");
        if (!isAsiaLocation()) {
            return false;
        }
        return RegionCode.getCountryCode().toLowerCase().equals("en");
    }

    /**
     * 是不是印度用户
     *
     * @return
     */
    public static boolean isIndia() {
        String countryCode = LocationCache.getLocationBean().getCountry_code();
        // The match ignores case, so a stored "in" also counts.
        if (countryCode != null && countryCode.equalsIgnoreCase("IN")) {
            return true;
        }
        return false;
    }

    /**
     * 是中国用户
     *
     * @return
     */
    public static boolean isChina() {
        String countryCode = LocationCache.getLocationBean().getCountry_code();
        if (countryCode != null && countryCode.equalsIgnoreCase("CN")) {
            Debug.info(TAG, "isCNLocation()...true");
            return true;
        }
        return false;
    }

    private static List<String> usTerritories = new ArrayList<>(Arrays.asList(
            "US"
            , "UM"
            , "AS"
            , "VI"
            , "GU"
            , "PR"
            , "MP"
    ));

    public static boolean isUsTerritory() {
        String countryCode = LocationCache.getCountryCode();
        // Exact, case-sensitive match against the list; with no saved location, the default CN is
        // not in it.
        return usTerritories.contains(countryCode);
    }

    private static List<String> euCountries = new ArrayList<>(Arrays.asList(
            "AT"
            , "BE"
            , "BG"
            , "CY"
            , "HR"
            , "CZ"
            , "DK"
            , "EE"
            , "FI"
            , "FR"
            , "DE"
            , "GR"
            , "HU"
            , "IE"
            , "IT"
            , "LV"
            , "LT"
            , "LU"
            , "MT"
            , "NL"
            , "PL"
            , "PT"
            , "RO"
            , "SK"
            , "SI"
            , "ES"
            , "SE"
            , "GB"
    ));

    public static boolean isEuCountry() {
        String countryCode = "";
        // Tester builds use the location bean's code. Other builds use the separate code, which
        // defaults to CN and so is not in the list until a code is saved.
        if (AppConfig.getConfig().isForTester()) {
            countryCode = LocationCache.getCountryCode();
        } else {
            countryCode = LocationCache.getSeparateCountryCode();
        }
        return countryCode != null && euCountries.contains(countryCode);
    }

    public static boolean isUsa() {
        // Reads only the separate code, not the location bean, and ignores case.
        return "US".equalsIgnoreCase(LocationCache.getSeparateCountryCode());
    }

    /**
     * 获取地区的类型：本国、海外国家
     *
     * @return 1-本国 2-海外国家
     */
    private static int getLocationType() {
        int type = 0;
        if (isOverseas()) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * 区域号码列表
     */
    private static List<String> areaCode = new ArrayList<>(Arrays.asList(
            "1870000"
            , "1470000"
            , "1200000"
            , "1300000"
    ));
}
