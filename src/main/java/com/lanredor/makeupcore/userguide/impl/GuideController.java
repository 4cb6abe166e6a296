/*
 * Drives a step-by-step guide over an activity's views by attaching a translucent mask layout to a
 * root view and, for each step, adding one tip view per target plus the hole and highlight data.
 * start defers attaching to a posted runnable, showStep advances the sequence and rebuilds the
 * layout's children, and clicks on the mask either dismiss or advance. dismiss detaches the mask,
 * undoes any wrapper built around a non-FrameLayout root, resets the sequence and notifies the
 * listener. The showing flag is shared by these paths, so late or repeated calls do nothing.
 */
package com.lanredor.makeupcore.userguide.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanredor.makeupcore.userguide.base.DismissListener;
import com.lanredor.makeupcore.userguide.base.GuideStarter;
import com.lanredor.makeupcore.userguide.base.Sequence;
import com.lanredor.makeupcore.userguide.base.Step;
import com.lanredor.makeupcore.userguide.base.StepListener;
import com.lanredor.makeupcore.userguide.base.Target;
import com.lanredor.makeupcore.userguide.util.ViewBounds;
import com.lanredor.makeupcore.userguide.layout.GuideInfo;
import com.lanredor.makeupcore.userguide.layout.UserGuideLayout;
import com.bratavel.app.BlinkHub;

import java.util.List;

/**
 * 指导者
 */
public class GuideController implements GuideStarter {

    /**
     * 父视图
     */
    private ViewGroup rootView;

    /**
     * Notified at the end of dismiss, only when an overlay layout had been created.
     */
    private DismissListener dismissListener;

    /**
     * Gets the sequence index after each step's views are added.
     */
    private StepListener stepListener;

    /**
     * 引导布局
     */
    private UserGuideLayout layout;

    private MaskStyle style;

    private boolean cancelable = true;

    private Sequence sequence;

    /**
     * True from start until dismiss; it guards the posted runnable and makes dismiss run once.
     */
    private boolean showing;

    public GuideController(ViewGroup rootView, MaskStyle style, Sequence sequence) {
        this.rootView = rootView;
        this.style = style;
        this.sequence = sequence;
    }

    /**
     * With touchable set, a layout already under the root with the shared id is reused and given
     * that id; otherwise a fresh layout is made each time.
     */
    private UserGuideLayout createLayout(boolean touchable) {
        if (rootView == null) return null;
        UserGuideLayout layout;
        if (touchable) {
            View view = rootView.findViewById(BlinkHub.id.user_guide_layout);
            if (view instanceof UserGuideLayout) {
                layout = (UserGuideLayout) view;
            } else {
                layout = new UserGuideLayout(rootView.getContext());
            }
            layout.setId(BlinkHub.id.user_guide_layout);
        } else {
            layout = new UserGuideLayout(rootView.getContext());
        }
        layout.setMaskColor(style.maskColor);
        layout.setOnClickListener(new ClickListener());
        return layout;
    }

