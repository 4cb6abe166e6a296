/*
 * Holds one billing product's identifier, period, prices, text fields and a selection flag as an
 * immutable value compared by content.
 */
package com.app.billing.core

data class ProductItem(
    val isSelected: Boolean = false,
    val billingProductId: String,
    val billingPeriod: String,
    val directSalePrice: String,
    val nonPromotionalPrice: String,
    val description: String,
    val promotionalMessages: String
) {
    companion object {
        /**
         * Shared placeholder with every string empty and isSelected left false; copy() on it can
         * set just the fields a caller has.
         */
        val DEFAULT = ProductItem(
            billingProductId = "",
            billingPeriod = "",
            directSalePrice = "",
            nonPromotionalPrice = "",
            description = "",
            promotionalMessages = ""
        )
    }
}
