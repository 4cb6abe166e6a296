/*
 * Base activity that sets its context language, tracks pause and first-resume state, owns one
 * lazily built loading dialog and offers a process-wide click throttle. attachBaseContext uses the
 * language code stored under "blink_lang_code", or the default code when none is stored. onDestroy
 * dismisses the dialog if it is showing.
 */
package com.lanredor.makeupcore.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.NoOpLogger;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.renrofen.language.BaseContextWrapper;
import com.renrofen.language.LanguageHandle;

public abstract class MTBaseActivity extends AppCompatActivity
{
	/**
	 * Shared by every activity instance through isFastClick, which reads and updates it under the
	 * class lock.
	 */
	private static long lastClickTime;
	protected boolean isPaused;
	public boolean isFirstResume = true;
	protected ProgressDialog loadingDialog;

	/**
	 * Does nothing in this class; useImmersiveMode calls it with the navigation bar hidden and
	 * fullscreen off.
	 */
	public void applyImmersiveMode(View view ,boolean hideNavigationbar,boolean fullscreen)
	{

	}



	// Logs once the message queue becomes idle after onPause
	private void showBottomMenu() {
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				Debug.error("Debug_MTBaseActivity", "queueIdle after onPause:" + MTBaseActivity.this);
				// Returning false removes the handler after its first run, so each pause logs at
				// most once.
				return false;
			}
		});
	}

	protected void attachBaseContext(Context base) {
		Context wrap = BaseContextWrapper.wrap(base, AppBlinkLocalDatasource.getInstance()
				.getString("blink_lang_code", LanguageHandle.INSTANCE.getDefaultLangCode()));
		super.attachBaseContext(wrap);
	}

	public void dismissLoadingDialog()
	{
		if(loadingDialog != null)
		{
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return super.dispatchKeyEvent(event);
	}

	public void onFirstResume()
	{
	}

	/**
	 * Returns true when fewer than paramLong milliseconds have passed since the previous call from
	 * any activity, and records the current time either way, e.g. calls at 1000 and 1300 ms with
	 * paramLong 500 give true for the second.
	 */
	public static boolean isFastClick(long paramLong)
	{
		synchronized (MTBaseActivity.class)
		{
			boolean bool = System.currentTimeMillis() - lastClickTime < paramLong;
			lastClickTime = System.currentTimeMillis();
			return bool;
		}
	}

	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
		// Resets the shared notch flag so it no longer reads as checked after the configuration
		// changes.
		NotchScreenCompat.notchChecked = false;
	}
	public void showCancelableLoading() {
		showLoadingDialog(false, true);
	}

	/**
	 * Builds the dialog once and reuses it; a call while it is showing changes nothing, and an
	 * exception from showing is logged as a warning instead of thrown.
	 */
	public void showLoadingDialog(boolean canceledOnTouchOutside, boolean cancelable) {
		if (loadingDialog == null) loadingDialog = new ProgressDialog.Builder(this).build();
		try {
			if (!loadingDialog.isShowing()) {
				loadingDialog.setCancelable(cancelable);
				loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
				loadingDialog.show();
			}
		} catch (Exception e) {
			Debug.warning(e);
		}
	}
	public void showNetworkError() {
		BlinkHub.toast(getString(BlinkHub.string.error_network));
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected void onDestroy()
	{
		super.onDestroy();
		dismissLoadingDialog();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.isPaused = true;
		// Only tester configurations register the idle logger.
		if (AppConfig.isForTester()) showBottomMenu();
	}

	protected void onResume()
	{
		super.onResume();
		isPaused = false;
		// isFirstResume is cleared after the hook returns, so the hook runs on this instance's
		// first resume only.
		if (isFirstResume)
		{
			onFirstResume();
			isFirstResume = false;
		}
		NoOpLogger.log(getClass().getSimpleName());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void useImmersiveMode(View view) {

		applyImmersiveMode(view,true,false);
	}




}
