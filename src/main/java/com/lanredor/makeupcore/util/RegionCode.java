/*
 * Supplies region and country codes; both public lookups delegate to defaults that return the
 * fixed value "us".
 */
package com.lanredor.makeupcore.util;

public class RegionCode {

    /**
     * Get the region code
     */
    public static String getRegionCode() {
        return getDefaultRegion();
    }

    public static String getCountryCode() {
        return getDefaultCountry();
    }


    public static String getDefaultCountry() {
        return "us";
    }

    public static String getDefaultRegion() {
        return "us";
    }
}
