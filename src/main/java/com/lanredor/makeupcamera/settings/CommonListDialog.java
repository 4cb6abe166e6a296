/*
 * Builds a dialog that shows a vertical list of flat buttons, one for each string passed to the
 * Builder. Tapping a button dismisses the dialog and then passes the tapped item's index to the
 * listener. When there are more than four items, the list is placed in a fixed-height scroll area;
 * with four or fewer it wraps its content.
 */
package com.lanredor.makeupcamera.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanredor.makeupcore.dialog.BaseDialog;
import com.bratavel.app.BlinkHub;

public class CommonListDialog extends BaseDialog {

    /**
     * Package-private, so code outside this package obtains instances only through Builder.create.
     */
    CommonListDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private OnItemClickListener itemClickListener;
        /**
         * The Builder has no setter for this flag or the next one, so create always applies true
         * to both.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Up to this many items wrap their content; any more switch the list to a fixed scroll
         * height.
         */
        private final int maxVisibleItems = 4;
        private String[] items;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnItemClickListener(OnItemClickListener l) {
            this.itemClickListener = l;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /**
         * Each call inflates a new layout and dialog. With null items the list stays empty, and
         * with an empty array the scroll area gets wrap-content height.
         */
        public CommonListDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonListDialog dialog = new CommonListDialog(context,
                    BlinkHub.style.MDDialog_Compat_Alert);
            View layout = inflater.inflate(BlinkHub.layout.camera_permission_security_dialog, null);

            if (items != null) {
                int buttonHeight = context.getResources().getDimensionPixelOffset(BlinkHub.dimen.md_dialog_button_height);
                LinearLayout.LayoutParams params;
                ScrollView scrollView = (ScrollView)layout.findViewById(BlinkHub.id.scrollview_item);
                // Example: if md_dialog_button_height resolves to 48 px, four items wrap, while
                // five or more get a scroll height of (int)(48 × 4.5) = 216 px. This works because
                // every button below is sized to exactly buttonHeight.
                if (items.length <= maxVisibleItems) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // Cap the height so half an item peeks out, hinting that the list scrolls
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(buttonHeight * 4.5));
                }
                scrollView.setLayoutParams(params);
                LinearLayout vLayout = (LinearLayout) layout.findViewById(BlinkHub.id.llayout_item);
                for (int i = 0; i < items.length; i++) {
                    // Each button's click handler captures its own copy of the loop position
                    // through this final local.
                    final int index = i;
                    String item = items[i];
                    Button itemBtn = (Button) LayoutInflater.from(context).inflate(BlinkHub.layout.dialog_common_flat_btn, null);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
                    itemBtn.setLayoutParams(lParams);
                    itemBtn.setText(item);
                    // The listener is read when create runs, so setting it after create has no
                    // effect; without a listener the buttons do nothing when tapped.
                    if (itemClickListener != null) {
                        itemBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                itemClickListener.onItemClick(index);
                            }
                        });
                    }
                    vLayout.addView(itemBtn);
                }
            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
