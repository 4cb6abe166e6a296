/*
 * Copies a builder's active flag, strategy and two key parts into an adapter, then lets the
 * subclass read the strategy through initStrategy and records whether that succeeded. The
 * builder's type parameter lets subclass builders chain setters and still get their own type back.
 */
package com.lanredor.library.camera.strategy.adapter;

import com.lanredor.library.camera.strategy.ConfigLookup;
import com.lanredor.library.camera.strategy.model.Defaults;
import com.lanredor.library.camera.strategy.model.StrategyConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class StrategyAdapterBase {

  public static class AdapterBuilder<T> {

    private boolean active = true;

    private StrategyConfig strategy;

    private String primaryKey;

    private String secondaryKey;


    /**
     * Both key parts start at the Defaults values.
     */
    public AdapterBuilder() {
      this.primaryKey = Defaults.getDefaultFirst();
      this.secondaryKey = Defaults.getDefaultSecond();
    }

    public T setStrategy(StrategyConfig strategy) {
      this.strategy = strategy;
      // Cast to the subclass type so that calls chain, e.g. new
      // AdapterConfigBuilder().setStrategy(s).setActive(true).
      return (T) this;
    }

    public T setActive(boolean active) {
      this.active = active;
      return (T) this;
    }

    // <editor-fold defaultstate="collapsed" desc="hidden Methods">
    static boolean getActive(final AdapterBuilder b) {
      return b.active;
    }

    static StrategyConfig getStrategy(final AdapterBuilder b) {
      return b.strategy;
    }

    static String getPrimaryKey(final AdapterBuilder b) {
      return b.primaryKey;
    }

    static String getSecondaryKey(final AdapterBuilder b) {
      return b.secondaryKey;
    }
    // </editor-fold>

  } // end AdapterBuilder

  protected StrategyAdapterBase(AdapterBuilder builder) {
    this.active = AdapterBuilder.getActive(builder);
    this.strategy = AdapterBuilder.getStrategy(builder);
    this.primaryKey = AdapterBuilder.getPrimaryKey(builder);
    this.secondaryKey = AdapterBuilder.getSecondaryKey(builder);

    // Runs last, because initStrategy may read the copied fields; it is an overridable call, so
    // subclass field initializers have not run yet, while this class's children list already
    // exists.
    this.supported = initStrategy(strategy);
  }

  private StrategyConfig strategy;

  private boolean supported;

  private boolean active;

  private String primaryKey;

  private String secondaryKey;


  protected abstract boolean initStrategy(StrategyConfig strategyConfig);

  private List<ConfigLookup> children = new ArrayList<>();

  /**
   * Gives the lookup this adapter's key parts before storing it, so every child gets the same
   * names.
   */
  protected void addChild(ConfigLookup lookup) {
    lookup.setNames(primaryKey, secondaryKey);
    children.add(lookup);
  }

  /** Whether the configuration was read when the adapter was built. */
  public boolean isConfigured() {
    return supported;
  }

  public boolean getActive() {
    return active;
  }

  public String getPrimaryKey() {
    return primaryKey;
  }

  public String getSecondaryKey() {
    return secondaryKey;
  }

} // <-- StrategyAdapterBase
