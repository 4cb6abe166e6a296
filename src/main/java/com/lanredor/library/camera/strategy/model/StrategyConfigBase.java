/*
 * Holds a string-keyed map of ConfigValue entries under a prefix and answers typed lookups from
 * it. Each resolve method builds a key as prefix_first-second and reads it; on a miss it retries
 * with the default second part and then with the default first part. Boolean and Long lookups read
 * a single entry. The map lookups scan every entry that starts with the built key plus a dash,
 * parse both the key tail and the value, and log and skip entries that fail.
 */
package com.lanredor.library.camera.strategy.model;

import android.text.TextUtils;

import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.remote.config.ConfigValue;

import java.util.HashMap;
import java.util.Map;

public abstract class StrategyConfigBase {

  /**
   * Used as the log tag for every parse and lookup error.
   */
  private final String prefix;

  /**
   * Held by reference, not copied, so entries the caller adds later are visible to every lookup.
   */
  private Map<String, ConfigValue> configs;

  /**
   * Set only by the three-argument constructor; otherwise null.
   */
  private ConfigProvider provider;

  public StrategyConfigBase(String prefix) {
    // Starts with an empty map of capacity 16 and no provider.
    this(prefix, new HashMap<String, ConfigValue>(16));
  }

  public StrategyConfigBase(String prefix, Map<String, ConfigValue> configs,
      final ConfigProvider provider) {
    this.prefix = prefix;
    this.configs = configs;
    this.provider = provider;
  }

  public StrategyConfigBase(String prefix, Map<String, ConfigValue> configs) {
    this.prefix = prefix;
    this.configs = configs;
  }

  /**
   * Keeps entries whose key starts with prefix and a dash. The key's last _-segment needs at least
   * four dash parts: first, second, numerator, denominator. The value is width-height-flag. E.g.
   * key p_tDef-sDef-4-3 with value 1920-1080-true gives Ratio(tDef, sDef, 4, 3) mapped to an
   * enabled 1920x1080.
   */
  private Map<Ratio, PictureRatio> parsePictureRatios(final String prefix,
      Map<String, ConfigValue> configs) {
    Map<Ratio, PictureRatio> map = new HashMap<>(16);

    try {
      for (Map.Entry<String, ConfigValue> entry : configs.entrySet()) {
        try {
          // 筛选关键字
          String key = entry.getKey();
          // The built key already holds prefix_first-second, so this keeps only entries that
          // continue with a dash, e.g. p_a-b- matches p_a-b-4-3 but not p_a-bc-4-3.
          if (!key.startsWith(prefix + "-")) {
            continue;
          }

          String[] ss = key.split("_");
          // Keys without an underscore are logged and skipped.
          if (ss.length < 2) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          // Only the text after the last underscore is parsed, so a key part that itself contains
          // an underscore is cut, e.g. first part x_y is read back as y.
          String[] keyParts = ss[ss.length - 1].split("-");
          // Fewer than four dash parts in the tail means the first part, the second part or a
          // number is missing; the entry is logged and skipped.
          if (keyParts.length < 4) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          // 构建key
          Ratio ratio = new Ratio(keyParts[0], keyParts[1], Integer.parseInt(keyParts[2]),
              Integer.parseInt(keyParts[3]));

          ConfigValue configValue = entry.getValue();

          String value = configValue.getValue();

          // The value needs at least three dash parts; a shorter value, a null value or a
          // non-number throws, and the catch drops only this entry. The flag is true only for true
          // in any letter case.
          String[] sValue = value.split("-");

          // 构建value
          map.put(ratio, new PictureRatio(Integer.parseInt(sValue[0]), Integer.parseInt(sValue[1]),
              Boolean.parseBoolean(sValue[2])));
        } catch (Exception e) {
          // The per-entry catch keeps one bad entry from aborting the scan.
          StrategyLog.error(getPrefix(), e);
        }
      }
    } catch (Exception e) {
      // The outer catch covers failures of the iteration itself, such as a null map, and still
      // returns what was collected.
      StrategyLog.error(getPrefix(), e);
    }
    // Later entries with an equal Ratio overwrite earlier ones, in the map's iteration order.
    return map;
  }

  /**
   * Same filter and key parsing as parsePictureRatios, but the value needs only width-height, e.g.
   * key p_a-b-16-9 with value 1280-720 maps Ratio(a, b, 16, 9) to a 1280x720 SizeConfig; any extra
   * value parts are ignored.
   */
  private Map<Ratio, SizeConfig> parseSizes(final String prefix, Map<String, ConfigValue> configs) {
    Map<Ratio, SizeConfig> map = new HashMap<>(16);

    try {
      for (Map.Entry<String, ConfigValue> entry : configs.entrySet()) {
        try {
          // 筛选关键字
          String key = entry.getKey();
          if (!key.startsWith(prefix + "-")) {
            continue;
          }

          String[] ss = key.split("_");
          if (ss.length < 2) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          String[] keyParts = ss[ss.length - 1].split("-");
          if (keyParts.length < 4) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          // 构建key
          Ratio ratio = new Ratio(keyParts[0], keyParts[1], Integer.parseInt(keyParts[2]),
              Integer.parseInt(keyParts[3]));

          ConfigValue configValue = entry.getValue();

          String value = configValue.getValue();

          String[] sValue = value.split("-");

          // 构建value
          map.put(ratio, new SizeConfig(Integer.parseInt(sValue[0]), Integer.parseInt(sValue[1])));
        } catch (Exception e) {
          StrategyLog.error(getPrefix(), e);
        }
      }
    } catch (Exception e) {
      StrategyLog.error(getPrefix(), e);
    }

    return map;
  }

