/*
 * Sale tiers, each carrying its discount as a whole-number percent.
 */
package com.app.sale

enum class SaleType(val percent: Int) {
    NO_SALE(0),
    SALE30(30),
    SALE40(40),
    SALE50(50)
}
