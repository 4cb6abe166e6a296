/*
 * Builds a modal dialog from one inflated layout with an optional title, an optional message, a
 * list of PermissionBean rows and up to three buttons. Callers set values on Builder, then
 * create() inflates the layout, fills or hides each part, wires the buttons and applies the cancel
 * flags. The button and row click handlers read the Builder's fields when tapped, so listeners and
 * dismiss flags are looked up at click time, not copied at build time. A second, check-capable
 * list path lives in setupRecyclerView and CheckableItemAdapter. There, CheckType decides whether
 * rows carry no check, one moving check or independent checks.
 */
package com.lanredor.makeup.startup.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.camera.R;
import com.lanredor.makeup.startup.bean.PermissionBean;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.dialog.BaseDialog;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;

import java.util.Arrays;
import java.util.List;

public class PermissionAlertDialog extends BaseDialog {

    public PermissionAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        // Any exception thrown while showing the window is printed and dropped, so callers of
        // show() never receive it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the tapped row and its resulting state. In SINGLE mode the state is always true, in
     * NONE mode always false, and with a caller-supplied adapter always false.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int position, boolean isChecked);
    }

    /**
     * NONE shows plain centred rows without a check box, SINGLE moves one check between rows, and
     * MULTI toggles each row on its own.
     */
    public enum CheckType {
        NONE,
        SINGLE,
        MULTI
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private int positiveTextColor;
        private int negativeTextColor;
        private int neutralTextColor;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private View contentView;
        private String[] itemArray;
        private List<PermissionBean> items;
        /**
         * canceledOnTouchOutside only takes effect while cancelable is also true, because create()
         * combines the two with AND.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        /**
         * When true, the matching button closes the dialog after its listener has run; all three
         * default to closing.
         */
        private boolean positiveDismiss = true;
        private boolean negativeDismiss = true;
        private boolean neutralDismiss = true;
        private RecyclerView recyclerView;
        private OnItemCheckListener onItemCheckListener;
        private CheckType checkType = CheckType.NONE;
        /**
         * A value of -1 means no row starts checked; the SINGLE click path overwrites it with each
         * newly picked row.
         */
        private int checkedPosition = -1;
        private BindingRecyclerAdapter adapter;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            // The resource must be plain text, since the CharSequence from getText is cast to
            // String.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text,
                                         DialogInterface.OnClickListener listener) {
            // Uses the default behaviour of closing the dialog once the listener returns.
            return setPositiveButton(text, listener, true);
        }

        public Builder setPositiveButton(@StringRes int text,
                                         DialogInterface.OnClickListener listener,
                                         boolean dismiss) {
            return setPositiveButton(
                    context.getString(text),
                    listener,
                    dismiss);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener,
                                         boolean dismiss) {
            this.positiveText = text;
            this.positiveListener = listener;
            positiveDismiss = dismiss;
            return this;
        }

        public Builder setItems(List<PermissionBean> itemArray) {
            this.items = itemArray;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call inflates a fresh layout and a new dialog, so one Builder can create several
         * dialogs that all share its listeners and flags. The content is bound and the buttons
         * wired before setContentView installs the finished view.
         */
        public PermissionAlertDialog create() {
            PermissionAlertDialog dialog = new PermissionAlertDialog(context,
                    com.lanredor.beautycam.facemakeup.photoeditor.R.style.MDDialog_Compat_Alert);
            View contentView = LayoutInflater.from(context).inflate(
                    com.lanredor.beautycam.facemakeup.photoeditor.R.layout.permission_alert_dialog, null);

            bindContent(contentView);
            setupRecyclerView();
            bindButtons(dialog, contentView);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            dialog.setContentView(contentView);

            return dialog;
        }

        private void bindContent(View contentView) {
            // Records whether the title or the message is shown; if neither is, the view with id
            // ic_req_camera is hidden as well.
            boolean havePrevious = false;

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = contentView.findViewById(R.id.title);
                titleView.setText(title);
                havePrevious = true;
            } else {
                TextView titleView = contentView.findViewById(R.id.title);
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(message)) {
                TextView messageView = contentView.findViewById(R.id.message);
                messageView.setText(message);
                havePrevious = true;
            } else {
                contentView.findViewById(R.id.message).setVisibility(View.GONE);
            }

            // A null or empty list hides the list view. Otherwise each PermissionBean becomes one
            // row through PermissionListAdapter in a vertical, non-reversed layout.
            if (items != null && items.size() > 0) {
                RecyclerView recyclerView = contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.selfie_camera_save_share_press);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new MTLinearLayoutManager(context,
                        LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new PermissionListAdapter(items));
            } else {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.selfie_camera_save_share_press)
                        .setVisibility(View.GONE);
            }
            if (!havePrevious) {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.ic_req_camera).setVisibility(View.GONE);
            }
        }

        private void bindButtons(final PermissionAlertDialog dialog, View contentView) {

            // Becomes true once any button is shown; if none is, the view with id
            // camera_ratio_fullscreen_rbtn_sel is hidden too.
            boolean havePrevious = false;
            if (positiveText != null) {
                final Button btn = contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_switch_camera_ibtn_normal);
                btn.setText(positiveText);
                // A colour of 0 counts as unset, so the layout's own text colour stays.
                if (positiveTextColor != 0) {
                    btn.setTextColor(positiveTextColor);
                }
                contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_switch_camera_ibtn_normal).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener runs before the dialog closes, and both the
                                // listener and the dismiss flag are read from the Builder at click
                                // time.
                                if (getPositiveListener() != null) {
                                    getPositiveListener().onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }

                                if (isPositiveDismiss()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                havePrevious = true;
            } else {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_switch_camera_ibtn_normal).setVisibility(
                        View.GONE);
            }

            if (negativeText != null) {
                final Button btn = contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_3_4_rbtn_sel);
                btn.setText(negativeText);
                if (negativeTextColor != 0) {
                    btn.setTextColor(negativeTextColor);
                }
                contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_3_4_rbtn_sel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (getNegativeListener() != null) {
                                    getNegativeListener().onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }

                                if (isNegativeDismiss()) {
                                    // Negative uses cancel rather than dismiss, so the dialog's
                                    // cancel listener fires before it is dismissed.
                                    dialog.cancel();
                                }
                            }
                        });
                havePrevious = true;
            } else {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_3_4_rbtn_sel).setVisibility(View.GONE);
            }

            if (neutralText != null) {
                final Button btn = contentView
                        .findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_fullscreen_rbtn_checked);
                btn.setText(neutralText);
                if (neutralTextColor != 0) {
                    btn.setTextColor(neutralTextColor);
                }
                // This button's visibility is set explicitly here instead of relying on the
                // layout's initial state.
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getNeutralListener() != null) {
                            getNeutralListener().onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }

                        if (isNeutralDismiss()) {
                            dialog.dismiss();
                        }
                    }
                });
                havePrevious = true;
            } else {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_fullscreen_rbtn_checked).setVisibility(
                        View.GONE);
            }

            if (!havePrevious) {
                contentView.findViewById(com.lanredor.beautycam.facemakeup.photoeditor.R.id.camera_ratio_fullscreen_rbtn_sel).setVisibility(
                        View.GONE);
            }
        }

        public Builder setMessage(@StringRes int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public void setupRecyclerView() {
            // Returns without building anything unless a custom adapter is set or itemArray has at
            // least one entry.
            if (adapter == null && (itemArray == null || itemArray.length <= 0)) {
                return;
            }
            recyclerView = new RecyclerView(context);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            // Only plain rows get a divider decoration; checkable rows are drawn without one.
            if (checkType == CheckType.NONE) {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                        1);

                itemDecoration.setDivider(
                        context.getResources().getDrawable(com.lanredor.beautycam.facemakeup.photoeditor.R.dimen.m3_comp_filter_chip_flat_container_elevation));


                recyclerView.addItemDecoration(itemDecoration);
            }
            // Without a custom adapter, the strings of itemArray become checkable rows. A custom
            // adapter keeps its own binding and only gets a click handler that reports each tap as
            // unchecked.
            if (adapter == null) {
                adapter = new CheckableItemAdapter(this, Arrays.asList(itemArray));
            } else {
                adapter.setOnItemClickListener(new BindingRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (getOnItemCheckListener() != null) {
                            getOnItemCheckListener().onItemCheck(position, false);
                        }
                    }
                });
            }
            recyclerView.setAdapter(adapter);
            // The newly built list replaces contentView on the Builder.
            contentView = recyclerView;
        }

        private class CheckableItemAdapter extends BindingRecyclerAdapter<String> {
            private SparseBooleanArray checkedStates;
            final Builder builder;

            /**
             * In SINGLE or MULTI mode every row starts false except the one at checkedPosition. In
             * NONE mode no state array exists, so setChecked does nothing and isChecked returns
             * false.
             */
            public CheckableItemAdapter(Builder builder, List<String> items) {
                super(items);
                this.builder = builder;
                if (getCheckType() != CheckType.NONE) {
                    checkedStates = new SparseBooleanArray(items.size());
                    for (int i = 0; i < items.size(); i++) {
                        checkedStates.put(i, getCheckedPosition() == i);
                    }
                }

                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        boolean isChecked = false;
                        if (Builder.this.getCheckType() != CheckType.NONE) {
                            if (Builder.this.getCheckType() == CheckType.SINGLE) {
                                // Tapping a row that is already checked changes nothing. Otherwise
                                // the old row is cleared and redrawn, then the new one is set. For
                                // example, with row 0 checked, tapping row 2 sets row 0 false,
                                // checkedPosition to 2 and row 2 true.
                                if (!isChecked(position)) {
                                    setChecked(Builder.this.getCheckedPosition(), false);
                                    notifyItemChanged(Builder.this.getCheckedPosition());
                                    Builder.this.setCheckedPosition(position);
                                    setChecked(position, true);
                                    notifyItemChanged(position);
                                }
                                isChecked = true;
                            } else {
                                // MULTI flips only the tapped row and reports its new state.
                                isChecked = !isChecked(position);
                                setChecked(position, isChecked);
                                notifyItemChanged(position);
                            }
                        }
                        // The listener is told of every tap in every mode, after the check state
                        // has been updated.
                        if (getOnItemCheckListener() != null) {
                            getOnItemCheckListener().onItemCheck(position, isChecked);
                        }
                    }
                });
            }

            @Override
            public int getLayoutRes(int viewType) {
                return com.lanredor.beautycam.facemakeup.photoeditor.R.id.btnNext;
            }

            public void setChecked(int position, boolean checked) {
                if (checkedStates == null) {
                    return;
                }
                this.checkedStates.put(position, checked);
            }

            @Override
            public void bindView(ItemViewCache holder, int position, String itemData) {
                TextView textView = holder.getTextView(com.lanredor.beautycam.facemakeup.photoeditor.R.drawable.collage_3_6);
                textView.setText(itemData);

                CheckBox checkBox = (CheckBox) holder.findView(
                        com.lanredor.beautycam.facemakeup.photoeditor.R.drawable.collage_3_53);

                // Plain rows hide the check box and centre their text. Checkable rows show the box
                // with the stored state, which notifyItemChanged refreshes after each tap.
                if (getCheckType() == CheckType.NONE) {
                    checkBox.setVisibility(View.GONE);
                    textView.setGravity(Gravity.CENTER);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(isChecked(position));
                }
            }

            /**
             * Returns false whenever no state array exists, which is NONE mode.
             */
            public boolean isChecked(int position) {
                return checkedStates != null && checkedStates.valueAt(position);
            }
        }

        /**
         * These accessors read Builder fields at call time, so click handlers always see the
         * latest values.
         */
        private OnItemCheckListener getOnItemCheckListener() {
            return onItemCheckListener;
        }

        private CheckType getCheckType() {
            return checkType;
        }

        private int getCheckedPosition() {
            return checkedPosition;
        }

        private boolean isPositiveDismiss() {
            return positiveDismiss;
        }

        private boolean isNegativeDismiss() {
            return negativeDismiss;
        }

        private boolean isNeutralDismiss() {
            return neutralDismiss;
        }

        /**
         * Only the SINGLE click path calls this, so checkedPosition follows the row the user last
         * picked.
         */
        private void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
        }

        private DialogInterface.OnClickListener getPositiveListener() {
            return positiveListener;
        }

        private DialogInterface.OnClickListener getNegativeListener() {
            return negativeListener;
        }

        private DialogInterface.OnClickListener getNeutralListener() {
            return neutralListener;
        }
    }

}
