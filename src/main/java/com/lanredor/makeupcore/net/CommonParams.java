/*
 * Appends the request parameters that API calls share to a UrlParams, and each method returns this
 * so calls can be chained. The values come from region, tester configuration, the location cache
 * and the app version, read at the moment each method is called. UrlParams appends rather than
 * replaces, so calling the same method twice adds the key twice.
 */
package com.lanredor.makeupcore.net;

import com.lanredor.countrylocation.LocationBean;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.RegionCode;
import com.lanredor.library.util.aNotDup.AppUtils;

import java.util.Date;

public class CommonParams {

    private UrlParams params;

    public CommonParams(UrlParams params) {
        this.params = params;
    }

    public CommonParams addSoftId() {
        params.addIntParam("softid", 2);
        return this;
    }

    public CommonParams addPage(int page) {
        params.addIntParam("page", page);
        return this;
    }

    public CommonParams addLang() {
        params.addStringParam("lang", RegionCode.getDefaultRegion());
        return this;
    }

    public CommonParams addIsTest() {
        // Sends 1 for tester builds and 0 otherwise; addTimestamp uses the same flag to decide
        // whether to add t at all.
        params.addIntParam("istest", AppConfig.getConfig().isForTester() ? 1 : 0);
        return this;
    }

    public CommonParams addTimestamp() {
        if (AppConfig.getConfig().isForTester()) {
            params.addLongParam("t", (new Date()).getTime());
        }
        return this;
    }

    public CommonParams addArea() {
        // 1 when LocationUtils reports domestic, 2 in every other case.
        params.addIntParam("area", LocationUtils.isDomestic() ? 1 : 2);
        return this;
    }

    public CommonParams addVersion() {
        params.addIntParam("version", AppUtils.getVersionCode());
        return this;
    }

    public CommonParams addContinents() {
        params.addStringParam("continents", LocationCache.getContinent());
        return this;
    }

    public CommonParams addType() {
        params.addIntParam("type", 2);
        return this;
    }

    public CommonParams addCountryCode() {
        // Reads the cached location and logs the code it adds.
        LocationBean locationBean = LocationCache.getLocationBean();
        params.addStringParam("country_code", locationBean.getCountry_code());
        Debug.info("hsl","=====locationBean.getCountry_code()==="+locationBean.getCountry_code());
        return this;
    }

}
