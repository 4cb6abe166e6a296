/*
 * Builds a top bar from common_mtrl_top_layout with a left image button, an optional right image
 * button and right text, a title, a center image, a tip circle and a divider line. These are
 * configured from MDTopBarView styleable attributes and then through setters. The right button
 * fades in and out with alpha animations that share rightOutAnimator, so a fade-in can cancel a
 * pending fade-out. The fade setters blend the background color and the title color or alpha by a
 * fraction, passing the color through setBackgroundColor, which keeps backgroundDrawable in step
 * with the view's background.
 */
package com.lanredor.makeupcore.widget.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavel.app.BlinkHub;

public class MDTopBarView extends RelativeLayout {
   public static final int leftViewId = BlinkHub.id.top_bar_left_v;
   public static final int rightViewId = BlinkHub.id.top_bar_right_v;
   public static final int rightTextId = BlinkHub.id.top_bar_right_tv;
   public static final int titleId = BlinkHub.id.top_bar_title;
   private RelativeLayout wrapper;
   private ImageButton leftButton;
   private ImageButton rightButton;
   private TextView titleView;
   private TextView rightTextView;
   private ViewStub networkToastStub;
   /**
    * Last background recorded by setBackgroundDrawable or setBackgroundColor; setBackgroundColor
    * recolors it in place.
    */
   private Drawable backgroundDrawable;
   /**
    * One evaluator is reused by both fade setters, since each evaluate call depends only on its
    * arguments.
    */
   private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
   private ImageView tipCircle;
   private ImageView centerImageView;
   private View lineView;
   /**
    * Most recent fade-out animation, kept so later calls can tell whether a fade-out is running
    * and cancel it.
    */
   private ObjectAnimator rightOutAnimator;

   public MDTopBarView(Context context) {
      this(context, null);
   }

   public MDTopBarView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public MDTopBarView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      View rootView = inflate(context, BlinkHub.layout.common_mtrl_top_layout, this);
      this.leftButton = (ImageButton)rootView.findViewById(leftViewId);
      this.rightButton = (ImageButton)rootView.findViewById(rightViewId);
      this.titleView = (TextView)rootView.findViewById(titleId);
      this.rightTextView = (TextView)rootView.findViewById(rightTextId);
      this.wrapper = (RelativeLayout)rootView.findViewById(BlinkHub.id.top_bar_wrapper);
      this.tipCircle = (ImageView)rootView.findViewById(BlinkHub.id.tip_circle);
      this.centerImageView = (ImageView)rootView.findViewById(BlinkHub.id.top_bar_center_iv);
      this.lineView = rootView.findViewById(BlinkHub.id.top_bar_line);
      this.networkToastStub = (ViewStub)rootView.findViewById(BlinkHub.id.top_bar_network_toastbar_stub);
      if(null != attrs) {
         TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.MDTopBarView);
         int leftImageId = a.getResourceId(BlinkHub.styleable.MDTopBarView_md_left_image_src, -1);
         int rightImageId = a.getResourceId(BlinkHub.styleable.MDTopBarView_md_right_image_src, -1);
         String rightLabelText = a.getString(BlinkHub.styleable.MDTopBarView_md_right_label);
         String titleText = a.getString(BlinkHub.styleable.MDTopBarView_md_title);
         // -1 marks unset sizes and image ids; a real pixel size or resource id replaces the
         // layout default.
         int labelTextSize = a.getDimensionPixelSize(BlinkHub.styleable.MDTopBarView_md_label_text_size, -1);
         ColorStateList labelTextColor = a.getColorStateList(BlinkHub.styleable.MDTopBarView_md_label_text_color);
         ColorStateList rightLabelColor = a.getColorStateList(BlinkHub.styleable.MDTopBarView_md_right_label_text_color);
         int rightLabelSize = a.getDimensionPixelSize(BlinkHub.styleable.MDTopBarView_md_right_label_text_size, -1);
         int centerImageId = a.getResourceId(BlinkHub.styleable.MDTopBarView_md_center_image_src, -1);
         Drawable backgroundDrawable = a.getDrawable(BlinkHub.styleable.MDTopBarView_md_background);
         // The right text view is made visible only when a label is given; otherwise it keeps the
         // layout's visibility.
         if(!TextUtils.isEmpty(rightLabelText)) {
            this.rightTextView.setVisibility(View.VISIBLE);
            this.rightTextView.setText(rightLabelText);
         }

