package com.lanredor.makeup.developer;

import com.didichuxing.doraemonkit.kit.IKit;

/**
 * The developer-settings entry of the debug panel.
 */
public class DeveloperSettingKit implements IKit {
}
