package com.app.billing.view

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.app.billing.core.BillingManager
import com.app.billing.core.ProductItem
import com.app.sale.SaleManager
import com.app.sale.SaleType
import com.lanredor.app.R
import com.renrofen.CoreApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the price and selection state for three plans (monthly, yearly and lifetime) and starts a
 * purchase of whichever plan is selected. The product id of each plan changes with the active
 * sale.
 */
class PremiumViewModel : ViewModel() {

    private val billingManager = BillingManager.get()
    private val context = CoreApplication.instance

    /**
     * Until the first product list arrives, each offer is built from false, its non-sale id and a
     * localized label, with its remaining fields empty. fetchData later overwrites
     * billingProductId, directSalePrice and nonPromotionalPrice each time a list arrives.
     */
    private val _uiState = MutableStateFlow(
        BillingUIState(
            monthlyOffer = ProductItem(
                false,
                "blink.vip.month",
                context.getString(R.string.one_week),
                "",
                "",
                "",
                ""
            ), yearlyOffer = ProductItem(
                false,
                "blink.vip.year",
                context.getString(R.string.one_year),
                "",
                "",
                "",
                ""
            ), lifeTimeOffer = ProductItem(
                false,
                "blink.vip.lifetime",
                context.getString(R.string.life_time),
                "",
                "",
                "",
                ""
            )
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * This is the same flow instance as billingManager.purchaseEvent, so collectors here see
     * whatever the manager emits.
     */
    val purchaseEvent: MutableSharedFlow<String> = billingManager.purchaseEvent

    init {
        // The collection starts at construction and runs in viewModelScope, so it lasts until the
        // ViewModel is cleared.
        fetchData()
    }

    // Collects product prices and applies the ids and prices of the current sale to the offers.
    private fun fetchData() = viewModelScope.launch(Dispatchers.IO) {
        // The sale type is read once, before collecting. A later change reported by SaleManager
        // only shows in a new ViewModel.
        val saleType = SaleManager.getSaleType()

        // These twelve prices live outside the collect lambda, so they persist across emissions. A
        // product missing from a later list keeps the price it had before, and an empty string
        // means no price has been seen yet.
        var priceMonthSale30 = ""
        var priceYearSale30 = ""
        var priceLifeTimeSale30 = ""
        var priceMonthSale40 = ""
        var priceYearSale40 = ""
        var priceLifeTimeSale40 = ""
        var priceMonthSale50 = ""
        var priceYearSale50 = ""
        var priceLifeTimeSale50 = ""
        var priceMonthNoSale = ""
        var priceYearNoSale = ""
        var priceLifeTimeNoSale = ""

        // Each emitted list rebuilds the whole state. Subscription ids take getSubPrice and
        // lifetime ids take getOneTimePrice. A null price becomes an empty string, and ids not
        // listed here are ignored.
        billingManager.dataState.collect { listProduct ->
            listProduct.forEach { item ->
                when (item.productId) {
                    "blink.vip.month" -> priceMonthNoSale = item.getSubPrice() ?: ""
                    "blink.vip.year" -> priceYearNoSale = item.getSubPrice() ?: ""
                    "blink.vip.lifetime" -> priceLifeTimeNoSale = item.getOneTimePrice() ?: ""
                    "blink.vip.month.sale30" -> priceMonthSale30 = item.getSubPrice() ?: ""
                    "blink.vip.month.sale40" -> priceMonthSale40 = item.getSubPrice() ?: ""
                    "blink.vip.month.sale50" -> priceMonthSale50 = item.getSubPrice() ?: ""
                    "blink.vip.year.sale30" -> priceYearSale30 = item.getSubPrice() ?: ""
                    "blink.vip.year.sale40" -> priceYearSale40 = item.getSubPrice() ?: ""
                    "blink.vip.year.sale50" -> priceYearSale50 = item.getSubPrice() ?: ""
                    "blink.vip.lifetime.sale30" -> priceLifeTimeSale30 = item.getOneTimePrice() ?: ""
                    "blink.vip.lifetime.sale40" -> priceLifeTimeSale40 = item.getOneTimePrice() ?: ""
                    "blink.vip.lifetime.sale50" -> priceLifeTimeSale50 = item.getOneTimePrice() ?: ""
                }
            }

            val oldUiState = _uiState.value
            // The non-sale prices and ids are the defaults, and NO_SALE leaves them unchanged.
            var priceMonthSale = priceMonthNoSale
            var priceYearSale = priceYearNoSale
            var priceLifeTimeSale = priceLifeTimeNoSale
            var billingProductIdMonth = "blink.vip.month"
            var billingProductIdYear = "blink.vip.year"
            var billingProductIdLifeTime = "blink.vip.lifetime"

            // For example, with SALE40 the monthly offer gets id "blink.vip.month.sale40" and
            // directSalePrice = priceMonthSale40, while nonPromotionalPrice stays
            // priceMonthNoSale. This lets both prices be shown. If the sale product has not
            // arrived, directSalePrice is empty even though the id already points at it.
            when (saleType) {
                SaleType.NO_SALE -> {}

                SaleType.SALE30 -> {
                    priceMonthSale = priceMonthSale30
                    priceYearSale = priceYearSale30
                    priceLifeTimeSale = priceLifeTimeSale30
                    billingProductIdMonth = "blink.vip.month.sale30"
                    billingProductIdYear = "blink.vip.year.sale30"
                    billingProductIdLifeTime = "blink.vip.lifetime.sale30"
                }

                SaleType.SALE40 -> {
                    priceMonthSale = priceMonthSale40
                    priceYearSale = priceYearSale40
                    priceLifeTimeSale = priceLifeTimeSale40
                    billingProductIdMonth = "blink.vip.month.sale40"
                    billingProductIdYear = "blink.vip.year.sale40"
                    billingProductIdLifeTime = "blink.vip.lifetime.sale40"
                }

                SaleType.SALE50 -> {
                    priceMonthSale = priceMonthSale50
                    priceYearSale = priceYearSale50
                    priceLifeTimeSale = priceLifeTimeSale50
                    billingProductIdMonth = "blink.vip.month.sale50"
                    billingProductIdYear = "blink.vip.year.sale50"
                    billingProductIdLifeTime = "blink.vip.lifetime.sale50"
                }
            }

            // Only the monthly offer gets isSelected = true here. The yearly and lifetime offers
            // keep their current flags.
            val newState = oldUiState.copy(
                salePercent = saleType.percent,
                monthlyOffer = oldUiState.monthlyOffer.copy(
                    isSelected = true,
                    billingProductId = billingProductIdMonth,
                    directSalePrice = priceMonthSale,
                    nonPromotionalPrice = priceMonthNoSale
                ),
                yearlyOffer = oldUiState.yearlyOffer.copy(
                    billingProductId = billingProductIdYear,
                    directSalePrice = priceYearSale,
                    nonPromotionalPrice = priceYearNoSale
                ),
                lifeTimeOffer = oldUiState.lifeTimeOffer.copy(
                    billingProductId = billingProductIdLifeTime,
                    directSalePrice = priceLifeTimeSale,
                    nonPromotionalPrice = priceLifeTimeNoSale
                )
            )

            // The lambda ignores its argument, so the computed state replaces the current value as
            // a whole.
            _uiState.update { newState }
        }
    }

    /**
     * Selects the plan a product id belongs to and clears the other two. Base and sale ids of the
     * same plan select the same offer, so a caller can pass any offer's billingProductId.
     */
    fun selectItem(
        productId: String
    ) {
        // An id outside these twelve falls through to the empty else branch and leaves the state
        // unchanged.
        when (productId) {
            "blink.vip.month.sale30", "blink.vip.month.sale40",
            "blink.vip.month.sale50", "blink.vip.month" -> {
                _uiState.update { uiState ->
                    uiState.copy(
                        monthlyOffer = uiState.monthlyOffer.copy(isSelected = true),
                        yearlyOffer = uiState.yearlyOffer.copy(isSelected = false),
                        lifeTimeOffer = uiState.lifeTimeOffer.copy(isSelected = false)
                    )
                }
            }

            "blink.vip.year.sale30", "blink.vip.year.sale40",
            "blink.vip.year.sale50", "blink.vip.year" -> {
                _uiState.update { uiState ->
                    uiState.copy(
                        monthlyOffer = uiState.monthlyOffer.copy(isSelected = false),
                        yearlyOffer = uiState.yearlyOffer.copy(isSelected = true),
                        lifeTimeOffer = uiState.lifeTimeOffer.copy(isSelected = false)
                    )
                }
            }

            "blink.vip.lifetime.sale30", "blink.vip.lifetime.sale40",
            "blink.vip.lifetime.sale50", "blink.vip.lifetime" -> {
                _uiState.update { uiState ->
                    uiState.copy(
                        monthlyOffer = uiState.monthlyOffer.copy(isSelected = false),
                        yearlyOffer = uiState.yearlyOffer.copy(isSelected = false),
                        lifeTimeOffer = uiState.lifeTimeOffer.copy(isSelected = true)
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * Buys the selected plan through BillingManager, using the id fetchData chose for the current
     * sale.
     */
    fun startPurchase(activity: Activity) {
        val oldUiState: BillingUIState = _uiState.value
        // The checks run in the order monthly, then yearly, then lifetime. If more than one flag
        // is true, the first match wins, and if none is set the id is an empty string.
        val productId = when {
            oldUiState.monthlyOffer.isSelected -> oldUiState.monthlyOffer.billingProductId
            oldUiState.yearlyOffer.isSelected -> oldUiState.yearlyOffer.billingProductId
            oldUiState.lifeTimeOffer.isSelected -> oldUiState.lifeTimeOffer.billingProductId
            else -> ""
        }

        // An empty or whitespace-only id means no offer was selected, so no purchase flow is
        // started.
        if (productId.isBlank()) {
            return
        }

        // billingProductId already reflects the sale type, so during SALE30 the sale30 product is
        // bought rather than the base one.
        billingManager.startPurchaseProduct(activity = activity, productBillingId = productId)
    }

}

// Formatted price of the first pricing phase of the first subscription offer.
private fun ProductDetails.getSubPrice(): String? {
    // Each step of the chain is null-safe. A product with no subscription offers or no pricing
    // phases yields null, which the caller turns into an empty string.
    return this.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
}

/**
 * Returns the formatted price of the one-time purchase offer. It is null when the product has no
 * one-time offer, and fetchData then stores an empty string.
 */
private fun ProductDetails.getOneTimePrice(): String? {
    return this.oneTimePurchaseOfferDetails?.formattedPrice
}
