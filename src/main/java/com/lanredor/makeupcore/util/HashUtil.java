/*
 * Returns String.hashCode as decimal text, for example "97" for "a". The result may be negative,
 * and a null target throws.
 */
package com.lanredor.makeupcore.util;

public class HashUtil {

	/**
	 * 生成字符串的HASH值
	 *
	 * @param target 待生成HASH值的字符串
	 */
	public static String hashString(String target) {
		return String.valueOf(target.hashCode());
	}
}
