package com.lanredor.library.camera.strategy;

import com.lanredor.library.camera.strategy.model.Defaults;

import java.util.Map;

/**
 * A size or ratio rule that reads its values from the strategy configuration under the keys of
 * the adapter that owns it (the defaults until the adapter adds it as a child).
 */
public class ConfigLookup {
    private String primaryName = Defaults.getDefaultFirst();
    private String fallbackName = Defaults.getDefaultSecond();

    public interface KeyMatcher<K> {
        boolean matches(K key);
    }

    public void setNames(String primaryName, String fallbackName) {
        this.primaryName = primaryName;
        this.fallbackName = fallbackName;
    }

    protected String getPrimaryName() {
        return primaryName;
    }

    protected String getFallbackName() {
        return fallbackName;
    }

    /** The value of the first key the matcher accepts, or null. */
    protected <K, V> V findFirst(Map<K, V> map, KeyMatcher<K> matcher) {
        if (map == null) {
            return null;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (matcher.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** As findFirst, falling back to the value under defaultKey when no key matches. */
    protected <K, V> V findMatch(Map<K, V> map, K defaultKey, KeyMatcher<K> matcher) {
        V value = findFirst(map, matcher);
        return value != null || map == null ? value : map.get(defaultKey);
    }
}