         if(rightLabelSize != -1) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size read from the attribute is
            // applied as is, not scaled again as sp.
            this.rightTextView.setTextSize(0, rightLabelSize);
         }

         if(!TextUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
         }

         if(labelTextSize != -1) {
            this.titleView.setTextSize(0, labelTextSize);
         }

         if(null != labelTextColor) {
            this.titleView.setTextColor(labelTextColor);
         }

         if(null != rightLabelColor) {
            this.rightTextView.setTextColor(rightLabelColor);
         }

         if(-1 != leftImageId) {
            this.leftButton.setImageResource(leftImageId);
         }

         if(-1 != rightImageId) {
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setImageResource(rightImageId);
         }

         if(-1 != centerImageId) {
            this.centerImageView.setVisibility(View.VISIBLE);
            this.centerImageView.setImageResource(centerImageId);
         }

         if(null != backgroundDrawable) {
            // Goes through the overridden setBackgroundDrawable, so backgroundDrawable records
            // this drawable too.
            this.setBackgroundDrawable(backgroundDrawable);
         }

         a.recycle();
      }

   }

   public final ImageView getCenterImageView() {
      return this.centerImageView;
   }

   @Override
   public void setBackgroundColor(int color) {
      super.setBackgroundColor(color);
      if(this.backgroundDrawable != null) {
         // mutate() keeps the color change on this drawable instead of reaching other drawables
         // that share its state; the recorded drawable must be a ColorDrawable for this cast.
         ColorDrawable colorDrawable = (ColorDrawable)this.backgroundDrawable.mutate();
         colorDrawable.setColor(color);
      } else {
         // With no recorded drawable, a new ColorDrawable is only stored here; the view's own
         // background was already set by the super call.
         this.backgroundDrawable = new ColorDrawable(color);
      }

   }

   public final void setCenterIvVisibility(boolean visible) {
      this.centerImageView.setVisibility(visible?View.VISIBLE:View.GONE);
   }

   public void setCircleTipResId(int resId) {
      this.tipCircle.setBackgroundResource(resId);
   }

   public void setLineFade(float fraction) {
      this.lineView.setAlpha(fraction);
   }

   public void setLineVisible(boolean show) {
      this.lineView.setVisibility(show?View.VISIBLE:View.GONE);
   }

   public void setRightText(String rightText) {
      // Null or empty text hides the right text view and clears it; any other text shows it.
      if(!TextUtils.isEmpty(rightText)) {
         this.rightTextView.setVisibility(View.VISIBLE);
         this.rightTextView.setText(rightText);
      } else {
         this.rightTextView.setVisibility(View.GONE);
         this.rightTextView.setText("");
      }

   }

   public void setTitleColor(int titleColor) {
      this.titleView.setTextColor(titleColor);
   }

   public final void setOnLeftClickListener(View.OnClickListener onClickListener) {
      this.leftButton.setOnClickListener(onClickListener);
   }

   public final void setLeftViewDrawable(int resId) {
      this.leftButton.setImageResource(resId);
   }

   private void animateRightButtonOut() {
      // Fades from the current alpha rather than from 1, so a fade-out started mid fade-in
      // continues from where that fade-in stood; both directions take 300 ms.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.rightButton, "alpha", new float[]{this.rightButton.getAlpha(), 0.0F});
      animator.setDuration(300L);
      animator.addListener(new AnimatorListenerAdapter() {
         private boolean canceled;

         @Override
         public void onAnimationCancel(Animator animation) {
            // canceled belongs to this one animator, so a fade-out cut short by a fade-in or by
            // showRightButton never sets the button to GONE.
            this.canceled = true;
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            if(!this.canceled) {
               MDTopBarView.this.rightButton.setVisibility(View.GONE);
            }
         }
      });
      // Stored before start so isRightButtonFadingOut sees it while it runs.
      this.rightOutAnimator = animator;
      animator.start();
   }

   public final void setOnRightTVClickListener(View.OnClickListener onClickListener) {
      this.rightTextView.setOnClickListener(onClickListener);
   }

   private boolean isRightButtonFadingOut() {
      // isStarted stays true from start until the animator ends or is canceled.
      return this.rightOutAnimator != null && this.rightOutAnimator.isStarted();
   }

   private void animateRightButtonIn() {
      if(this.rightOutAnimator != null) {
         // Cancelling the fade-out first keeps its end listener from hiding the button after it
         // has faded back in.
         this.rightOutAnimator.cancel();
      }
      // The fade-in is not stored, so a later fade-out starts from whatever alpha the fade-in has
      // reached.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.rightButton, "alpha", new float[]{this.rightButton.getAlpha(), 1.0F});
      animator.setDuration(300L);
      animator.start();
   }

   public void setWhiteBarFade(float fraction) {
      // ArgbEvaluator blends each color channel by fraction: 0 gives the first color, 1 the
      // second, and 0.5 the midpoint of each channel. The fraction is not clamped here.
      Integer color = (Integer)this.argbEvaluator.evaluate(fraction, Integer.valueOf(16777215), Integer.valueOf(-1));
      this.setBackgroundColor(color.intValue());
      Integer textColor = (Integer)this.argbEvaluator.evaluate(fraction, Integer.valueOf(-1), Integer.valueOf(-16777216));
      this.titleView.setTextColor(textColor.intValue());
   }

   public final void setOnRightClickListener(View.OnClickListener onClickListener) {
      this.rightButton.setOnClickListener(onClickListener);
   }

   public final void setRightButtonVisibility(boolean visible) {
      if(visible) {
         // Visibility 0 is View.VISIBLE: the fade-in runs when the button is not shown or is
         // fading out, so a repeat call on a visible, steady button does nothing.
         if(this.rightButton.getVisibility() != 0 || this.isRightButtonFadingOut()) {
            this.rightButton.setVisibility(View.VISIBLE);
            this.animateRightButtonIn();
         }
      } else if(this.rightButton.getVisibility() != 8 && !this.isRightButtonFadingOut()) {
         this.animateRightButtonOut();
      }

   }

   public final void setRightButtonImage(int resId, boolean display) {
      // Unlike setRightButtonVisibility, this animates on every call, and the image is swapped at
      // once, even while a fade-out is running.
      if(display) {
         this.rightButton.setVisibility(View.VISIBLE);
         this.animateRightButtonIn();
      } else {
         this.animateRightButtonOut();
      }

      this.rightButton.setImageResource(resId);
   }

   public final void setOnTitleClickListener(View.OnClickListener onClickListener) {
      this.titleView.setOnClickListener(onClickListener);
   }

   public final void setTitle(String title) {
      if(null != title) {
         this.titleView.setText(title);
      }

   }

   public final void hideRightButton() {
      // Hides at once with no animation and leaves alpha unchanged.
      this.rightButton.setVisibility(View.GONE);
   }

   public final void showRightButton() {
      // Cancels a running fade-out so its end listener does not hide the button; alpha stays where
      // that fade stopped.
      if(this.rightOutAnimator != null) {
         this.rightOutAnimator.cancel();
      }
      this.rightButton.setVisibility(View.VISIBLE);
   }

   @Override
   public void setBackgroundDrawable(Drawable d) {
      // Records the drawable so setBackgroundColor can recolor it later.
      super.setBackgroundDrawable(d);
      this.backgroundDrawable = d;
   }

   public void setTitleFade(float fraction) {
      // Same background blend as setWhiteBarFade, but the title fades by taking alpha equal to
      // fraction instead of changing color.
      Integer color = (Integer)this.argbEvaluator.evaluate(fraction, Integer.valueOf(16777215), Integer.valueOf(-1));
      this.setBackgroundColor(color.intValue());
      this.titleView.setAlpha(fraction);
   }

   public final void setTitleDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
      this.titleView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
   }

   public final void setRightTextDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
      this.rightTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
   }
}
