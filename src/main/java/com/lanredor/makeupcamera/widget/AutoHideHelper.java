/*
 * Shows a view with a fade-in, keeps it visible for a set time, then fades it out and sets it
 * GONE. Every state change goes through a Handler bound to the main looper that holds the helper
 * only weakly. show() queues message 0, which fades the view in (or only restarts the timer if it
 * is already showing) and schedules message 1 after delayMillis. Message 1 starts the fade-out,
 * whose end listener hides the view. hide() drops every queued message and runnable before hiding
 * the view at once, so a pending fade-out cannot fire afterwards.
 */
package com.lanredor.makeupcamera.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class AutoHideHelper {

	/**
	 * Handler，用于切换显示状况
	 */
	private AutoHideHandler hideHandler;
	/**
	 * 显示持续时间，之后开始消失动画
	 */
	private long delayMillis;
	/**
	 * 操作的目标
	 */
	private View target;
	/**
	 * 显示出现动画
	 */
	private Animation fadeInAnimation;
	/**
	 * 显示消失动画
	 */
	private Animation fadeOutAnimation;

	/**
	 * 构造函数，默认显示时间2000ms
	 * @param target 目标View
	 */
	public AutoHideHelper(View target) {
		this(target, 2000);
	}

	/**
	 * 构造函数
	 * @param target 目标View
	 * @param delayMillis 显示时长
	 */
	public AutoHideHelper(View target, long delayMillis) {
		this.target = target;
		// A zero or negative delay falls back to the default, so 0 or -5 both become 2000 ms.
		this.delayMillis = delayMillis > 0 ? delayMillis : 2000;

		fadeInAnimation = AnimationUtils.loadAnimation(target.getContext(), android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(target.getContext(), android.R.anim.fade_out);
		final AutoHideHelper helper = this;
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (getTarget(helper) != null) {
					// The view is hidden only when the fade-out actually ends; a fade-in started
					// over it replaces it, so this never runs for an interrupted fade.
					getTarget(helper).setVisibility(View.GONE);
				}
			}
		});
		// Created after both animations exist, because the handler reads them back when its
		// messages run.
		hideHandler = new AutoHideHandler(this);
		// Starting hidden means the first show() takes the fade-in branch of message 0.
		target.setVisibility(View.GONE);
	}

	public void show() {
		hideHandler.sendEmptyMessage(0);
	}

	public void showWithText(final String label) {
		// Posted before show() queues its message, so the text is set on the main thread before
		// the view appears.
		hideHandler.post(new Runnable() {
			@Override
			public void run() {
				if (target instanceof TextView) {
					((TextView) target).setText(label);
				}
			}
		});
		show();
	}

	public void hide() {
		// A null token removes every message and runnable, including a scheduled fade-out and any
		// queued show or text change.
		hideHandler.removeCallbacksAndMessages(null);
		hideHandler.post(new Runnable() {
			@Override
			public void run() {
				target.clearAnimation();
				target.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Handler对象，使用弱引用
	 */
	private static class AutoHideHandler extends Handler {
		/**
		 * 目标对象的弱引用
		 */
		private WeakReference<AutoHideHelper> ownerRef;

		/**
		 * 构造函数
		 * @param helper AutoHideHelper对象
		 */
		public AutoHideHandler(AutoHideHelper helper) {
			// Bound to the main looper so the view calls in handleMessage run on the UI thread
			// whichever thread calls show() or hide().
			super(Looper.getMainLooper());
			ownerRef = new WeakReference<AutoHideHelper>(helper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (ownerRef == null || ownerRef.get() == null)
				return;
			View target = getTarget(ownerRef.get());
			switch (msg.what) {
			case 0: {
				// A repeated show while visible only restarts the timer and does not replay the
				// fade-in. During the fade-out the fade-in replaces it, so its end listener never
				// hides the view.
				if (target.getVisibility() == View.VISIBLE && target.getAnimation() != getFadeOutAnimation(ownerRef.get())) {
					// 已在显示，取消待执行的消失，重新计时
					removeMessages(1);
				} else {
					target.setVisibility(View.VISIBLE);
					// 出现动画
					target.startAnimation(getFadeInAnimation(ownerRef.get()));
				}
				// Every show reschedules the fade-out: with a 2000 ms delay, shows at 0 ms and
				// 1500 ms start the fade-out at 3500 ms.
				sendEmptyMessageDelayed(1, getDelayMillis(ownerRef.get()));
			}
			break;
			case 1: {
				// 开始消失动画
				target.startAnimation(getFadeOutAnimation(ownerRef.get()));
			}
			break;
			}
		}
	}

	private static Animation getFadeOutAnimation(AutoHideHelper autoHideHelper) {
		return autoHideHelper.fadeOutAnimation;
	}

	private static long getDelayMillis(AutoHideHelper autoHideHelper) {
		return autoHideHelper.delayMillis;
	}

	private static Animation getFadeInAnimation(AutoHideHelper autoHideHelper) {
		return autoHideHelper.fadeInAnimation;
	}

	private static View getTarget(AutoHideHelper autoHideHelper) {
		return autoHideHelper.target;
	}

}
