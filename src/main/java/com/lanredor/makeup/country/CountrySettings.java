package com.lanredor.makeup.country;

import com.lanredor.makeupcore.bean.Country;
import com.lanredor.makeupcore.location.LocationCache;

/**
 * The country the user picks in the settings, which content is then chosen for.
 */
public class CountrySettings {
    public static void setCountry(Country country) {
        LocationCache.saveSelectCountryCode(country.getCode());
        LocationCache.saveUserCountry(country.getName());
    }
}
