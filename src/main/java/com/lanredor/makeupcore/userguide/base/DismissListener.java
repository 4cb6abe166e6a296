/*
 * Callback the guide controller runs after removing its overlay.
 */
package com.lanredor.makeupcore.userguide.base;

public interface DismissListener {

    void onDismiss();

}
