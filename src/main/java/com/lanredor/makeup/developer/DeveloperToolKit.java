package com.lanredor.makeup.developer;

import com.didichuxing.doraemonkit.kit.IKit;

/**
 * The developer-tools entry of the debug panel.
 */
public class DeveloperToolKit implements IKit {
}
