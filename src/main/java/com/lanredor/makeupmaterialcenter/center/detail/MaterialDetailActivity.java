/*
 * Shows a detail screen holding one of two fragments, chosen by the grid-style flag in a
 * parcelable extra, and closes itself when a ClassMatcher event arrives. onCreate registers the
 * event subscriber, reads the extra, wires the back button and then adds the fragment, and
 * onDestroy unregisters the subscriber. onNewIntent replaces the fragment only when the style flag
 * flips; otherwise it passes the new extra to the fragment already shown.
 */
package com.lanredor.makeupmaterialcenter.center.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.bratavel.app.BlinkHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class MaterialDetailActivity extends MTBaseActivity {

    /**
     * Kept as a field so the same instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    private FinishEventSubscriber subscriber = new FinishEventSubscriber();

    /**
     * Only the field for the current style is assigned by showFragment, so the other one can stay
     * null.
     */
    private MaterialDetailFragment  gridFragment;
    private MaterialDetailPagerFragment listFragment;

    private MaterialDetailExtra extra;

    public static Intent createIntent(Activity activity, MaterialDetailExtra extra) {
        Intent intent = new Intent(activity, MaterialDetailActivity.class);
        // This key must match the one read in initExtra and onNewIntent.
        intent.putExtra("MaterialDetailExtra", extra);
        return intent;
    }

    public static void start(Activity activity, MaterialDetailExtra extra, int requestCode) {
        activity.startActivityForResult(createIntent(activity, extra), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.material_detail_activity);
        EventBus.getDefault().register(subscriber);
        initExtra();
        initViews();
        showFragment();
    }

    private void initExtra() {
        MaterialDetailExtra extra = getIntent().getParcelableExtra("MaterialDetailExtra");
        // A missing extra falls back to a default object, so later reads of mGridStyle do not
        // dereference null.
        this.extra = extra == null ? new MaterialDetailExtra() : extra;
    }

    private void initViews() {
        useImmersiveMode(findViewById(BlinkHub.id.material_detail_ll));
        findViewById(BlinkHub.id.material_detail_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment's class name serves as its tag, so a fragment the FragmentManager restored
        // after recreation is found and reused instead of being created again.
        String name = extra.mGridStyle ? MaterialDetailFragment.class.getName() : MaterialDetailPagerFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(name);
        BaseDialogFragment target;
        if (extra.mGridStyle) {
            gridFragment = (MaterialDetailFragment) fragment;
            if (gridFragment == null) gridFragment = MaterialDetailFragment.newInstance(extra);
            target = gridFragment;
        } else {
            listFragment = (MaterialDetailPagerFragment) fragment;
            if (listFragment == null) listFragment = MaterialDetailPagerFragment.newInstance(extra);
            target = listFragment;
        }
        // commitAllowingStateLoss does not throw when called after the activity state was saved,
        // but the change may then be lost if that state is restored.
        fm.beginTransaction().replace(BlinkHub.id.material_detail_frag_fl, target, name).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent, here and later, returns it rather than the
        // launching one.
        setIntent(intent);
        MaterialDetailExtra extra = getIntent().getParcelableExtra("MaterialDetailExtra");
        MaterialDetailExtra target = extra == null ? new MaterialDetailExtra() : extra;
        // Compared before this.extra is overwritten; for example, old grid style true and new
        // false gives true, so the pager fragment replaces the grid one.
        boolean styleChanged = this.extra.mGridStyle != target.mGridStyle;
        this.extra = target;
        if (styleChanged) showFragment();
        else {
            // With an unchanged style, the matching fragment field was set by an earlier
            // showFragment call, so the new extra goes to that existing fragment.
            if (this.extra.mGridStyle) gridFragment.setExtra(this.extra);
            else listFragment.updateExtra(this.extra);
        }
    }

    private class FinishEventSubscriber {

        final MaterialDetailActivity activity = MaterialDetailActivity.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEvent(ClassMatcher classMatcher) {
            // Any ClassMatcher event finishes the activity, whatever the event holds.
            activity.finish();
        }
    }
}
