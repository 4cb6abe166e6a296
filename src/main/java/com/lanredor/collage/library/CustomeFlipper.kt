/*
 * A ViewFlipper whose window detach catches an IllegalArgumentException and stops flipping instead
 * of letting the exception propagate.
 */
package com.lanredor.collage.library

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class CustomeFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: IllegalArgumentException) {
            stopFlipping()
        }

    }
}
