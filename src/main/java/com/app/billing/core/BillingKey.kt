/*
 * Declares the product IDs for the VIP month, year and lifetime tiers. Each tier has a full-price
 * ID plus sale30, sale40 and sale50 variants. The last constant is the action string for the
 * purchase-success broadcast and flow event.
 */
package com.app.billing.core

const val BLINK_VIP_MONTH: String = "blink.vip.month"
const val BLINK_VIP_MONTH_SALE_30: String = "blink.vip.month.sale30"
const val BLINK_VIP_MONTH_SALE_40: String = "blink.vip.month.sale40"
const val BLINK_VIP_MONTH_SALE_50: String = "blink.vip.month.sale50"

const val BLINK_VIP_YEAR: String = "blink.vip.year"
const val BLINK_VIP_YEAR_SALE_30: String = "blink.vip.year.sale30"
const val BLINK_VIP_YEAR_SALE_40: String = "blink.vip.year.sale40"
const val BLINK_VIP_YEAR_SALE_50: String = "blink.vip.year.sale50"

const val BLINK_VIP_LIFETIME: String = "blink.vip.lifetime"
const val BLINK_VIP_LIFETIME_SALE_30: String = "blink.vip.lifetime.sale30"
const val BLINK_VIP_LIFETIME_SALE_40: String = "blink.vip.lifetime.sale40"
const val BLINK_VIP_LIFETIME_SALE_50: String = "blink.vip.lifetime.sale50"

const val BILLING_EVENT_PURCHASE_SUCCESS: String = "BILLING_EVENT_PURCHASE_SUCCESS"
