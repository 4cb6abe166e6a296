/*
 * Treats a null list the same as a list with no elements.
 */
package com.lanredor.makeupcore.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
