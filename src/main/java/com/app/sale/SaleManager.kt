/*
 * Decides which discount the user is offered, tracks a 24-hour sale window and shows the sale
 * popup. init runs at app start and records first-open time, open count and last-open time in
 * ConfigRepository. If the previous window has expired, it opens a new one and schedules a
 * reminder. getSaleType combines purchase state, open count, days since first open and calendar
 * day into a SaleType, and displaySaleDialog shows it at most once per day.
 */
package com.app.sale

import android.app.Activity
import android.app.Application

import com.app.createDialog
import com.app.gone
import com.app.invisible
import com.app.onClick
import com.app.showFullScreenDialog
import com.app.visible
import com.app.billing.view.AppBillingActivity
import com.app.config.ConfigRepository
import com.lanredor.app.R
import com.lanredor.app.databinding.LayoutPopupSaleBinding
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.CoreApplication

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.max

object SaleManager {

    /**
     * Resolved on every access, so ConfigRepository.init must have run before any method here is
     * called.
     */
    private val appConfig: ConfigRepository
        get() = ConfigRepository.get()
    private const val SALE_DURATION = 24 * 60 * 60 * 1000
    private const val SALE_REMINDER_HOURS_BEFORE_END = 2L
    /**
     * Read only by getSaleType past day 10, where it grants SALE30 on days that no other rule
     * covers.
     */
    var activeSaleWhenPurchaseFails: Boolean = false
    /**
     * One-shot override of displaySaleDialog's daily limit, cleared by the next popup shown.
     */
    var displayPopupSaleOnFirstOpen: Boolean = false

    fun init(application: Application) {
        if (appConfig.firstTimeOpenApp < 0) {
            appConfig.firstTimeOpenApp = System.currentTimeMillis()
        }
        // Incremented before getSaleType runs below, so the first launch sees a count of 1 and
        // gets SALE30.
        appConfig.countOpenApp += 1
        appConfig.lastAppOpenTimestamp = System.currentTimeMillis()
        // The day's sale window opens at the first app open after the last window closed; a
        // reminder goes out shortly before it ends.
        if (getTimeUntilFinish() <= 0) {
            // The start is stored before getSaleType so the 24-hour check inside it passes for the
            // new window. The reminder delay is 24 - 2 = 22 hours, two hours before the window
            // closes.
            appConfig.timeActiveSale = System.currentTimeMillis()
            val saleType = getSaleType()
            if (saleType != SaleType.NO_SALE) {
                NotificationScheduler.scheduleSaleReminder(
                    application,
                    application.getString(R.string.sale_reminder_title),
                    application.getString(R.string.sale_reminder_content, "${saleType.percent}%"),
                    TimeUnit.MILLISECONDS.toHours(SALE_DURATION.toLong()) - SALE_REMINDER_HOURS_BEFORE_END
                )
            }
        }
        // Schedule the background workers and create channel
        NotificationScheduler.scheduleDailyWorker(application)
        NotificationHelper.createNotificationChannel(application)
    }

    fun getDayFromFirstOpenApp(): Int {
        // One-based: 36 hours after first open, toDays gives 1, so this returns day 2.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - appConfig.firstTimeOpenApp)
            .toInt() + 1
    }