  /**
   * Keys still need four dash parts, but only the first two are kept, so entries that differ only
   * in their numbers collapse onto one SimpleKey and the last one iterated wins.
   */
  private Map<SimpleKey, SizeConfig> parseSimpleKeys(final String prefix,
      Map<String, ConfigValue> configs) {
    Map<SimpleKey, SizeConfig> map = new HashMap<>(16);

    try {
      for (Map.Entry<String, ConfigValue> entry : configs.entrySet()) {
        try {
          // 筛选关键字
          String key = entry.getKey();
          if (!key.startsWith(prefix + "-")) {
            continue;
          }

          String[] ss = key.split("_");
          if (ss.length < 2) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          String[] keyParts = ss[ss.length - 1].split("-");
          if (keyParts.length < 4) {
            StrategyLog.logError(getPrefix(), "parse format error! key:" + key);
            continue;
          }

          // 构建key
          SimpleKey simplekey = new SimpleKey(keyParts[0], keyParts[1]);

          ConfigValue configValue = entry.getValue();

          String value = configValue.getValue();

          String[] sValue = value.split("-");

          // 构建value
          map.put(simplekey, new SizeConfig(Integer.parseInt(sValue[0]), Integer
              .parseInt(sValue[1])));
        } catch (Exception e) {
          StrategyLog.error(getPrefix(), e);
        }
      }
    } catch (Exception e) {
      StrategyLog.error(getPrefix(), e);
    }
    return map;
  }

  /**
   * The load methods always scan this instance's configs; the prefix passed in is the full built
   * key.
   */
  private Map<Ratio, PictureRatio> loadRatios(final String prefix) {
    return parsePictureRatios(prefix, configs);
  }

  private Map<Ratio, SizeConfig> loadSizes(final String prefix) {
    return parseSizes(prefix, configs);
  }

  private Map<SimpleKey, SizeConfig> loadSimpleKeys(final String prefix) {
    return parseSimpleKeys(prefix, configs);
  }

  /**
   * Empty or null parts fall back to the defaults, e.g. prefix p with a and b gives p_a-b.
   */
  private String buildKey(final String prefix, String firstKey, String secondKey) {
    return prefix + String.format("_%s-%s",
        TextUtils.isEmpty(firstKey) ? Defaults.getDefaultFirst() : firstKey,
        TextUtils.isEmpty(secondKey) ? Defaults.getDefaultSecond() : secondKey);
  }

  /**
   * Looks up a boolean config value with the specified keys, falling back to the default second
   * key and then to the default first key.
   *
   * @param prefix specified config prefix
   * @param firstKey FirstKey
   * @param secondKey SecondKey
   *
   * @return matched boolean config value
   */
  protected Boolean resolveBoolean(final String prefix, String firstKey, String secondKey) {
    // Worked order for first a and second b: p_a-b, then p_a with the default second, then both
    // defaults, and null if all three miss. The third lookup always uses the default second, since
    // secondKey was either replaced or already default. An empty first part repeats an earlier
    // lookup, because isDefaultFirst sees the raw value.
    Boolean value;
    value = getBooleanValue(buildKey(prefix, firstKey, secondKey));
    if (value != null) {
      return value;
    }

    if (!Defaults.isDefaultSecond(secondKey)) {
      secondKey = Defaults.getDefaultSecond();
      value = getBooleanValue(buildKey(prefix, firstKey, secondKey));
      if (value != null) {
        return value;
      }
    }

    if (!Defaults.isDefaultFirst(firstKey)) {
      firstKey = Defaults.getDefaultFirst();
      value = getBooleanValue(buildKey(prefix, firstKey, secondKey));
    }
    return value;
  }

  /**
   * Returns null without a provider; otherwise the provider gets the key along with the whole map.
   */
  protected Object getFromProvider(String key) {
    if (provider == null) {
      return null;
    }
    return provider.getValue(key, configs);

  }

  public String getPrefix() {
    return prefix;
  }

  protected Boolean getBooleanValue(String key) {
    Boolean flag = null;
    try {
      // A missing entry gives null, which the resolve methods treat as a miss; an exception from
      // the map or the entry is logged and also gives null.
      ConfigValue value = configs.get(key);
      if (value == null) {
        return flag;
      }
      flag = value.isEnabled();
    } catch (Exception e) {
      StrategyLog.error(getPrefix(), key, e);
    }
    return flag;
  }

