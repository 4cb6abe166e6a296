package com.lanredor.mtplayer;

import android.content.Context;

/**
 * Loads one native library; the context may be null.
 */
public interface LibLoader {
    void load(Context context, String name);
}
