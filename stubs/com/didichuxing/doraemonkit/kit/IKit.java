// Stand-in for DoraemonKit's kit type (the debug panel is not available): a tool the panel lists.
package com.didichuxing.doraemonkit.kit;

public interface IKit {
}