  /**
   * Same three-step fallback as resolveBoolean, but each hit returns the entry's getExpiry value;
   * the result is null after three misses.
   */
  protected Long resolveLong(final String prefix, String firstKey, String secondKey) {
    Long value;
    value = getLongValue(buildKey(prefix, firstKey, secondKey));
    if (value != null) {
      return value;
    }

    if (!Defaults.isDefaultSecond(secondKey)) {
      // 二级不匹配时，改用默认二级key查询
      secondKey = Defaults.getDefaultSecond();

      value = getLongValue(buildKey(prefix, firstKey, secondKey));
      if (value != null) {
        return value;
      }
    }

    if (!Defaults.isDefaultFirst(firstKey)) {
      // 二级模式下，一级，二级模式都不匹配时，查询简单key判断
      firstKey = Defaults.getDefaultFirst();
      value = getLongValue(buildKey(prefix, firstKey, secondKey));
      return value;
    }
    return value;
  }

  protected Long getLongValue(String key) {
    Long value = null;
    try {
      ConfigValue _value = configs.get(key);
      if (_value == null) {
        return value;
      }
      value = _value.getExpiry();
    } catch (Exception e) {
      StrategyLog.error(getPrefix(), key, e);
    }
    return value;
  }

  /**
   * Looks up picture ratios with the specified keys, falling back to the default second key and
   * then to the default first key.
   *
   * @param prefix specified config prefix
   * @param firstKey FirstKey
   * @param secondKey SecondKey
   */
  protected Map<Ratio, PictureRatio> resolveRatios(final String prefix, String firstKey, String secondKey) {

    Map<Ratio, PictureRatio> value;
    value = loadRatios(buildKey(prefix, firstKey, secondKey));
    // An empty map counts as a miss; the parse methods always return a map, never null, so
    // emptiness decides.
    if (value != null && !value.isEmpty()) {
      return value;
    }

    // When secondKey is already the default, this step is skipped and the check below sees the
    // same empty map.
    if (!Defaults.isDefaultSecond(secondKey)) {
      // 二级不匹配时，改用默认二级key查询
      secondKey = Defaults.getDefaultSecond();

      value = loadRatios(buildKey(prefix, firstKey, secondKey));
    }

    if (value != null && !value.isEmpty()) {
      return value;
    }

    if (!Defaults.isDefaultFirst(firstKey)) {
      // 二级模式下，一级，二级模式都不匹配时，查询简单key判断
      firstKey = Defaults.getDefaultFirst();

      // Final level: its map is returned even if empty, so callers get an empty map rather than
      // null when nothing matched.
      value = loadRatios(buildKey(prefix, firstKey, secondKey));
    }
    return value;
  }

  /**
   * Looks up size configs with the specified keys, falling back to the default second key and
   * then to the default first key.
   *
   * @param prefix specified config prefix
   * @param firstKey FirstKey
   * @param secondKey SecondKey
   */
  protected Map<Ratio, SizeConfig> resolveSizes(final String prefix, String firstKey, String secondKey) {

    // Same fallback as resolveRatios over size entries; e.g. first a and second b try p_a-b-, then
    // p_a with the default second, then both defaults, each as a dash-terminated prefix.
    Map<Ratio, SizeConfig> value;
    value = loadSizes(buildKey(prefix, firstKey, secondKey));
    if (value != null && !value.isEmpty()) {
      return value;
    }

    if (!Defaults.isDefaultSecond(secondKey)) {
      // 二级不匹配时，改用默认二级key查询
      secondKey = Defaults.getDefaultSecond();

      value = loadSizes(buildKey(prefix, firstKey, secondKey));
    }

    if (value != null && !value.isEmpty()) {
      return value;
    }

    if (!Defaults.isDefaultFirst(firstKey)) {
      // 二级模式下，一级，二级模式都不匹配时，查询简单key判断
      firstKey = Defaults.getDefaultFirst();

      value = loadSizes(buildKey(prefix, firstKey, secondKey));
    }
    return value;
  }

  /**
   * Looks up size configs keyed by simple keys with the specified keys, falling back to the
   * default second key and then to the default first key.
   *
   * @param prefix specified config prefix
   * @param firstKey FirstKey
   * @param secondKey SecondKey
   */
  protected Map<SimpleKey, SizeConfig> resolveSimpleKeys(final String prefix, String firstKey, String secondKey) {

    // Same fallback again, but the result is keyed by SimpleKey, so the numbers in the matched
    // keys are dropped.
    Map<SimpleKey, SizeConfig> value;
    value = loadSimpleKeys(buildKey(prefix, firstKey, secondKey));
    if (value != null && !value.isEmpty()) {
      return value;
    }

    if (!Defaults.isDefaultSecond(secondKey)) {
      // 二级不匹配时，改用默认二级key查询
      secondKey = Defaults.getDefaultSecond();

      value = loadSimpleKeys(buildKey(prefix, firstKey, secondKey));
    }

    if (value != null && !value.isEmpty()) {
      return value;
    }

    if (!Defaults.isDefaultFirst(firstKey)) {
      // 二级模式下，一级，二级模式都不匹配时，查询简单key判断
      firstKey = Defaults.getDefaultFirst();

      value = loadSimpleKeys(buildKey(prefix, firstKey, secondKey));
    }
    return value;
  }

} // <-- StrategyConfigBase
