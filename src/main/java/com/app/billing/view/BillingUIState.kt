/*
 * Holds a sale percentage, defaulting to 0, and three ProductItem offers, which are also exposed
 * as a list.
 */
package com.app.billing.view

import com.app.billing.core.ProductItem

data class BillingUIState(
    val salePercent: Int = 0,
    val monthlyOffer: ProductItem,
    val yearlyOffer: ProductItem,
    val lifeTimeOffer: ProductItem
) {
    /**
     * A new list is built on each read, in monthly, yearly, lifetime order.
     */
    val offerData: List<ProductItem>
        get() = listOf(
            monthlyOffer,
            yearlyOffer,
            lifeTimeOffer
        )
}
