/*
 * Wraps the Play Billing client in a process-wide singleton that connects when it is created,
 * loads product details and current purchases, runs purchase flows and keeps the local premium
 * flag in step. Once setup succeeds, queryAllSkuDetails sends four async queries. The two purchase
 * replies are combined through purchaseRepliesLeft and ownsPurchase, and the two product-detail
 * lists are appended to dataState. Results of a purchase flow reach the updated listener, which
 * acknowledges purchases and then either grants premium and announces it or clears it. init must
 * run before get, and startPurchaseProduct does nothing until dataState holds the chosen product.
 */
package com.app.billing.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.app.same
import com.app.sale.NotificationScheduler
import com.app.sale.SaleManager
import com.bratavel.app.MakeupCameraPref
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.CoreApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Upper bound for retryCount in the reconnect loop.
 */
private const val MAX_TRIES = 3
private const val TAG = "BillingManager"

class BillingManager private constructor(context: Context) :
    BillingClientStateListener,
    PurchasesResponseListener,
    ProductDetailsResponseListener {

        private val context = context
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        private val listLifeTimeIds: List<String> = listOf(
            BLINK_VIP_LIFETIME, BLINK_VIP_LIFETIME_SALE_30, BLINK_VIP_LIFETIME_SALE_40, BLINK_VIP_LIFETIME_SALE_50
        )

        private val listSubIds: List<String> = listOf(
            BLINK_VIP_MONTH,
            BLINK_VIP_MONTH_SALE_30,
            BLINK_VIP_MONTH_SALE_40,
            BLINK_VIP_MONTH_SALE_50,
            BLINK_VIP_YEAR,
            BLINK_VIP_YEAR_SALE_30,
            BLINK_VIP_YEAR_SALE_40,
            BLINK_VIP_YEAR_SALE_50,
        )

        /**
         * Starts at 1 and is pre-incremented against MAX_TRIES without ever being reset, so the
         * reconnect loop can call startConnection at most twice over the object's life (values 2
         * and 3).
         */
        private var retryCount: Int = 1
        /**
         * Set only after a successful setup; it stops the reconnect loop from starting more
         * connections.
         */
        private var isCompleteConnect = false
        // The SUBS and INAPP purchase queries answer separately; premium is set once both have.
        private var purchaseRepliesLeft = 0
        /**
         * Ends up true if either purchase query returns a PURCHASED item; it is reset together
         * with purchaseRepliesLeft before each query round.
         */
        private var ownsPurchase = false

        /**
         * Holds the INAPP and SUBS details combined; it is emptied at the start of each query
         * round and appended to as each response arrives.
         */
        private val _dataState = MutableStateFlow(listOf<ProductDetails>())
        val dataState: StateFlow<List<ProductDetails>> = _dataState.asStateFlow()

        /**
         * Has no replay, so a subscriber sees only events emitted while it is collecting.
         */
        val purchaseEvent = MutableSharedFlow<String>()
        /**
         * The listener is attached here, so every purchase-flow result goes through
         * getPurchasesUpdatedListener.
         */
        private val billingClient: BillingClient = BillingClient.newBuilder(context)
            .setListener(getPurchasesUpdatedListener())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            ).build()

        /**
         * Connection starts as soon as init creates the instance; setup results come back through
         * onBillingSetupFinished.
         */
        init {
            billingClient.startConnection(this)
        }

        fun startPurchaseProduct(activity: Activity, productBillingId: String) {
            // Returns silently when the product has not been loaded yet or was not found, for
            // example before the detail queries have answered.
            val skuDetailsItm = dataState.value.find { same(it.productId, productBillingId) } ?: return
            // IDs containing "lifetime" are one-time products and need no offer token, while
            // subscriptions need one.
            val productDetailsParamList = if (productBillingId.contains("lifetime")) { // PRO
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetailsItm)
                        .build()
                )
            } else { // MONTH, YEAR
                // Uses the first subscription offer's token, or an empty string when the product
                // has no offers.
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetailsItm)
                        .setOfferToken(skuDetailsItm.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
                        .build()
                )
            }
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamList)
                .build()
            // The result is delivered asynchronously to the PurchasesUpdatedListener, not returned
            // here.
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }

        /**
         * Only OK changes the premium state; every failure code listed sets
         * activeSaleWhenPurchaseFails, and codes not listed do nothing.
         */
        private fun getPurchasesUpdatedListener() = PurchasesUpdatedListener { billingResult, purchases ->

            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Acknowledges first, so newly bought items are confirmed whether or not
                    // premium is granted below.
                    purchases?.forEach(::validatePurchaseInfo)
                    // Premium only when every returned purchase is in the PURCHASED state
                    if (purchases?.any { it.purchaseState != Purchase.PurchaseState.PURCHASED } != false) {
                        updateLocalBillingState(false)
                    } else {
                        onPurchaseBillingSuccess()
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    SaleManager.activeSaleWhenPurchaseFails = true
                }
                in setOf(
                    BillingClient.BillingResponseCode.ERROR,
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                ) -> {
                    SaleManager.activeSaleWhenPurchaseFails = true
                }
                in setOf(
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
                ) -> {
                    SaleManager.activeSaleWhenPurchaseFails = true
                }
            }
        }

        /**
         * Premium is announced both as a system broadcast and on purchaseEvent; emit is launched
         * on scope because it suspends.
         */
        private fun onPurchaseBillingSuccess() {
            updateLocalBillingState(true)
            context.sendBroadcast(Intent(BILLING_EVENT_PURCHASE_SUCCESS))
            scope.launch { purchaseEvent.emit(BILLING_EVENT_PURCHASE_SUCCESS) }
        }

        private fun validatePurchaseInfo(it: Purchase) {
            // Pending and already acknowledged purchases are skipped, so only newly completed
            // purchases are acknowledged.
            if (it.purchaseState != Purchase.PurchaseState.PURCHASED || it.isAcknowledged) return
            val ackPurchase = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            billingClient.acknowledgePurchase(ackPurchase) { result ->
                if (result.responseCode == 0) {
                    Log.d(TAG, "acknowledgePurchase: OK")
                }
            }
        }

        private fun queryAllSkuDetails() {
            // Clears old details first because the two detail responses below append to the list
            // instead of replacing it.
            clear()
            // Expects exactly two replies, one for SUBS and one for INAPP;
            // onQueryPurchasesResponse applies the premium state when the count reaches zero.
            purchaseRepliesLeft = 2
            ownsPurchase = false

            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                this
            )

            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                this
            )

            // Lifetime IDs are queried as INAPP products and the month/year IDs as SUBS; both
            // responses go to onProductDetailsResponse.
            var params: QueryProductDetailsParams = getQueryProductParam(listLifeTimeIds, BillingClient.ProductType.INAPP)
            billingClient.queryProductDetailsAsync(params, this)

            params = getQueryProductParam(listSubIds, BillingClient.ProductType.SUBS)
            billingClient.queryProductDetailsAsync(params, this)
        }

        /**
         * Builds one Product entry per ID, all with the same product type.
         */
        private fun getQueryProductParam(listSKUIds: List<String>, @BillingClient.ProductType skuType: String): QueryProductDetailsParams {
            val skuList = listSKUIds.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(skuType)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList).build()
            return params
        }


        override fun onBillingSetupFinished(result: BillingResult) {
            // A failed setup goes through the same retry path as a lost connection.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                onBillingServiceDisconnected()
                return
            }

            isCompleteConnect = true
            // The queries are started from the IO scope, not from the callback thread.
            scope.launch { queryAllSkuDetails() }
        }


        override fun onBillingServiceDisconnected() {
            scope.launch {
                while (true) {
                    try {
                        // Pre-incrementing means the check uses the new count; once retryCount
                        // passes MAX_TRIES or setup has completed, no more connections are
                        // started.
                        while (++retryCount <= MAX_TRIES && !isCompleteConnect) {
                            billingClient.startConnection(this@BillingManager)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "try start connection error", e)
                        // A thrown exception re-enters the outer loop, which tries again while
                        // retryCount still allows it.
                        continue
                    }
                    break
                }
            }
        }

        override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
            // The OR keeps a PURCHASED item found by the first reply even when the second reply
            // has none.
            ownsPurchase = ownsPurchase || purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // Only the second of the two replies writes the combined result.
            if (--purchaseRepliesLeft == 0) updateLocalBillingState(ownsPurchase)
        }

        override fun onProductDetailsResponse(result: BillingResult, productDetails: QueryProductDetailsResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Appends, so the INAPP and SUBS responses together fill the list; failed
                // responses add nothing.
                _dataState.update { it + productDetails.productDetailsList }
            }
        }

        private fun updateLocalBillingState(isPremium: Boolean) {
            // The watermark setting is the inverse of premium: shown for free users and hidden for
            // premium ones.
            MakeupCameraPref.setSettingShowWater(!isPremium)

            val dataCached = AppLocalDatasource.get(context)
            dataCached.setIsPurchase(isPremium)

            // nếu user đã mua pro, bỏ kích hoạt sale và xoá notification
            if(isPremium) {
                // Premium users leave the sale topic and lose pending sale reminders; non-premium
                // users are subscribed to the topic again.
                SaleManager.activeSaleWhenPurchaseFails = true
                CoreApplication.application.unSubscribeTopicSale()
                NotificationScheduler.cancelAllSaleReminders(context)
            } else {
                CoreApplication.application.subscribeToTopicSale()
            }
        }

        private fun clear() {
            _dataState.update { emptyList() }
        }

        companion object {
            /**
             * Volatile together with the double check in init means only one instance is created
             * even when init is called from several threads.
             */
            @Volatile
            private var instance: BillingManager? = null

            /**
             * Creates the shared instance; call once at application start.
             * */
            @JvmStatic
            fun init(context: Context) {
                if (instance == null) {
                    synchronized(BillingManager::class.java) {
                        if (instance == null) {
                            instance = BillingManager(context)
                        }
                    }
                }
            }

            /**
             * Returns the shared instance; [init] must have been called first.
             * */
            @JvmStatic
            fun get(): BillingManager {
                instance?.let {
                    return it
                }
                // get throws instead of returning null when init has not run yet.
                throw RuntimeException("You must init ConfigReposity at application before call get instance")
            }
        }
    }