    @Override
    public void start() {
        if (rootView == null) return;
        showing = true;
        final GuideController controller = this;
        // Posting defers the work until the root's message queue runs it, so showing is already
        // true and a dismiss called meanwhile cancels it.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Dismissed before this ran, so nothing is attached.
                if (!showing) return;
                // Without a style nothing is attached, and showing is cleared so a later dismiss
                // does nothing.
                if (style != null) {
                    layout = controller.createLayout(controller.style.touchable);

                    if (rootView instanceof FrameLayout) {
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                        // A reused layout may already be attached, so it is added only when it has
                        // no parent; -1 means match parent.
                        if (layout != null && (ViewGroup) layout.getParent() == null) {
                            rootView.addView(layout, params);
                        }
                    } else {
                        // 根视图不是 FrameLayout 时，用 FrameLayout 包裹后再叠加引导层
                        FrameLayout parent = new FrameLayout(rootView.getContext());
                        // The wrapper takes the root's place and layout params in the old parent,
                        // then holds the root and the mask, both filling it, with the mask on top.
                        ViewGroup originParent = (ViewGroup) rootView.getParent();
                        originParent.removeView(rootView);
                        originParent.addView(parent, rootView.getLayoutParams());
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                        parent.addView(rootView, params);
                        parent.addView(layout, params);
                    }
                    controller.showStep();
                } else {
                    showing = false;
                }
            }
        });
    }

    /**
     * Each call consumes one step; a missing sequence, no further step, or a step without targets
     * ends the guide through dismiss.
     */
    public void showStep() {
        if (sequence == null) {
            dismiss();
            return;
        }
        if (!sequence.hasNext()) {
            dismiss();
            return;
        }
        Step step = sequence.next();
        if (step == null || step.getTargets() == null || step.getTargets().size() <= 0) {
            dismiss();
            return;
        }
        removeLayoutViews();
        List<Target> targets = step.getTargets();
        for (Target target : targets) {
            if (target == null) continue;

            View firstTargetView = target.getView();
            // A target given only by id is looked up under the root view.
            if (firstTargetView == null) firstTargetView = rootView.findViewById(target.getViewId());
            Rect holeRect = ViewBounds.getWindowRect(firstTargetView, cancelable);
            Rect rect = holeRect;

            // With a second target, the hole stays on the first view while targetRect comes from
            // the second one.
            if (target.hasSecondTarget()) {
                View secondTargetView = target.getSecondView();
                if (secondTargetView == null) secondTargetView = rootView.findViewById(target.getSecondViewId());
                rect = ViewBounds.getWindowRect(secondTargetView, cancelable);
            }

            GuideInfo info = new GuideInfo();
            info.holeRect = holeRect;
            info.targetRect = rect;
            info.drawer = target.getHighlight();
            // Targets without their own highlight get a rounded-rectangle one.
            if (info.drawer == null) info.drawer = new RoundRectHighlight();

            // -2 is wrap content; gravity and margins place the tip view within the layout.
            UserGuideLayout.LayoutParams lp = new UserGuideLayout.LayoutParams(-2, -2);
            lp.gravity = target.getGravity();
            lp.leftMargin = target.getLeftMargin();
            lp.topMargin = target.getTopMargin();
            lp.rightMargin = target.getRightMargin();
            lp.bottomMargin = target.getBottomMargin();

            View tipView = target.createView(LayoutInflater.from(rootView.getContext()));
            layout.addGuide(tipView, lp, info);
        }
        // The reported index is the one just consumed, so with StepSequence the first step reports
        // 0.
        if (stepListener != null) stepListener.onStep(sequence.getIndex());
    }

    private void removeLayoutViews() {
        if (layout != null) layout.removeAllViews();
    }

    /**
     * The flag blocks repeated calls; without a layout only the flag is cleared.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (layout != null) {
            ViewGroup parent = (ViewGroup) layout.getParent();
            parent.removeView(layout);
            // Puts the root back in the wrapper's place when start wrapped it.
            if (parent != rootView && rootView.getParent() == parent) {
                // The wrapper's layout params are the root's originals, so the root goes back at
                // the wrapper's index with them.
                ViewGroup originParent = (ViewGroup) parent.getParent();
                int index = originParent.indexOfChild(parent);
                originParent.removeView(parent);
                parent.removeView(rootView);
                originParent.addView(rootView, index, parent.getLayoutParams());
            }
            layout = null;
            if (sequence != null) sequence.reset();
            if (dismissListener != null) dismissListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With dismissOnClick, any click on the mask closes the guide; otherwise it advances,
            // and the click after the last step dismisses through showStep.
            if (style.dismissOnClick) {
                dismiss();
            } else {
                showStep();
            }
        }
    }

    /**
     * Collects settings and steps; setRootViewId must come before addTargets, which ignores
     * targets while no root is set.
     */
    public static class Builder {

        private Sequence sequence;
        private ViewGroup rootView;
        private Activity activity;
        private int maskColor = 0xB3000000;
        private boolean dismissOnClick = true;
        private boolean cancelable = true;
        private boolean touchable = true;
        private DismissListener dismissListener;
        private StepListener stepListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRootViewId(int id) {
            if (activity == null) return this;
            // Zero or negative ids fall back to the activity's content view.
            if (id <= 0) id = android.R.id.content;
            rootView = (ViewGroup) activity.findViewById(id);
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder addTargets(Target... targets) {
            if (activity == null || rootView == null) return this;
            if (targets == null || targets.length <= 0) return this;
            // Each call becomes one step holding all its non-null targets, e.g. addTargets(a, b)
            // then addTargets(c) gives two steps.
            Step step = new TargetStep();
            for (Target target : targets) {
                if (target != null) step.addTarget(target);
            }
            if (sequence == null) sequence = new StepSequence();
            sequence.addStep(step);
            return this;
        }

        public GuideController build() {
            // With no targets added, the sequence stays null, so the built guide dismisses as soon
            // as its first step is shown.
            MaskStyle style = new MaskStyle(maskColor, dismissOnClick, touchable);
            GuideController controller = new GuideController(rootView, style, sequence);
            controller.stepListener = stepListener;
            controller.dismissListener = dismissListener;
            controller.cancelable = cancelable;
            return controller;
        }

    }

}
