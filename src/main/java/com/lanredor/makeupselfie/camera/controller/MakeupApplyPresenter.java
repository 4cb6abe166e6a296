/*
 * Runs the apply step of a makeup session or a material manager off the main thread and reports
 * back to the camera listener. Each request builds a new task and submits it to the executor from
 * ExecutorUtil. Before the work the task calls onApplyStart, then it runs applyMakeup or
 * applyToEditor in the background. Afterwards it calls onApplyEnd and, when a result exists, the
 * matching selection callback. Each task holds only its one input, and nothing here orders or
 * cancels earlier requests.
 */
package com.lanredor.makeupselfie.camera.controller;

import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.session.MakeupSession;

public class MakeupApplyPresenter extends BasePresenter<CameraCallbacks.CameraListener> {

    public MakeupApplyPresenter(CameraCallbacks.CameraListener view) {
        super(view);
    }

    /**
     * A new task is started on every call and a running one is not cancelled, so an earlier
     * apply's callbacks can arrive after this one's.
     */
    public void applyConcrete(MakeupSession concrete) {
        new ConcreteTask(this, concrete).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    public void applyMaterial(SelfieMakeupManager material) {
        new MaterialTask(this, material).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * The session is handed in on the caller's side, used by applyMakeup in the background, and
     * read again in post-execute, where getResult is checked only after applyMakeup has run.
     */
    private static class ConcreteTask extends WeakAsyncTask<MakeupApplyPresenter, Void, Void, Void> {
        private MakeupSession concrete;

        ConcreteTask(MakeupApplyPresenter target, MakeupSession concrete) {
            super(target);
            this.concrete = concrete;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            this.concrete.applyMakeup();
            return null;
        }

        @Override
        protected void onTargetPreExecute(MakeupApplyPresenter target) {
            super.onTargetPreExecute(target);
            // This pairs with the onApplyEnd in post-execute, which brackets the apply with
            // startRender and stopRender.
            target.getView().onApplyStart();
        }

        @Override
        protected void onTargetPostExecute(MakeupApplyPresenter target, Void aVoid) {
            CameraCallbacks.CameraListener listener = target.getView();
            // The view can be gone by now. When it is present, onApplyEnd is always called, and
            // selection is forwarded only if the apply left a result.
            if (listener != null) {
                listener.onApplyEnd();
                if (concrete.getResult() != null) {
                    listener.onConcreteSelected(concrete);
                }
            }
        }
    }

    /**
     * Follows the same pattern as ConcreteTask, except that getApplyResult decides whether
     * onMaterialSelected follows onApplyEnd.
     */
    private static class MaterialTask extends WeakAsyncTask<MakeupApplyPresenter, Void, Void, Void> {
        private SelfieMakeupManager material;

        MaterialTask(MakeupApplyPresenter target, SelfieMakeupManager material) {
            super(target);
            this.material = material;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            this.material.applyToEditor();
            return null;
        }

        @Override
        protected void onTargetPreExecute(MakeupApplyPresenter target) {
            super.onTargetPreExecute(target);
            target.getView().onApplyStart();
        }

        @Override
        protected void onTargetPostExecute(MakeupApplyPresenter target, Void aVoid) {
            CameraCallbacks.CameraListener listener = target.getView();
            if (listener != null) {
                listener.onApplyEnd();
                if (this.material.getApplyResult() != null) {
                    listener.onMaterialSelected(this.material);
                }
            }
        }
    }
}