    /**
     * Rules apply in order. A purchase disables sales, the first launch always gets SALE30, later
     * launches on day 1 get none, and nothing applies outside the current 24-hour window. After
     * that, day 2 gives 50%, day 3 none, and days 4 to 10 alternate: even days 30%, odd days 50%.
     */
    fun getSaleType(): SaleType {
        if (AppLocalDatasource.get(CoreApplication.instance).isPurchased()) return SaleType.NO_SALE
        if (appConfig.countOpenApp == 1) {
            return SaleType.SALE30
        }

        val dayFromFirstOpenApp = getDayFromFirstOpenApp()
        if (dayFromFirstOpenApp == 1) {
            return SaleType.NO_SALE
        }

        val currentTime = System.currentTimeMillis()
        // A sale counts only within 24 hours after timeActiveSale, which init sets when it opens
        // the day's window.
        if (currentTime - appConfig.timeActiveSale > SALE_DURATION) {
            return SaleType.NO_SALE
        }

        return when {
            dayFromFirstOpenApp == 2 -> {
                SaleType.SALE50
            }

            dayFromFirstOpenApp == 3 -> {
                SaleType.NO_SALE
            }

            dayFromFirstOpenApp in 4..10 -> {
                if (dayFromFirstOpenApp % 2 == 0) {
                    SaleType.SALE30
                } else {
                    SaleType.SALE50
                }
            }

            else -> {
                // Past day 10, the 1st and 15th of the month give 50%. Otherwise days 12-13 give
                // 30% and days 14-17 give 40%, while day 11 and day 18 onward fall back to the
                // purchase-failure flag.
                val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                if (day == 1 || day == 15) {
                    SaleType.SALE50
                } else {
                    when {
                        dayFromFirstOpenApp - 10 in 2..3 -> {
                            SaleType.SALE30
                        }

                        dayFromFirstOpenApp - 10 in 4..7 -> {
                            SaleType.SALE40
                        }

                        activeSaleWhenPurchaseFails -> {
                            SaleType.SALE30
                        }

                        else -> {
                            SaleType.NO_SALE
                        }
                    }
                }
            }
        }
    }

    fun getTimeUntilFinish(): Long {
        val currentTime = System.currentTimeMillis()
        val timeSinceSaleStarted = currentTime - appConfig.timeActiveSale
        // Example: a window opened 20 hours ago leaves 4 hours in milliseconds. Past 24 hours, or
        // with the 0 default, the result clamps to 0 and init opens a new window.
        val timeRemaining = SALE_DURATION - timeSinceSaleStarted
        return max(timeRemaining, 0L)
    }

    fun displaySaleDialog(activity: Activity): Boolean {
        val now = System.currentTimeMillis()
        // Counts elapsed 24-hour periods, not calendar days; the 0 default makes the first check
        // true.
        val isPopupDay =
            TimeUnit.MILLISECONDS.toDays(now - appConfig.lastDisplayPopupSaleTimestamp) >= 1
        if (isPopupDay || displayPopupSaleOnFirstOpen) {
            displayPopupSaleOnFirstOpen = false
            // Recorded before the dialog is built, so the next popup waits a full day even if this
            // one is dismissed at once.
            appConfig.lastDisplayPopupSaleTimestamp = now

            val dialog = activity.createDialog()
            val binding = LayoutPopupSaleBinding.inflate(activity.layoutInflater)
            val saleType = getSaleType()
            when (saleType) {
                SaleType.NO_SALE -> {
                    binding.ivBackground2.setImageResource(R.drawable.dialog_banner_sale)
                }

                SaleType.SALE30 -> binding.ivBackground.setImageResource(R.drawable.dialog_banner_sale_30)
                SaleType.SALE40 -> binding.ivBackground.setImageResource(R.drawable.dialog_banner_sale_40)
                SaleType.SALE50 -> binding.ivBackground.setImageResource(R.drawable.dialog_banner_sale_50)
            }
            // Without a sale, only the generic banner shows, and tapping it opens billing in place
            // of the hidden CTA button.
            if (saleType == SaleType.NO_SALE) {
                binding.ivBackground2.visible()
                binding.ivBackground.invisible()
                binding.btnCta.gone()
                binding.tvMessage.gone()
            } else {
                binding.ivBackground2.gone()
                binding.ivBackground.visible()
                binding.btnCta.visible()
                binding.tvMessage.visible()
            }
            binding.btnClose.onClick {
                dialog.dismiss()
            }
            binding.btnCta.onClick {
                dialog.dismiss()
                AppBillingActivity.open(activity)
            }
            binding.ivBackground2.onClick {
                dialog.dismiss()
                AppBillingActivity.open(activity)
            }
            binding.tvMessage.text = activity.getString(R.string.dialog_iap_sale_message, "${saleType.percent}%")
            dialog.setContentView(binding.root)
            dialog.showFullScreenDialog()
            return true
        }
        return false
    }
}
