/*
 * View that shows a sale countdown. On attach it asks SaleManager whether a sale is running and
 * for how long. It then drives a one-second CountDownTimer that writes the remaining time into the
 * bound text view. It hides itself when there is no sale or the time runs out, and cancels the
 * timer on detach.
 */
package com.renrofen.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.sale.SaleManager;
import com.app.sale.SaleType;
import com.lanredor.app.databinding.ViewSaleCountdownBinding;

public class CountDownComponent extends FrameLayout {
    private final ViewSaleCountdownBinding binding;
    private CountDownTimer count;

    public CountDownComponent(@NonNull Context context) {
        this(context, null);
    }

    public CountDownComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewSaleCountdownBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds: 90061000 ms gives "1d 01 : 01 :
     * 01", and the day part is left out when it is zero.
     */
    private static String convertCountDownTime(long totalTime){
        final long days = totalTime / (1000 * 60 * 60 * 24);
        totalTime -= days * (1000 * 60 * 60 * 24);

        final long hours = totalTime / (1000 * 60 * 60);
        totalTime -= hours * (1000 * 60 * 60);

        final long min = totalTime / (1000 * 60);
        totalTime -= min * (1000 * 60);

        final long seconds = totalTime / (1000);

        StringBuilder sb = new StringBuilder();
        if(days > 0){
            sb.append(days).append("d ");
        }

        sb.append(String.format("%02d : %02d : %02d", hours, min, seconds));
        return sb.toString();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a sale the view is hidden, not removed, so it keeps its space in the layout.
        if (SaleManager.INSTANCE.getSaleType() != SaleType.NO_SALE) {
            long countDownTime = SaleManager.INSTANCE.getTimeUntilFinish();
            run(countDownTime);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    public void run(long countDownTime) {
        // Cancels any running timer so two timers never write to the same text.
        if (null != count) {
            count.cancel();
        }
        // Zero or negative time hides the view and starts no timer.
        if (countDownTime <= 0) {
            setVisibility(INVISIBLE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Ticks once per second; the first text appears on the first tick after start.
        count = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding == null) {
                    count.cancel();
                    return;
                }
                binding.tvCountdownEvent.setText(convertCountDownTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Hides the view when time runs out; the last shown text stays in place.
                setVisibility(INVISIBLE);

            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep running while the view is off screen; reattaching
        // starts a fresh one.
        if (null != count) {
            count.cancel();
        }
        super.onDetachedFromWindow();
    }
}
