/*
 * Treats a null list and an empty list alike as having nothing in it.
 */
package com.lanredor.makeup.library.arcorekit.util;

import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtils {

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
