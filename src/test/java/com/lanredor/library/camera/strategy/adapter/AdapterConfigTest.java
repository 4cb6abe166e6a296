/*
 * Checks that calling AdapterConfig.getInstance after StrategyManager builds a strategy from a
 * ConfigProvider leaves that same object as the cached strategy.
 */
package com.lanredor.library.camera.strategy.adapter;

import static org.junit.Assert.assertSame;

import com.lanredor.library.camera.strategy.StrategyManager;
import com.lanredor.library.camera.strategy.model.ConfigProvider;
import com.lanredor.library.camera.strategy.model.StrategyConfig;

import org.junit.Test;

public class AdapterConfigTest {

    @Test
    public void loadingKeepsTheStrategyBuiltWithAProvider() {
        StrategyConfig built = StrategyManager.getInstance().buildStrategy(new ConfigProvider());
        // The load comes after buildStrategy, so it must not replace the strategy already cached.
        AdapterConfig.getInstance();
        assertSame(built, StrategyManager.getInstance().getCachedStrategy());
    }
}
