/*
 * Tells whether the cached country code is US or CA, ignoring case.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import com.lanredor.makeupcore.location.LocationCache;

public class RegionChecker
{

	//是否是北美
	public static boolean isNorthAmerica() {
		String countryCode = LocationCache.getCountryCode();
		return countryCode.equalsIgnoreCase("US") || countryCode.equalsIgnoreCase("CA");
	}

}
