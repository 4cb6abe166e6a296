/*
 * Reports storage as available without checking any state: isAvailable returns true
 * unconditionally.
 */
package com.lanredor.library.util

object StorageCheck {
    @JvmStatic
    fun isAvailable(): Boolean {
        return true
    }
}
