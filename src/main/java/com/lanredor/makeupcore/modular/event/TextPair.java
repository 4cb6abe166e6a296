/*
 * Holds two optional strings and reports whether either of them carries any text.
 */
package com.lanredor.makeupcore.modular.event;

import android.text.TextUtils;

public class TextPair {

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }


    public boolean hasAnyText() {
        // TextUtils.isEmpty treats null and zero-length strings alike. So first null with second
        // "x" gives true, both null gives false, and a single space counts as text.
        return !TextUtils.isEmpty(first) || !TextUtils.isEmpty(second);
    }
}
