package com.lanredor.core.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A parsed plist container: a dictionary (values by key, in file order) or an array (values by
 * index). Values are String, Integer, Float, Boolean or MteDict.
 */
public class MteDict {

    private final LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    private final ArrayList<Object> list = new ArrayList<>();
    private final boolean array;

    public MteDict(boolean array) {
        this.array = array;
    }

    public boolean isArray() {
        return array;
    }

    void put(String key, Object value) {
        if (array) {
            list.add(value);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Entries of a dictionary or elements of an array.
     */
    public int size() {
        return array ? list.size() : map.size();
    }

    /**
     * For an array the element at index; for a dictionary the value of the index-th key.
     * Null out of range.
     */
    public Object objectForIndex(int index) {
        if (index < 0 || index >= size()) {
            return null;
        }
        return array ? list.get(index) : new ArrayList<>(map.values()).get(index);
    }

    public Object objectForKey(String key) {
        return map.get(key);
    }

    /**
     * Null when the key is missing or its value is not a string.
     */
    public String stringValueForKey(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : null;
    }
}
