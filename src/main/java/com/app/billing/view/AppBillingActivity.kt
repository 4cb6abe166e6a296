/*
 * Shows a premium screen with yearly, monthly and lifetime offers, drawing prices, sale markers
 * and the selected offer from the view model's uiState flow. A successful purchase event from the
 * view model closes the screen. The companion holds process-wide state for two entry points. open
 * starts the screen unless the device is offline or already purchased. openInter rate-limits
 * showings and stores a close callback that exit runs once and then clears. Offer clicks only
 * change the selection in the view model; the call-to-action button asks it to start the purchase.
 */
package com.app.billing.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.app.gone
import com.app.hideSystemUI
import com.app.launchAndRepeatStarted
import com.app.onClick
import com.app.same
import com.app.strikeThru
import com.app.visible
import com.lanredor.app.R
import com.lanredor.app.databinding.ActivityAppBillingBinding
import com.bratavel.app.util.AppLocalDatasource
import com.bratavel.app.util.AppUtils
import com.renrofen.BaseActivityViewBinding
import com.renrofen.PolicyPresentActivity

class AppBillingActivity : BaseActivityViewBinding<ActivityAppBillingBinding>() {
    private val viewModel: PremiumViewModel by viewModels()

    companion object {
        // Shared by every instance. Set only by openInter and run, then cleared, by exit, so each
        // openInter callback fires at most once.
        private var closeCallback: (() -> Unit)? = null

        // Time in epoch milliseconds of the last openInter launch; with canDisplayInter it decides
        // whether the next openInter call shows the screen.
        private var lastDisplayInter = 0L
        private var canDisplayInter = true

        @JvmStatic
        fun open(context: Context) {
            if (!AppUtils.isConnected(context)) {
                Toast.makeText(context, R.string.error_network_please_check, Toast.LENGTH_SHORT).show()
                return
            }
            if (AppLocalDatasource.get(context).isPurchased()) {
                Toast.makeText(context, context.getString(R.string.restore_message_success), Toast.LENGTH_SHORT).show()
            } else {
                context.startActivity(
                    Intent(context, AppBillingActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        // Every path either runs onClose at once or hands it to exit. For example, after a launch
        // at t=0, a call at t=30000 is within the minute and is skipped. A call at t=70000 re-arms
        // and shows the screen.
        fun openInter(context: Context, onClose: () -> Unit) {
            val currentTime = System.currentTimeMillis()
            // Allow the screen again once a minute has passed since it was last shown
            if (!canDisplayInter && (currentTime - lastDisplayInter) > 60000) {
                canDisplayInter = true
            }
            // A skipped call sets the flag back to true, so the call right after a skip shows the
            // screen again even inside the minute.
            if (!canDisplayInter) {
                canDisplayInter = true
                onClose.invoke()
                return
            }
            if (!AppUtils.isConnected(context)) {
                Toast.makeText(context, R.string.error_network_please_check, Toast.LENGTH_SHORT).show()
                onClose.invoke()
                return
            }
            // Stored before the launch so exit can find it; canDisplayInter and the timestamp
            // start the one-minute window.
            closeCallback = onClose
            canDisplayInter = false
            lastDisplayInter = System.currentTimeMillis()
            context.startActivity(Intent(context, AppBillingActivity::class.java))
        }
    }

    override fun bindingLayout(): Int {
        return R.layout.activity_app_billing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUI(this)
        // One lambda renders every emitted state; the other watches purchase events and closes the
        // screen on the success event.
        launchAndRepeatStarted(
            { viewModel.uiState.collect { renderUI(it) } },
            {
                viewModel.purchaseEvent.collect {
                    if (it.same("BILLING_EVENT_PURCHASE_SUCCESS")) {
                        exit()
                    }
                }
            }
        )
        binding.btnOffer1.onClick {
            // Reads the state current at click time to get the product id; the new selection comes
            // back through uiState.
            viewModel.selectItem(viewModel.uiState.value.yearlyOffer.billingProductId)
        }
        binding.itemOffer2.onClick {
            viewModel.selectItem(viewModel.uiState.value.monthlyOffer.billingProductId)
        }
        binding.btnOffer3.onClick {
            viewModel.selectItem(viewModel.uiState.value.lifeTimeOffer.billingProductId)
        }
        binding.btnPolicy.onClick {
            PolicyPresentActivity.open(this, PolicyPresentActivity.Type.POLICY)
        }
        binding.btnTerm.onClick {
            PolicyPresentActivity.open(this, PolicyPresentActivity.Type.TERM)
        }
        binding.btnCta.onClick {
            viewModel.startPurchase(this)
        }
        binding.btnClose.onClick {
            exit()
        }
        // Set once here because renderUI only replaces the text of these views.
        binding.tvPrice1NoSale.strikeThru()
        binding.tvPrice2NoSale.strikeThru()
        binding.tvPrice3NoSale.strikeThru()
    }

    /**
     * Runs for each emitted state and overwrites every price, background and colour, so no view
     * keeps values from an older state.
     */
    private fun renderUI(uiState: BillingUIState) {
        binding.tvPrice1.text = uiState.yearlyOffer.directSalePrice
        binding.tvPrice2.text = uiState.monthlyOffer.directSalePrice
        binding.tvPrice3.text = uiState.lifeTimeOffer.directSalePrice

        binding.tvPrice1NoSale.text = uiState.yearlyOffer.nonPromotionalPrice
        binding.tvPrice2NoSale.text = uiState.monthlyOffer.nonPromotionalPrice
        binding.tvPrice3NoSale.text = uiState.lifeTimeOffer.nonPromotionalPrice

        binding.btnOffer1.setBackgroundResource(getOfferBackground(uiState.yearlyOffer.isSelected))
        binding.itemOffer2.setBackgroundResource(getOfferBackground(uiState.monthlyOffer.isSelected))
        binding.btnOffer3.setBackgroundResource(getOfferBackground(uiState.lifeTimeOffer.isSelected))
        binding.tvPrice1.setTextColor(getTextColor(uiState.yearlyOffer.isSelected))
        binding.tvPrice2.setTextColor(getTextColor(uiState.monthlyOffer.isSelected))
        binding.tvPrice3.setTextColor(getTextColor(uiState.lifeTimeOffer.isSelected))

        // The marker and all three struck prices appear only when salePercent is above zero.
        binding.ivMarkerSale.apply {
            if (uiState.salePercent > 0) visible() else gone()
        }
        binding.tvPrice1NoSale.apply {
            if (uiState.salePercent > 0) visible() else gone()
        }
        binding.tvPrice2NoSale.apply {
            if (uiState.salePercent > 0) visible() else gone()
        }
        binding.tvPrice3NoSale.apply {
            if (uiState.salePercent > 0) visible() else gone()
        }

        // Only 30, 40 and 50 change the marker image. Any other positive value keeps whatever
        // image the view already shows.
        if (uiState.salePercent == 30) {
            binding.ivMarkerSale.setImageResource(R.drawable.ic_marker_sale_30)
        }
        if (uiState.salePercent == 40) {
            binding.ivMarkerSale.setImageResource(R.drawable.ic_marker_sale_40)
        }
        if (uiState.salePercent == 50) {
            binding.ivMarkerSale.setImageResource(R.drawable.ic_marker_sale_50)
        }

        // With no selected offer, the detail text is hidden and the rest is skipped.
        val selectedItem = uiState.offerData.firstOrNull { it.isSelected }
        if (selectedItem == null) {
            binding.tvDetail.gone()
            return
        } else {
            binding.tvDetail.visible()
        }
        // The lifetime offer gets a fixed description. Other offers get a formatted text with the
        // price and billing period.
        if (selectedItem == uiState.lifeTimeOffer) {
            binding.tvDetail.setText(R.string.premium_cta_desc_1)
        } else {
            val rawText = getString(
                R.string.premium_cta_desc_2,
                selectedItem.directSalePrice,
                selectedItem.billingPeriod,
                selectedItem.billingPeriod,
            )
            val spanText = SpannableStringBuilder(rawText)
            // Spans cover the first occurrence of the price in the formatted text. If "$9.99"
            // starts at index 10, it is bold and coloured over 10..15.
            val indexFirst = rawText.indexOf(selectedItem.directSalePrice)
            val indexLast = indexFirst + selectedItem.directSalePrice.length
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                indexFirst,
                indexLast,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText.setSpan(
                ForegroundColorSpan(Color.parseColor("#01EDFE")),
                indexFirst,
                indexLast,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvDetail.text = spanText
        }
    }

    @DrawableRes
    private fun getOfferBackground(isSelected: Boolean): Int {
        return if (isSelected) {
            R.drawable.bg_premium_offer_price_select
        } else {
            R.drawable.bg_premium_offer_price
        }
    }

    @ColorInt
    private fun getTextColor(isSelected: Boolean): Int {
        return Color.parseColor(
            if (isSelected) {
                "#00E1FF"
            } else {
                "#ffffff"
            }
        )
    }

    /**
     * Finishes first, then runs and clears the stored callback, so a repeated exit does not run it
     * twice.
     */
    fun exit() {
        finish()
        closeCallback?.invoke()
        closeCallback = null
    }

    /**
     * Back goes through exit so an openInter caller is still notified.
     */
    override fun onBackPressed() {
        exit()
    }
}
