/*
 * Screen for picking downloaded makeup materials and deleting them. The screen is grouped by
 * category, with a global select-all checkbox and a delete bar that shows the selected count.
 * MaterialManager builds the groups on an IO thread, and each group becomes a ManagerSection in a
 * 3-column grid. Section clicks, the global checkbox and EventBus theme events all end in
 * updateActivity or loadData, which rebind the grid and recompute the delete bar and the
 * select-all state. Deleting marks items in DeleteManager, asks for confirmation, then writes the
 * cleared items and categories and reloads. readIntentExtras must run before anything reads
 * materialManageExtra.
 */
package com.lanredor.makeupmaterialcenter.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.modular.event.FaceMakeupHolder;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupDownloadHelper;
import com.lanredor.mediation.MaterialCenterMediationActivity;
import com.bratavel.app.event.ThemeConcreteEvent;
import com.bratavel.app.event.ThemeEvent;
import com.bratavel.app.util.AppUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialManagerActivity extends MTBaseActivity {
    private RecyclerView recyclerView;
    /**
     * The groups currently shown. It is replaced as a whole by each successful load, and every
     * count and select-all computation walks it.
     */
    private final List<CategoryGroup> listModels = new ArrayList<>();
    private SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter;
    private LinearLayout llDelete;
    private TextView tvDelete;
    private CheckBox cbAllItem;
    private RelativeLayout rlBottom;
    private CompositeDisposable disposable;
    private MaterialManageExtra materialManageExtra;
    private View emptyView;

    private final EventBusReceiver eventBusReceiver = new EventBusReceiver();

    /**
     * Registered in onCreate and unregistered in onDestroy; both handlers run on the main thread.
     */
    private class EventBusReceiver {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent dVar) {
            // Event-driven reloads pass false, unlike the forced first load in onCreate.
            loadData(false);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeConcreteEvent eVar) {
            ThemeMakeupConcrete concrete = eVar.getThemeMakeupConcrete();
            // A concrete event triggers a reload only when it carries a concrete whose download
            // state is FINISH. Events with a null concrete, or any other state, are ignored.
            if (concrete != null && DownloadStateHelper.getDownloadState(concrete) == DownloadState.FINISH) {
                loadData(false);
            }
        }
    }

    /**
     * Applies the global checkbox value to every group and its items, then refreshes.
     * updateSelectAllCheck detaches this listener while it sets the box, so a programmatic update
     * does not re-apply state to every group.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        for (CategoryGroup model : listModels) {
            model.setAllChecked(cbAllItem.isChecked());
            model.applyCheckedToItems();
        }
        updateActivity();
    };

    private final ManagerSection.SectionItemListener sectionItemListener = new ManagerSection.SectionItemListener() {
        @Override
        public void onSelectCate(boolean isChecked) {
            updateActivity();
        }

        @Override
        public void onSelectItem(boolean isChecked) {
            updateActivity();
        }
    };

    private final View.OnClickListener deleteListener = (view) -> {
        // Returns early when isFastClick(300L) reports a rapid repeat tap.
        if (MTBaseActivity.isFastClick(300L)) {
            return;
        }

        int i = view.getId();
        // The delete bar is hidden before the dialog opens, and every item's delete mark is
        // recorded in DeleteManager. The dialog's cancel button brings the bar back; confirming
        // deletes.
        if (i == R.id.material_manage_del_rl) {
            setDeleteBarVisible(false);
            removeSelectedFromCache();
            showDeleteConfirm();
        } else if (i == R.id.btn_tip_empty) {
            if (materialManageExtra.mFromThemeMakeup) {
                MaterialCenterExtra extra = new MaterialCenterExtra();
                extra.mFrom = 2;
                extra.mOnlySupportReal = materialManageExtra.mOnlySupportReal;
                MaterialCenterMediationActivity.startCenterActivityForResult(this, extra, 1); 
            } else {
                finish();
            }
        }
    };

    static public void launch(Activity activity, MaterialManageExtra extra) {
        // A request code of -1 makes startActivityForResult behave like a plain start, with no
        // result delivered back.
        MaterialManagerActivity.launch(activity, extra, -1);
    }

    static public void launch(Activity activity, MaterialManageExtra extra, int requestCode) {
        Intent intent = new Intent(activity, MaterialManagerActivity.class);
        intent.putExtra("MaterialManageExtra", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchFromFragment(Fragment fragment, MaterialManageExtra extra, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MaterialManagerActivity.class);
        intent.putExtra("MaterialManageExtra", extra);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates the CompositeDisposable on first use, so onDestroy may find it still null.
     */
    private void subcribleDispose(Disposable d) {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        disposable.add(d);
    }

    private void initViews() {
        MDTopBarView topBarView = findViewById(R.id.header);
        topBarView.setOnLeftClickListener((view) -> finish());
        llDelete = findViewById(R.id.material_manage_del_rl);
        llDelete.setOnClickListener(deleteListener);
        tvDelete = findViewById(R.id.opt_del);
        cbAllItem = findViewById(R.id.check_all_cb);
        cbAllItem.setOnCheckedChangeListener(checkedChangeListener);
        recyclerView = findViewById(R.id.manager_rv);
        sectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows span all 3 columns, so each category starts on its own line. Every
                // other row takes one column.
                switch (sectionedRecyclerViewAdapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                        return 3;
                    default:
                        return 1; 
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    // Adds an extra bottom offset of calDimenDensity(..., 80) under the last
                    // adapter position only.
                    if (position == adapter.getItemCount() - 1) {
                        outRect.bottom = AppUtils.calDimenDensity(parent.getContext(), 80.0f);
                    }
                }
            }
        });
        recyclerView.setAdapter(sectionedRecyclerViewAdapter);
    }

    private void loadData(boolean isForce) {
        // Runs on the IO scheduler. A null or empty group list is turned into an error, so
        // onSuccess always receives at least one group, and "nothing to manage" goes through
        // onError to the empty view.
        SingleOnSubscribe<List<CategoryGroup>> singleOnSubscribe = (emitter) -> {
            try {
                List<CategoryGroup> listItem = MaterialManager.getInstance().buildGroups(isForce, materialManageExtra.mOnlySupportReal);
                if (listItem != null && !listItem.isEmpty()) {
                    emitter.onSuccess(listItem);
                } else {
                    emitter.onError(new Exception("Item not found!"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        };

        Single.create(singleOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CategoryGroup>>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showEmptyView(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each load's disposable is collected so onDestroy can stop pending
                        // callbacks.
                        subcribleDispose(d);
                    }

                    @Override
                    public void onSuccess(List<CategoryGroup> modelList) {
                        // All sections are rebuilt from the new groups rather than updated in
                        // place, and each new section gets the shared listener.
                        listModels.clear();
                        listModels.addAll(modelList);
                        sectionedRecyclerViewAdapter.removeAllSections();
                        for (CategoryGroup model : listModels) {
                            ManagerSection section = new ManagerSection(MaterialManagerActivity.this, model);
                            section.setSectionListener(sectionItemListener);
                            sectionedRecyclerViewAdapter.addSection(section);
                        }
                        showEmptyView(listModels.isEmpty());
                        updateActivity();
                    }
                });
    }

    private void readIntentExtras() {
        materialManageExtra = getIntent().getParcelableExtra("MaterialManageExtra");
        if (materialManageExtra == null) {
            materialManageExtra = new MaterialManageExtra();
        }
    }

    private void setDeleteBarVisible(boolean visible) {
        llDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Common refresh after any selection change: rebind every section, recount for the delete bar,
     * then resync the global checkbox.
     */
    private void updateActivity() {
        sectionedRecyclerViewAdapter.notifyDataSetChanged();
        showBottomMenu();
        updateSelectAllCheck();
    }

    private void updateSelectAllCheck() {
        // Starts true, so an empty listModels leaves the global box checked.
        boolean allChecked = true;
        for (CategoryGroup model : listModels) {
            if (!model.isAllChecked()) {
                allChecked = false;
                break;
            }
        }

        // The listener is detached around setChecked; otherwise the programmatic change would fire
        // checkedChangeListener and re-apply the value to every group.
        if (allChecked != cbAllItem.isChecked()) {
            cbAllItem.setOnCheckedChangeListener(null);
            cbAllItem.setChecked(allChecked);
            cbAllItem.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    private void showDeleteConfirm() {
        // Not cancelable, so only the two buttons close it. Confirming deletes and then posts the
        // result of DeleteManager.removeMarkedMakeups() wrapped in a FaceMakeupHolder.
        new AlertDialog.Builder(this)
                .setMessage(R.string.material_manage_del_multi_using_tip)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    deleteSelected();
                    EventBus.getDefault().post(new FaceMakeupHolder(DeleteManager.getInstance().removeMarkedMakeups()));
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    setDeleteBarVisible(true);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void deleteSelected() {
        ArrayList<ThemeMakeupCategory> listForDelete = new ArrayList<>();
        ArrayList<ThemeMakeupConcrete> listConcreteDelete = new ArrayList<>();
        for (CategoryGroup model : listModels) {
            // Both values are read before the loop below deselects items, so the later branches
            // see the selection as the user made it.
            boolean isAllChecked = model.isAllChecked();
            int checkedCount = model.getCheckedCount();
            if (isAllChecked){
                model.setAllChecked(false);
            }

            List<SelectableConcrete> items = model.getItems();
            for (SelectableConcrete item : items) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    // Each selected item is deselected, has its download state reset, and has its
                    // concrete queued to be written back through ThemeConcreteRepo.
                    item.resetDownloadState();
                    listConcreteDelete.add(item.getConcrete());
                }
            }
            ThemeMakeupCategory category = model.getCategory();
            // A category is queued only when the whole group was checked and mOnlySupportReal is
            // set.
            if (isAllChecked  && materialManageExtra.mOnlySupportReal ) {
                // The category counts as deleted only when none of its concretes is still downloaded
                boolean hasFinished = false;
                for (ThemeMakeupConcrete concrete : category.getConcreteList()) {
                    DownloadState ds = DownloadStateHelper.getDownloadState(concrete);
                    if (ds == DownloadState.FINISH) {
                        hasFinished = true;
                        break;
                    }
                }
                if (!hasFinished) {
                    category.setIsDownloaded(false);
                    listForDelete.add(category);
                }
            }

            // Any group with at least one checked item resets its category to INIT with finish
            // animation state 0, unless that category is currently DOWNLOADING.
            if (checkedCount > 0) {
                DownloadState downloadState = category.getDownloadState();
                if (downloadState != DownloadState.DOWNLOADING) {
                    category.setDownloadState(DownloadState.INIT);
                    category.setFinishAnimState(0);
                }
            }
        }

        removeConcreteFiles(listConcreteDelete);
        boolean isDeleteSuccess = deleteCategories(listForDelete);
        // When saving the categories returns false or throws, a ThemeEvent is posted. This screen
        // also subscribes to ThemeEvent, so that can trigger a further reload on top of the one
        // that follows.
        if (!isDeleteSuccess) {
            EventBus.getDefault().post(new ThemeEvent());
        }
        loadData(false);
    }

    /**
     * Writes the given concretes with insertOrReplaceAll; exceptions are printed and swallowed.
     */
    private void removeConcreteFiles(ArrayList<ThemeMakeupConcrete> concreteArray) {
        try {
            ThemeConcreteRepo.insertOrReplaceAll(concreteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns saveCategories' result, or false if it throws.
     */
    private boolean deleteCategories(ArrayList<ThemeMakeupCategory> categories) {
        try {
            return ThemeMakeupDownloadHelper.saveCategories(categories);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void removeSelectedFromCache() {
        for (CategoryGroup model : listModels) {
            List<SelectableConcrete> items = model.getItems();
            for (SelectableConcrete item : items) {
                // Called for every item, selected or not; DeleteManager decides from each item
                // what to mark.
                DeleteManager.getInstance().updateDeleteMark(item);
            }
        }
    }

    public void showBottomMenu() { 
        // Sums checked items over all groups. For example, groups with 2 and 3 checked give "5" in
        // the material_manage_del format; 0 hides the bar and restores the plain label.
        int countSelected = 0;
        for (CategoryGroup model : listModels) {
            countSelected += model.getCheckedCount();
        }
        if (countSelected == 0) {
            tvDelete.setText(getString(R.string.material_manage_del_normal));
            setDeleteBarVisible(false);
        } else {
            setDeleteBarVisible(true);
            tvDelete.setText(String.format(getResources().getString(R.string.material_manage_del), countSelected));
        }
    }

    private void showEmptyView(boolean isShow) {
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        // The empty view is looked up and wired once, on first use, and later calls only toggle
        // its visibility.
        if (emptyView == null) {
            emptyView = findViewById(R.id.empty_view);
            emptyView.findViewById(R.id.btn_tip_empty).setOnClickListener(deleteListener);
            TextView tvTip = emptyView.findViewById(R.id.tv_tip_empty);
            tvTip.setText(getString(R.string.material_manage_empty_tip));
        }
        emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Adds the slide-down exit transition only when the screen was opened from the theme
        // makeup flow.
        if (materialManageExtra.mFromThemeMakeup) {
            ActivityTransitions.finishSlideDown(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the material center started from the empty view; its OK result is
        // passed through unchanged to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_manager_activity);
        // Extras are read before the views and the load because the click handlers and the loader
        // use materialManageExtra. DeleteManager is reset and given the face makeups before the
        // first, forced load.
        EventBus.getDefault().register(eventBusReceiver);
        readIntentExtras();
        initViews();
        DeleteManager.getInstance().reset();
        DeleteManager.getInstance().setFaceMakeups(materialManageExtra.mFaceMakeupList);
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventBusReceiver);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
