/*
 * Shows share platforms as one horizontal row of labelled icons and reports which one is tapped.
 * The constructor is private, so the Builder is the way in. build fills the row and attaches the
 * listener, which may be null. A tap dismisses the dialog first, then passes the platform on if a
 * listener is set.
 */
package com.lanredor.makeupshare;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.makeupshare.platform.SharePlatform;

import java.util.List;

/**
 * A row of share targets. Picking one closes the dialog and tells the listener.
 */
public class ShareDialog extends Dialog {

    private final LinearLayout row;
    private PlatformSelectListener listener;

    private ShareDialog(Context context) {
        super(context);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Padding is 16 dp converted to pixels and truncated, e.g. 48 px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        setContentView(row);
    }

    public void setPlatforms(List<SharePlatform> platforms) {
        // Clearing first makes each call replace the previous targets instead of appending to
        // them.
        row.removeAllViews();
        for (final SharePlatform platform : platforms) {
            TextView item = new TextView(getContext());
            item.setText(platform.getPlatformName());
            item.setGravity(Gravity.CENTER);
            // The platform's icon resource sits above its label; 0 leaves the other three sides
            // without a drawable.
            item.setCompoundDrawablesWithIntrinsicBounds(0, platform.getTryShareIcon(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onPlatformSelected(platform);
                    }
                }
            });
            // Zero width with weight 1 splits the row's width equally among all items.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(PlatformSelectListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private List<SharePlatform> platforms;
        private PlatformSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlatforms(List<SharePlatform> platforms) {
            this.platforms = platforms;
            return this;
        }

        public Builder setListener(PlatformSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(context);
            // A null list leaves the row empty until setPlatforms is called on the dialog.
            if (platforms != null) {
                dialog.setPlatforms(platforms);
            }
            dialog.setListener(listener);
            return dialog;
        }
    }
}
