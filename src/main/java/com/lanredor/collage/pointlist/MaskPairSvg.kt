/*
 * Mutable index and svgIndex pair whose properties are exposed to Java as plain fields.
 */
package com.lanredor.collage.pointlist

data class MaskPairSvg (@JvmField var index: Int, @JvmField var svgIndex: Int) {

}
