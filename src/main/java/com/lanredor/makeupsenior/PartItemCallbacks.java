/*
 * Declares the listener for selecting a part item or clearing the selection.
 */
package com.lanredor.makeupsenior;

import com.lanredor.makeupsenior.bean.PartItemBean;

/**
 * 部位回调
 */
public class PartItemCallbacks {
    public interface PartItemListener {
        void onItemSelected(PartItemBean partItemBean);

        void onClear();
    }
}
