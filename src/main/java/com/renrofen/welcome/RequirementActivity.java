/*
 * Gates entry to the main flow behind storage, camera and microphone access. onCreate goes
 * straight to MainActivity when all four checks already pass. Otherwise the accept button either
 * shows an interstitial and moves to onboarding, or asks for the missing permissions. Results come
 * back through onRequestPermissionsResult, which records a never-ask-again outcome in isOnNoAsk so
 * the next tap shows a dialog leading to app settings. onResume picks the flow up again when the
 * user returns from there with openSetting set.
 */
package com.renrofen.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityRequirementBinding;
import com.lanredor.library.util.FileStoreHelper;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.MainActivity;
import com.renrofen.onboarding.OnBoardingActivity;

import permissions.dispatcher.PermissionUtils;

public class RequirementActivity extends BaseActivityViewBinding<ActivityRequirementBinding> {
	private static final int REQUEST_PERMISSIONS_CODE = 0;
	/**
	 * Android 13 and later ask for READ_MEDIA_IMAGES in place of the two external-storage
	 * permissions, matching the split in hasReadPermissions.
	 */
	private static final String[] LIST_PERMISSION_REQUIRE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
			new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.CAMERA,
			} : new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.CAMERA,
			};


	/**
	 * Set only when the settings screen is opened from the dialog, so onResume acts solely on the
	 * return from there and not on every resume.
	 */
	private boolean openSetting = false;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdsTracking.logEvent("Permission_Show");

		// Already fully allowed: go to MainActivity with no ad and close this screen so Back does
		// not return to it.
		if (hasReadPermissions() && FileStoreHelper.isAllowWriteFile() && hasCameraPermissions() && hasRecordPermissions()) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}

		binding.btnAccept.setOnClickListener(view -> {
			AdsTracking.logEvent("Permission_Allow_Click");

			if (hasReadPermissions() && FileStoreHelper.isAllowWriteFile() && hasCameraPermissions() && hasRecordPermissions()) {
				// The next screen opens only in the callback passed to show, after the ad slot is
				// reloaded.
				InterstitialAdsManager.getInstance()
						.show(this, "Onboard_Interstitial", () -> {
							InterstitialAdsManager.getInstance().reloadAds(this, "Onboard_Interstitial");
							openNextScreen();
						});
			} else {
				requestAppPermissions();
			}
		});
	}

	private void openNextScreen() {
		OnBoardingActivity.openActivity(this);
	}

	@Override
	protected int bindingLayout() {
		return R.layout.activity_requirement;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (openSetting) {
			if (hasReadPermissions() && FileStoreHelper.isAllowWriteFile() && hasCameraPermissions() && hasRecordPermissions()) {
				// Cleared first so a later resume does not show the ad and open onboarding again.
				openSetting = false;

				AdsTracking.logEvent("Permission_Allow_Success");

				InterstitialAdsManager.getInstance()
						.show(this, "Onboard_Interstitial", () -> {
							InterstitialAdsManager.getInstance().reloadAds(this, "Onboard_Interstitial");
							openNextScreen();
						});
			}
		}

	}

	private void requestAppPermissions() {
		// After a never-ask-again result the system request no longer prompts, so the settings
		// dialog is shown instead.
		if (isOnNoAsk) {
			showDialogPermissionSettings();
			return;
		}
		startRequestPermission(this);
	}

	private void showDialogPermissionSettings() {
		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(R.string.permission_message)
				.setNegativeButton(R.string.cancel, (di, i) -> {
					di.dismiss();
					finish();
				})
				.setPositiveButton(R.string.ok, (di, i) -> {
					di.dismiss();
					openSetting = true;
					AppUtils.goAppSetting(this);
				})
				.create()
				.show();
	}


	private boolean hasReadPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
					== PackageManager.PERMISSION_GRANTED;
		}

		return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED;
	}

	private boolean hasRecordPermissions() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
				== PackageManager.PERMISSION_GRANTED;
	}

	private boolean hasCameraPermissions() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Chooses in requestAppPermissions between the system prompt and the settings dialog; written
	 * only by the two result handlers below.
	 */
	private boolean isOnNoAsk = false;


	void onDeniedPermission() {
		AdsTracking.logEvent("Permission_Allow_Fail");
		isOnNoAsk = false;
	}

	void onNeverAskPermission() {
		AdsTracking.logEvent("Permission_Allow_Fail");
		isOnNoAsk = true;
	}

	private static void startRequestPermission(RequirementActivity target) {
		ActivityCompat.requestPermissions(target, LIST_PERMISSION_REQUIRE, REQUEST_PERMISSIONS_CODE);
	}

	// No rationale to show any more means the user chose not to be asked again.
	private static void onRequestPermissionsResult(RequirementActivity target, int requestCode) {
		// Reached only when request code 0 came back and at least one of the four checks still
		// fails.
		if (requestCode == REQUEST_PERMISSIONS_CODE && !(target.hasReadPermissions() && FileStoreHelper.isAllowWriteFile()
				&& target.hasCameraPermissions() && target.hasRecordPermissions())) {
			if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LIST_PERMISSION_REQUIRE)) {
				target.onNeverAskPermission();
			} else {
				target.onDeniedPermission();
			}
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		onRequestPermissionsResult(this, requestCode);

		// Granted from the system dialog: log success and open onboarding once the ad callback
		// runs.
		if (hasReadPermissions() && FileStoreHelper.isAllowWriteFile() && hasCameraPermissions() && hasRecordPermissions()) {
			AdsTracking.logEvent("Permission_Allow_Success");
			InterstitialAdsManager.getInstance().show(this, "Onboard_Interstitial", this::openNextScreen);
		}
	}
}
