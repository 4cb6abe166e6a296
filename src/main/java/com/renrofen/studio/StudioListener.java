/*
 * Lets the grid adapter report a more-button tap on an item.
 */
package com.renrofen.studio;

import android.view.View;

public interface StudioListener {
    void onClickMore(Object item, View view);
}
