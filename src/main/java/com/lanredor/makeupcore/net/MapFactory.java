/*
 * Creates an empty, mutable string map for building request parameters.
 */
package com.lanredor.makeupcore.net;

import java.util.HashMap;

public class MapFactory {

    public static HashMap<String, String> newParams() {
        return new HashMap(2);
    }
}
