/*
 * Builds a bottom bar from common_bottom_bar_layout with a left label, a right label and a title.
 * These are configured first from XML attributes of the TopBarView styleable and later through
 * setters. When attributes are present, the constructor sets icons, texts, padding, title width
 * and side margins; with none, the layout's own values stay. Most runtime setters post their
 * change to the target label's message queue, so those changes land later and in the order posted,
 * while others such as setTitle, setLeftMargin, setTitleDrawablePadding and the click setters act
 * at once.
 */
package com.lanredor.makeupcore.widget.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public final class BottomBarView extends RelativeLayout {
    /**
     * Ids of the three labels inside the inflated layout, public so callers can find those views
     * by id.
     */
    public static final int leftLabelId = BlinkHub.id.bottom_bar_left_label;
    public static final int rightLabelId = BlinkHub.id.bottom_bar_right_label;
    public static final int titleId = BlinkHub.id.bottom_bar_title;

    private TextView leftLabel;
    private TextView rightLabel;
    private TextView titleLabel;
    private View rootView;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view; every label
        // field below is looked up in that tree.
        rootView = inflate(context, BlinkHub.layout.common_bottom_bar_layout, this);
        if (null == rootView) {
            return;
        }

        leftLabel = (TextView)rootView.findViewById(leftLabelId);
        rightLabel = (TextView)rootView.findViewById(rightLabelId);
        titleLabel = (TextView)rootView.findViewById(titleId);

        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.TopBarView);

            // -1 is the not-set value for both image resources; any real resource id passes the >
            // -1 checks below.
            int leftImageId = a.getResourceId(BlinkHub.styleable.TopBarView_left_image_src, -1);
            int rightImageId = a.getResourceId(BlinkHub.styleable.TopBarView_right_image_src, -1);

            String leftLabelText = a.getString(BlinkHub.styleable.TopBarView_left_label);
            String rightLabelText = a.getString(BlinkHub.styleable.TopBarView_right_label);
            String titleText = a.getString(BlinkHub.styleable.TopBarView_title);

            boolean isLeftImageVisible = a.getBoolean(BlinkHub.styleable.TopBarView_is_left_image_visible, true);
            boolean isRightImageVisible = a.getBoolean(BlinkHub.styleable.TopBarView_is_right_image_visible, true);
            // Side margins default to 15 dp converted to pixels; drawable padding defaults to 0,
            // and max ems defaults to 0, which leaves the title width alone.
            int leftMargin = a.getDimensionPixelSize(BlinkHub.styleable.TopBarView_left_margin, DensityUtil.dpToPx(getContext(), 15.0F));
            int rightMargin = a.getDimensionPixelSize(BlinkHub.styleable.TopBarView_right_margin, DensityUtil.dpToPx(getContext(), 15.0F));
            int drawableLeftPadding = a.getDimensionPixelSize(BlinkHub.styleable.TopBarView_drawable_left_margin, 0);

            int maxEms = a.getInteger(BlinkHub.styleable.TopBarView_max_ems, 0);

            if (isLeftImageVisible) {
                // The left icon is drawn before the left text at its own size; the gap between
                // icon and text is set only when there is text to separate it from.
                if (leftImageId > -1) {
                    leftLabel.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(leftImageId),
                            null, null, null);
                    if (!TextUtils.isEmpty(leftLabelText)) {
                        leftLabel.setCompoundDrawablePadding(drawableLeftPadding);
                    }
                }
            }
            else {
                // Turning the image off hides the whole left label, text included, not just the
                // icon.
                leftLabel.setVisibility(GONE);
            }

            if (isRightImageVisible) {
                if (rightImageId > -1) {
                    // The right icon is also placed at the start side of the right label, before
                    // any right text.
                    rightLabel.setCompoundDrawablesWithIntrinsicBounds(
                            context.getResources().getDrawable(rightImageId), null, null, null);
                }
            }
            else {
                rightLabel.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(leftLabelText)) {
                leftLabel.setText(leftLabelText);
                // Text gets 8 dp of horizontal padding; when a left icon is shown, the start
                // padding drops to 0, so a label with both icon and text is padded 0 on the left
                // and 8 dp on the right.
                int padding = DensityUtil.dpToPxSystem(8.0F);
                leftLabel.setPadding((isLeftImageVisible && leftImageId > -1) ? 0 : padding, 0, padding, 0);
            }

            if (!TextUtils.isEmpty(rightLabelText)) {
                rightLabel.setText(rightLabelText);
                int padding = DensityUtil.dpToPxSystem(8.0F);
                rightLabel.setPadding(padding, 0, padding, 0);
            }

            if (!TextUtils.isEmpty(titleText)) {
                titleLabel.setText(titleText);
            }

            if (maxEms > 0) {
                // setEms fixes the title width to this many ems rather than only capping it.
                titleLabel.setEms(maxEms);
            }

            // Margins are written back through setLayoutParams so the parent lays the labels out
            // again; the cast needs the labels to carry RelativeLayout params.
            LayoutParams lp = (LayoutParams) leftLabel.getLayoutParams();
            lp.leftMargin = leftMargin;
            leftLabel.setLayoutParams(lp);

            lp = (LayoutParams) rightLabel.getLayoutParams();
            lp.rightMargin = rightMargin;
            rightLabel.setLayoutParams(lp);

            // Returns the TypedArray once every attribute has been read; nothing may read from it
            // afterwards.
            a.recycle();
        }
    }

    public void setBgDrawable(int resource) {
        if (null != rootView) {
            // The background goes on the rLayout_bg child, looked up on each call; without an
            // inflated root the call does nothing.
            rootView.findViewById(BlinkHub.id.rLayout_bg).setBackgroundResource(resource);
        }
    }


    public void setLeftMargin(int margin) {
        // Applies at once and overrides the margin set from attributes.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftLabel.getLayoutParams();
        lp.leftMargin = margin;
        leftLabel.setLayoutParams(lp);
    }


    public final void setOnLeftClickListener(View.OnClickListener onClickListener) {
        leftLabel.setOnClickListener(onClickListener);
    }

    public final void setTitle(String title) {
        if (null != title)
            titleLabel.setText(title);
    }

    public final void setOnRightClickListener(View.OnClickListener onClickListener) {
        rightLabel.setOnClickListener(onClickListener);
    }

    public final void setOnTitleClickListener(View.OnClickListener onClickListener) {
        titleLabel.setOnClickListener(onClickListener);
    }

    public final void setLeftText(final String leftText) {
        // Posting defers the change until the label's queue runs, so it also works before layout
        // or off the main thread. A null text keeps the current text but still makes the label
        // visible, which brings back a label hidden by is_left_image_visible.
        leftLabel.post(new Runnable() {
            @Override
            public void run() {
                if (leftText != null) {
                    leftLabel.setText(leftText);
                }
                leftLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setRightText(final String rightText) {
        // Unlike setLeftText, the text is set exactly as given and visibility is not touched.
        rightLabel.post(new Runnable() {
          @Override
         public void run() {
              rightLabel.setText(rightText);
            }
      });
    }

    public void setTitleTextColor(final int color) {
        if (null != titleLabel) {
            // Skipped when the title view is missing; otherwise the color is applied once the post
            // runs.
            titleLabel.post(new Runnable() {
                @Override
                public void run() {
                    titleLabel.setTextColor(color);
                }
            });
        }
    }

    public void setLeftTextColor(final ColorStateList colorList) {
        leftLabel.post(new Runnable() {
            @Override
            public void run() {
                leftLabel.setTextColor(colorList);
            }
        });
    }

    public void setRightTextColor(final ColorStateList colorList) {
        rightLabel.post(new Runnable() {
            @Override
            public void run() {
                rightLabel.setTextColor(colorList);
            }
        });
    }

    public void setRightAlpha(final float alpha) {
        rightLabel.post(new Runnable() {
            @Override
            public void run() {
                rightLabel.setAlpha(alpha);
            }
        });
    }


    public void setLeftAlpha(final float alpha) {
        leftLabel.post(new Runnable() {
            @Override
            public void run() {
                leftLabel.setAlpha(alpha);
            }
        });
    }


    public final void setLeftBackground(final Integer drawable) {
        // Removes the compound icons first so only the background resource shows; the Integer is
        // unboxed only when the post runs.
        leftLabel.post(new Runnable() {
            @Override
            public void run() {
                leftLabel.setCompoundDrawables(null, null, null, null);
                leftLabel.setBackgroundResource(drawable);
            }
        });
    }

    public final void setTitleDrawablePadding (int pad){
        titleLabel.setCompoundDrawablePadding(pad);
    }

    public void setTitleTextBold(final int color) {
        if (null != titleLabel) {
            // Sets the color and turns on fake bold on the title's paint together, in one posted
            // step.
            titleLabel.post(new Runnable() {
                @Override
                public void run() {
                    titleLabel.setTextColor(color);
                    titleLabel.getPaint().setFakeBoldText(true);
                }
            });
        }
    }

    protected enum DrawableStyle {
        LEFT_OF_TEXT, RIGHT_OF_TEXT
    }
}
