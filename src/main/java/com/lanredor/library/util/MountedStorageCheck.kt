/*
 * Callable object reporting true when external storage is mounted, whether writable or read-only.
 */
package com.lanredor.library.util

import android.os.Environment

internal object MountedStorageCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val storageState = Environment.getExternalStorageState()
        return storageState == Environment.MEDIA_MOUNTED || storageState == Environment.MEDIA_MOUNTED_READ_ONLY
    }
}
