/*
 * Runs an AsyncTask that references its target only weakly, so the task does not keep the target
 * alive. Results and cancellation reach the onTarget hooks only while the target is still
 * reachable.
 */
package com.lanredor.makeupcore.util;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Target, Params, Progress, Result>
		extends AsyncTask<Params, Progress, Result> {

	private WeakReference<Target> targetRef;

	public WeakAsyncTask(Target t) {
		// A null target leaves targetRef null, and then the post-execute and cancel hooks are
		// never called.
		if (t != null) {
			targetRef = new WeakReference<>(t);
		}

	}

	protected void onTargetPreExecute(Target t) {
	}

	/**
	 * Called on the main thread with the live target, only after the finishing and detached checks
	 * pass.
	 */
	protected abstract void onTargetPostExecute(Target t, Result result);

	protected void onTargetCancelled(Target t) {
	}

	@Override
	protected void onCancelled() {
		if (targetRef == null) {
			return;
		}
		Target t = targetRef.get();
		if (t == null) {
			return;
		}
		onTargetCancelled(t);
	}

	@Override
	protected void onPostExecute(Result result) {
		if (targetRef == null) {
			return;
		}
		Target t = targetRef.get();
		if (t == null) {
			return;
		}
		// Results are dropped for a finishing Activity or a detached Fragment. onCancelled applies
		// no such check.
		if ((t instanceof Activity) && ((Activity) t).isFinishing()) {
			return;
		}
		if ((t instanceof Fragment) && ((Fragment) t).isDetached()) {
			return;
		}
		onTargetPostExecute(t, result);
	}

	@Override
	protected void onPreExecute() {
		// The pre-execute hook receives null when no target was given or it has already been
		// collected, so overrides must accept null.
		onTargetPreExecute(targetRef != null ? targetRef.get() : null);
	}

}
