/*
 * Base screen for beauty editing that takes the shared bitmap from the BitmapHolder when created,
 * builds its dialogs, and routes UI work through a handler keyed by message codes. Subclasses post
 * codes to show or hide the wait dialog, the face identify dialog and its result, and a timed
 * loading panel. Leaving goes through confirmExit, which may ask first when there are unsaved
 * changes, and then exitActivity, which picks the route back by how the screen was opened. finish
 * frees the bitmaps and deletes the mask directory.
 */
package com.lanredor.makeupsenior;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.modular.event.ExitEvent;
import com.lanredor.makeupcore.modular.extra.BeautyCommonExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.SoundEffectPlayer;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.widget.FaceIdentifyDialog;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.processing.HairMaskPaths;
import com.bratavel.app.BlinkHub;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BeautyMakeupCommonActivity extends MTBaseActivity {

	protected FaceIdentifyDialog faceIdentifyDialog;
	protected ProgressDialog waitDialog;
	protected CommonAlertDialog alertDialog;

	/**
	 * Never assigned in this class, so it must be set before isFromOtherApp or needsResult runs.
	 */
	protected BeautyCommonExtra extra;

	/**
	 * 控头顶Loading界面
	 */
	protected ImageView loadingView;

	protected AnimationDrawable animationDrawable;

	protected BitmapHolder bitmapHolder = null;
	protected Bitmap bitmap;
	protected Bitmap cachedBitmap = null;
	/**
	 * Counts edits; a positive value together with warnOnExit makes confirmExit ask before
	 * leaving.
	 */
	protected int changeCount = 0;

	protected boolean isDirty = false;
	protected boolean isLoading = false;
	protected int selectedIndex = -1;
	protected boolean warnOnExit = true;    //true-如果不保存返回的话弹出提示的对话框
	protected boolean enableAnimation = true;
	/**
	 * The handler keeps only a weak reference, so pending messages do not keep a destroyed
	 * activity alive.
	 */
	protected ActivityHandler handler = new ActivityHandler(this);

	private SoundEffectPlayer soundPlayer = null;

	private void showBottomMenu() {
		faceIdentifyDialog = new FaceIdentifyDialog(this, BlinkHub.style.FaceDialog);

		faceIdentifyDialog.setCancelable(false);
		faceIdentifyDialog.setCanceledOnTouchOutside(false);

		waitDialog = new ProgressDialog.Builder(this).setCancelable(false).setTheme(BlinkHub.style.FaceDialog).setCanceledOnTouchOutside(false).createDialog(3, 0);
	}

	static void hideLoadingFromHandler(BeautyMakeupCommonActivity activity) {
		activity.hideBeautyPanel();
	}

	private void hideLoading() {
		AppModuleRouter.startMainActivity(this);
		ActivityTransitions.finishSlideRight(this);
	}

	static void showLoadingFromHandler(BeautyMakeupCommonActivity activity) {
		activity.showBeautyPanel();
	}

	private void showBeautyPanel() {
		if (loadingView == null) {
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		if (animationDrawable != null) {
			loadingView.setBackgroundDrawable(animationDrawable);
			animationDrawable.start();
		}
		// The sound plays only while the activity is not paused and the camera setting allows it.
		// soundPlayer is created in onCreate, so this must run after that.
		if (!isPaused && CameraSettings.isBeautySound()) {
			soundPlayer.play();
		}
		// message 2 hides the panel again
		handler.sendEmptyMessageDelayed(2, 2000L);
	}

	private void hideBeautyPanel() {

		if (loadingView != null) {
			loadingView.setBackgroundDrawable(null);
			loadingView.setVisibility(View.GONE);
			if (animationDrawable != null) {
				animationDrawable.stop();
				animationDrawable = null;
			}
		}

	}

	/**
	 * needsResult implies isFromOtherApp, so it has to be tested first. A caller waiting for a
	 * result just gets finish with a fade. Another app that expects no result gets an ExitEvent
	 * broadcast and the main activity opened.
	 */
	public void exitActivity() {
		if (needsResult()) {
			finish();
			ActivityTransitions.fadeTransition(this);
		} else if (isFromOtherApp()) {
			EventBus.getDefault().post(new ExitEvent());
			hideLoading();
			finish();
		} else {
			finish();
		}
	}

	protected boolean isFromOtherApp() {
		return extra.mFromOtherAppExtra.mFromOtherApp;
	}

	protected boolean needsResult() {
		return isFromOtherApp() && extra.mFromOtherAppExtra.mFromOtherAppNeedResult;
	}

	protected void updateProgress(int state) {
		if (faceIdentifyDialog != null && faceIdentifyDialog.isShowing()) {
			faceIdentifyDialog.showResult(state);
		}
	}

	/**
	 * Calls super.finish first and then frees memory: the editor cache, both bitmap fields, and
	 * the holder's bitmap. Because cachedBitmap is set to null before releaseEditBitmap runs, any
	 * non-null bitmap still in the holder is removed from it and recycled.
	 */
	@Override
	public void finish() {
		super.finish();
		EditorBitmapCache.getInstance().recycle();
		BitmapUtil.recycleBitmap(cachedBitmap);
		BitmapUtil.recycleBitmap(bitmap);
		cachedBitmap = null;
		bitmap = null;
		releaseEditBitmap();
		FileUtils.deleteFile(new File(HairMaskPaths.getMaskDir()), false);
	}

	protected void confirmExit() {
		if (warnOnExit && changeCount > 0) {
			BeautyMakeupCommonActivity activity = this;
			// The dialog is built once and reused on later exits. Its positive button exits and
			// its negative button has no listener.
			if (alertDialog == null) {
				alertDialog = new CommonAlertDialog.Builder(this)
						.setCancelable(false)
						.setMessage(BlinkHub.string.makeup_unsave_tip)
						.setMessageTextSize(17.0F)
						.setPositiveButton(BlinkHub.string.sure, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.exitActivity();
							}
						})
						.setNegativeButton(BlinkHub.string.cancel, null)
						.create();
			}
			alertDialog.show();
		} else {
			exitActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation from saved state, warn that data was lost, open the main activity and
		// finish; the setup below still runs.
		if (savedInstanceState != null) {
			ToastUtils.showToast(BlinkHub.string.data_lost);
			AppModuleRouter.startMainActivity(this);
			finish();
		}
		showBottomMenu();

		bitmapHolder = BitmapHolder.getInstance();
		bitmap = bitmapHolder.getBitmap();
		cachedBitmap = bitmap;
		soundPlayer = new SoundEffectPlayer(BlinkHub.raw.beauty);
	}

	@Override
	protected void onDestroy() {
		// Pending messages are removed first, so a delayed message such as the panel hide posted
		// two seconds after showing is not handled during or after teardown.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
		if (faceIdentifyDialog != null) {
			faceIdentifyDialog.stopIdentify();
			faceIdentifyDialog.dismiss();
			faceIdentifyDialog = null;
		}

		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}

		if (soundPlayer != null) {
			soundPlayer.release();
		}

		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}

	}

	/**
	 * Recycles the holder's bitmap only when it is a different object from cachedBitmap, so the
	 * bitmap loaded in onCreate is not recycled here while cachedBitmap still refers to it.
	 */
	protected void releaseEditBitmap() {
		if (bitmapHolder != null) {
			Bitmap bitmap = bitmapHolder.getBitmap();
			if (bitmap != cachedBitmap) {
				bitmapHolder.setBitmap(null);
				BitmapUtil.recycleBitmap(bitmap);
			}
		}
	}

	protected void showProgressDialog() {
		if (faceIdentifyDialog != null) {
			faceIdentifyDialog.show();
		}
	}

	protected void hideProgressDialog() {
		if (faceIdentifyDialog != null) {
			faceIdentifyDialog.dismiss();
		}
	}

	protected void showWaitDialog() {
		// Skips the wait dialog while the face identify dialog is on screen, so this call does not
		// stack one dialog over the other.
		if (faceIdentifyDialog != null && faceIdentifyDialog.isShowing()) {
			return;
		}
		if (waitDialog != null) {
			waitDialog.show();
		}
	}

	protected void hideWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	protected static class ActivityHandler extends Handler {

		private final WeakReference<BeautyMakeupCommonActivity> activityRef;

		private ActivityHandler(BeautyMakeupCommonActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BeautyMakeupCommonActivity activity = activityRef.get();
			if (activity == null)
				return;
			int state;
			// Codes 17 and 18 show and hide the wait dialog, 9 and 2 show and hide the loading
			// panel, 5 and 8 show and hide the face identify dialog, and 6 and 7 pass it a success
			// or failure state. Any other code is ignored.
			switch (msg.what) {
				case 17:
					activity.showWaitDialog();
					return;
				case 18:
					activity.hideWaitDialog();
					return;
				case 2:
					hideLoadingFromHandler(activity);
					return;
				case 9:
					showLoadingFromHandler(activity);
					return;
				case 5:
					activity.showProgressDialog();
					return;
				case 6:
					state = FaceIdentifyDialog.STATE_SUCCESS;
					break;
				case 7:
					state = FaceIdentifyDialog.STATE_FAILURE;
					break;
				case 8:
					activity.hideProgressDialog();
					return;
				default:
					return;
			}
			// Reached only from codes 6 and 7; the result is shown only if the face identify
			// dialog is showing.
			activity.updateProgress(state);
		}
	}
}
