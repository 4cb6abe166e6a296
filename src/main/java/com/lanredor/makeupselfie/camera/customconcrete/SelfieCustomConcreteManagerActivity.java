/*
 * Shows every saved custom concrete in a four-column grid where the user marks items and deletes
 * them after a confirmation dialog. onCreate builds the views and starts LoadConcretesTask, whose
 * doInBackground reads the store and whose post-execute step hands the wrapped items to
 * setConcretes and refreshDeleteState. Selection lives in the SelectableConcrete wrappers. Taps,
 * select-all and deletion each change those flags, redraw the grid and call refreshDeleteState to
 * update the counter, the delete bar and the select-all button. Any deletion sets a flag, so
 * onDestroy posts an EmptyPlaceholder event on EventBus.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupeditor.material.thememakeup.model.EmptyPlaceholder;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfieCustomConcreteManagerActivity extends MTBaseActivity {
    private LinearLayout deleteLayout;
    private TextView deleteCountView;
    private LinearLayout checkAllLayout;
    private Button checkAllButton;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Declared before the adapter so that it is already set when the adapter's initializer on the
     * next line receives it. The class only changes this list in place and never reassigns it.
     */
    private List<SelectableConcrete> concretes = new ArrayList<>();
    private ConcreteAdapter adapter = new ConcreteAdapter(concretes);
    private CommonAlertDialog deleteDialog;
    private LoadConcretesTask loadTask;
    /**
     * deleteSelected sets this, and onDestroy reads it to decide whether to post the change event.
     */
    private boolean changed;
    private int from;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is dropped when the inherited isFastClick(300L) check returns true.
            if (isFastClick(300L)) return;
            int id = v.getId();
            if (id == BlinkHub.id.manager_check_all_btn) toggleCheckAll();
            else if (id == BlinkHub.id.manager_delete_ll) showDeleteDialog();
        }
    };

    private BindingRecyclerAdapter.OnItemClickListener createItemClickListener() {
        return new BindingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isFastClick(300L)) return;
                // The position indexes the same list that was given to the adapter.
                SelectableConcrete concrete = concretes.get(position);
                // Flips only this item and redraws its row, then recounts. The counter is
                // recomputed on each change rather than tracked incrementally.
                concrete.setSelected(!concrete.isSelected());
                adapter.notifyItemChanged(position);
                refreshDeleteState();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.selfie_custom_concrete_manager_activity);
        if (getIntent() != null) {
            // If the extra is missing, from is set to 0; if there is no intent at all, it keeps
            // its default of 0.
            from = getIntent().getIntExtra("from", 0);
        }
        initViews();
        // Loading starts after initViews because the post-execute step touches the empty view, the
        // bars and the grid.
        loadTask = new LoadConcretesTask(this);
        loadTask.executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private void initViews() {
        MDTopBarView topBar = (MDTopBarView) findViewById(BlinkHub.id.top_bar);
        applyImmersiveMode(topBar, false, true);
        topBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteLayout = (LinearLayout) findViewById(BlinkHub.id.manager_delete_ll);
        deleteLayout.setOnClickListener(clickListener);
        deleteCountView = (TextView) findViewById(BlinkHub.id.manager_delete_count_tv);

        checkAllLayout = (LinearLayout) findViewById(BlinkHub.id.manager_check_all_ll);
        checkAllButton = (Button) findViewById(BlinkHub.id.manager_check_all_btn);
        checkAllButton.setOnClickListener(clickListener);

        emptyView = findViewById(BlinkHub.id.empty_tv);

        recyclerView = (RecyclerView) findViewById(BlinkHub.id.manager_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // On the next line, change animations are turned off so that a toggled item redraws
        // without a cross-fade.
        adapter.setOnItemClickListener(createItemClickListener());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    private void setConcretes(List<SelectableConcrete> concretes) {
        // deleteSelected passes this same list back in. Skipping clear and addAll in that case
        // matters, because clearing would empty the source before it could be copied.
        if (this.concretes != concretes) {
            this.concretes.clear();
            if (!ListUtil.isEmpty(concretes)) {
                this.concretes.addAll(concretes);
            }
            adapter.notifyDataSetChanged();
        }
        // Either the empty message or the grid with its delete and select-all bars is visible,
        // never both.
        if (this.concretes.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            checkAllLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            checkAllLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recounts the selected items on each call. For example, 4 items with 2 marked give the
     * counted delete text, an enabled delete bar and an unselected select-all button. Marking all
     * 4 selects that button. With 0 marked, the plain text shows and the delete bar is disabled.
     */
    private void refreshDeleteState() {
        int count = 0;
        for (SelectableConcrete concrete : concretes) {
            if (concrete.isSelected()) {
                count++;
            }
        }
        boolean enable;
        boolean checkAll;
        String text;
        if (count > 0) {
            text = getString(BlinkHub.string.material_manage_del, count);
            enable = true;
            checkAll = count == concretes.size();
        } else {
            text = getString(BlinkHub.string.material_manage_del_normal);
            enable = false;
            checkAll = false;
        }
        checkAllButton.setSelected(checkAll);
        deleteCountView.setText(text);
        deleteLayout.setEnabled(enable);
    }

    private void toggleCheckAll() {
        // The select-all button's selected state, kept by refreshDeleteState, tells whether every
        // item is currently marked. A press then either clears every mark or sets all of them.
        if (checkAllButton.isSelected()) {
            for (SelectableConcrete concrete : concretes) {
                concrete.setSelected(false);
            }
        } else {
            for (SelectableConcrete concrete : concretes) {
                concrete.setSelected(true);
            }
        }
        // Any row may have changed, so the whole grid is redrawn before recounting.
        adapter.notifyDataSetChanged();
        refreshDeleteState();
    }

    private void showDeleteDialog() {
        // The dialog is built once, as not cancelable, and reused on later presses. The positive
        // button deletes, and the negative button has no listener of its own.
        if (deleteDialog == null) {
            deleteDialog = new CommonAlertDialog.Builder(this)
                .setCancelable(false).setMessage(BlinkHub.string.selfie_custom_concrete_manager_delete_tip)
                .setPositiveButton(BlinkHub.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                }).setNegativeButton(BlinkHub.string.cancel, null).create();
        }
        deleteDialog.show();
    }

    private void deleteSelected() {
        List<CustomMakeupConcrete> deleteList = new ArrayList<>();
        // The iterator's remove takes items out during the loop without a
        // ConcurrentModificationException, while each wrapped concrete is collected for the store.
        Iterator<SelectableConcrete> iterator = concretes.iterator();
        while (iterator.hasNext()) {
            SelectableConcrete item = iterator.next();
            if (item.isSelected()) {
                iterator.remove();
                deleteList.add(item.getConcrete());
            }
        }
        // Items leave the store first, and then the grid is redrawn. setConcretes, given the same
        // list, then only switches the empty-view state, and refreshDeleteState resets the counter
        // because no marked items remain.
        CustomMakeupStore.deleteAll(deleteList);
        adapter.notifyDataSetChanged();
        setConcretes(concretes);
        refreshDeleteState();
        changed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load that is still running is cancelled, with interruption allowed.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        if (deleteDialog != null) {
            // Dismissed here so the dialog does not stay open after the activity is destroyed.
            deleteDialog.dismiss();
        }
        if (changed) {
            // Posted only when something was deleted on this screen.
            EventBus.getDefault().post(new EmptyPlaceholder());
        }
    }

    private class ConcreteAdapter extends BindingRecyclerAdapter<SelectableConcrete> {
        ConcreteAdapter(List<SelectableConcrete> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.selfie_custom_concrete_manager_item;
        }

        @Override
        public void bindView(final ItemViewCache item, int position,
            final SelectableConcrete concrete) {
            // Only the check mark and the name are bound; rows show no thumbnail or download
            // state.
            item.getItemView().setTag(concrete.getConcrete().getConcreteId());
            ImageView selectedView = (ImageView) item.findView(BlinkHub.id.selected_iv);
            selectedView.setVisibility(concrete.isSelected() ? View.VISIBLE : View.GONE);
            item.setText(BlinkHub.id.name_tv, concrete.getConcrete().getName());
        }
    }

    /**
     * The class is static, so it holds no implicit reference to the activity. The activity is
     * passed to the WeakAsyncTask constructor and handed back as the target in
     * onTargetPostExecute.
     */
    private static class LoadConcretesTask extends
        WeakAsyncTask<SelfieCustomConcreteManagerActivity, Void, Integer, List<SelectableConcrete>> {
        LoadConcretesTask(SelfieCustomConcreteManagerActivity tTarget) {
            super(tTarget);
        }

        protected List<SelectableConcrete> loadConcretes(Void... params) {
            List<SelectableConcrete> concretes = new ArrayList<>();
            // Each stored concrete is wrapped unselected, in the order loadAll returns them.
            for (CustomMakeupConcrete concrete : CustomMakeupStore.loadAll()) {
                SelectableConcrete selectable = new SelectableConcrete(concrete);
                concretes.add(selectable);
            }
            return concretes;
        }

        @Override
        protected List<SelectableConcrete> doInBackground(Void... params) {
            return loadConcretes(params);
        }

        @Override
        protected void onTargetPostExecute(SelfieCustomConcreteManagerActivity target,
            List<SelectableConcrete> concretes) {
            // setConcretes copies the list into the activity's own list and switches the empty
            // view. refreshDeleteState then sets the initial counter text and the disabled delete
            // bar.
            target.setConcretes(concretes);
            target.refreshDeleteState();
        }
    }
}
