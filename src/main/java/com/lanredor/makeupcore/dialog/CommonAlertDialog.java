/*
 * Builds alert dialogs in code. The Builder collects an icon or image url, title, message, custom
 * view, three button texts with listeners and a dismiss callback. create() turns them into a
 * vertical white LinearLayout that becomes the dialog's content. A part appears only when it is
 * set: the icon wins over the image url, an empty title or message is skipped, and a button with
 * no text is left out. Buttons sit end-aligned in the order neutral, negative, positive. The
 * cancelable flag drives both back-button and outside-touch cancelling.
 */
package com.lanredor.makeupcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The app's alert: optional icon or picture, title, message or custom view, and up to three
 * buttons, laid out top to bottom.
 */
public class CommonAlertDialog extends Dialog {

    /** Told when the dialog goes away, whatever closed it. */
    public interface OnDismissListener {
        /**
         * Takes no arguments; create() wraps it in the platform DialogInterface listener.
         */
        void onDismiss();
    }

    public CommonAlertDialog(Context context) {
        super(context);
        // The title feature must be requested before content is set; create() sets the content
        // only after construction, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Setters return the builder for chaining, and nothing is built until create(). Each create()
     * call makes a new dialog from the current values.
     */
    public static class Builder {
        private final Context context;
        /**
         * 0 means no icon. Any other value is used as a drawable resource and takes precedence
         * over imageUrl.
         */
        private int iconRes;
        private String imageUrl;
        private CharSequence title;
        private CharSequence message;
        /**
         * 0, the default, or any negative value falls back to 15 sp in create().
         */
        private float messageTextSize;
        private View view;
        /**
         * Defaults to true; create() applies it to both back-button and outside-touch cancelling.
         */
        private boolean cancelable = true;
        private CharSequence mPositiveButtonText;
        private CharSequence mNegativeButtonText;
        private CharSequence mNeutralButtonText;
        /**
         * Package-private, so the listener classes built in create(), which receive this builder,
         * can reach these fields.
         */
        DialogInterface.OnClickListener mPositiveButtonOnClickListener;
        DialogInterface.OnClickListener mNegativeButtonOnClickListener;
        DialogInterface.OnClickListener mNeutralButtonOnClickListener;
        /**
         * These flags default to true, and only the positive one can be changed through a setter
         * here.
         */
        boolean mPositiveButtonAutoDismiss = true;
        boolean mNegativeButtonAutoCancel = true;
        boolean mNeutralButtonAutoDismiss = true;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** A picture loaded from the url above the title. */
        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolved at once through context.getString, so a bad resource id throws here rather than
         * in create().
         */
        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        /**
         * Same as setTitle(int).
         */
        public Builder setTitleRes(int titleRes) {
            return setTitle(titleRes);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        /**
         * Same as setMessage(int).
         */
        public Builder setContent(int contentRes) {
            return setMessage(contentRes);
        }

        /** In sp. */
        public Builder setMessageTextSize(float size) {
            this.messageTextSize = size;
            return this;
        }

        /** A view shown below the message, such as an input field. */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The dialog keeps dismissing itself after the click.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener, true);
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener, true);
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener, boolean autoDismiss) {
            return setPositiveButton(context.getString(textRes), listener, autoDismiss);
        }

        /** autoDismiss false keeps the dialog open after the click, e.g. until input is valid. */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener, boolean autoDismiss) {
            mPositiveButtonText = text;
            mPositiveButtonOnClickListener = listener;
            mPositiveButtonAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * Leaves mNegativeButtonAutoCancel untouched, so it stays true.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonOnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        /**
         * Leaves mNeutralButtonAutoDismiss untouched, so it stays true.
         */
        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNeutralButtonText = text;
            mNeutralButtonOnClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** A check box that must be ticked before the button can be pressed. */
        static void lambda$dgIk4QBHSCvjYNXqFUyZcnMhSvk(Button button, CompoundButton compoundButton, boolean isChecked) {
            button.setEnabled(isChecked);
        }

        public CommonAlertDialog create() {
            final CommonAlertDialog dialog = new CommonAlertDialog(context);
            // Padding is 20 dp on three sides and 8 dp at the bottom, under the buttons; at
            // density 3 that is 60 px and 24 px.
            int pad = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(pad, pad, pad, dp(8));
            root.setBackgroundColor(Color.WHITE);
            // One image view is added when either source is set. If both are, only the icon shows
            // and the url is never loaded.
            if (iconRes != 0 || !TextUtils.isEmpty(imageUrl)) {
                ImageView image = new ImageView(context);
                if (iconRes != 0) {
                    image.setImageResource(iconRes);
                } else {
                    // Glide loads asynchronously, so the 64 dp view may show empty until the
                    // picture arrives.
                    Glide.with(context).load(imageUrl).into(image);
                }
                root.addView(image, new LinearLayout.LayoutParams(dp(64), dp(64)));
            }
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 18);
                titleView.setTextColor(Color.BLACK);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(message)) {
                root.addView(text(message, messageTextSize > 0 ? messageTextSize : 15));
            }
            if (view != null) {
                // A view can have only one parent, for example from an earlier create() with this
                // builder, so it is detached first. Adding a view that still has a parent throws
                // IllegalStateException.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout buttons = new LinearLayout(context);
            // With END gravity the positive button, added last, ends up at the outer edge.
            buttons.setGravity(Gravity.END);
            addButton(buttons, mNeutralButtonText, new CommonAlertDialog$Builder$3(this, dialog));
            addButton(buttons, mNegativeButtonText, new CommonAlertDialog$Builder$2(this, dialog));
            addButton(buttons, mPositiveButtonText, new CommonAlertDialog$Builder$1(this, dialog));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the root's white fill visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // Copied to a final local so the anonymous listener keeps the value from create()
            // time; later builder changes do not reach this dialog.
            final OnDismissListener dismissListener = onDismissListener;
            if (dismissListener != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        dismissListener.onDismiss();
                    }
                });
            }
            return dialog;
        }

        /**
         * Centered text with 8 dp padding above and below; the size is in sp, so it follows the
         * user's font scale.
         */
        private TextView text(CharSequence value, float sizeSp) {
            TextView textView = new TextView(context);
            textView.setText(value);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            textView.setPadding(0, dp(8), 0, dp(8));
            return textView;
        }

        private void addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
            // Null or empty text leaves the button out entirely, so its listener is never
            // attached.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            parent.addView(button);
        }

        /**
         * Converts dp to px and truncates: 20 dp at density 2.625 gives 52.5, which becomes 52.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
