/*
 * Decides whether the user's country, read from LocationCache, passes comma-separated country
 * lists. An entry matches when the country string contains it as a substring.
 */
package com.lanredor.makeupcore.util;

import android.text.TextUtils;

import com.lanredor.makeupcore.location.LocationCache;

/**
 * 根据 LocationCache 返回的值与逗号分隔的列表判断是否匹配
 */
public class ChannelFilter {

	/**
	 * @param control 1 为包含列表，2 为排除列表
	 */
	public static boolean matchesChannelRule(int control, String list) {
		// A null list places no restriction and always passes.
		if (list == null) {
			return true;
		}
		final String country = LocationCache.getUserCountry();
		final String[] tmp = list.split(",");
		// In include mode with a known country, the first contained entry passes, and no match
		// fails. An empty entry, such as from the list "", matches any country because
		// contains("") is true.
		if (tmp.length > 0 && control == 1 && !TextUtils.isEmpty(country)) {
			for (String includeCountry : tmp) {
				if (country.contains(includeCountry)) {
					return true;
				}
			}
			return false;
		} else if (tmp.length > 0 && control == 2 && !TextUtils.isEmpty(country)) {
			for (String excludeCountry : tmp) {
				// In exclude mode, empty entries are skipped, so a trailing comma in the list does
				// not exclude every country.
				if (!excludeCountry.isEmpty() && country.contains(excludeCountry)) {
					return false;
				}
			}
			return true;
		} else {
			// For control values other than 1 or 2, or when the country is unknown, the check
			// passes only when the list is empty.
			return TextUtils.isEmpty(list);
		}
	}

	public static boolean matchesChannelLists(String excludeList, String includeList) {
		if (TextUtils.isEmpty(excludeList) && TextUtils.isEmpty(includeList)) {
			return true;
		}
		final String country = LocationCache.getUserCountry();
		// A non-empty exclude list decides the result alone; the include list is then never
		// consulted.
		if (!TextUtils.isEmpty(excludeList)) {
			final String[] tmp = excludeList.split(",");
			for (String excludeCountry : tmp) {
				if (country.contains(excludeCountry)) {
					return false;
				}
			}
			return true;
		}

		if (!TextUtils.isEmpty(includeList)) {
			final String[] tmp = includeList.split(",");
			for (String includeCountry : tmp) {
				if (country.contains(includeCountry)) {
					return true;
				}
			}
		}
		return false;
	}
}
