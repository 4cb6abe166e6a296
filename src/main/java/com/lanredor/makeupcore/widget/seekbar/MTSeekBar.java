/*
 * Lets a seek bar draw its progress outward from the middle of the track instead of from its
 * start. When center mode is on and a center drawable is set, applyCenterClip swaps the progress
 * layer of the layered progress drawable for a CenterClipDrawable that wraps the center drawable.
 * The replaced layer is kept in a backup, and restoreProgressLayer puts it back when the mode is
 * turned off. updateCenterTickMark places an optional tick layer in the middle of the track, and
 * runs again on size changes, drawable swaps and state restore. The center flag and tick size
 * survive through SavedState.
 */
package com.lanredor.makeupcore.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bratavel.app.BlinkHub;

public class MTSeekBar extends AppCompatSeekBar{

    /**
     * 从中心开始显示进度时使用的Drawable
     */
    private Drawable centerStartProgressDrawable;
    /**
     * Built on first use and reused by later calls; setting a new center drawable nulls it, so the
     * next apply wraps the new drawable.
     */
    private CenterClipDrawable centerClipDrawable;

    /**
     * 是否从中心开始显示进度
     */
    private boolean centerStartProgress;

    /**
     * 中心tick mark的宽度
     */
    private int tickMarkWidth;

    /**
     * 中心tick mark的高度
     */
    private int tickMarkHeight;

    /**
     * 被替换前的原始进度Drawable
     */
    private Drawable progressDrawableBackup;


    public MTSeekBar(Context context){
        this(context, null);
    }

    public MTSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read only after the superclass constructor has finished. If the superclass
     * installed a drawable through the setProgressDrawable override, the center flag was still
     * false and the center drawable still null at that time. So the clip is applied here, once
     * both are known.
     */
    public MTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, BlinkHub.styleable.MTSeekBar, defStyleAttr, 0);

            centerStartProgress = ta.getBoolean(BlinkHub.styleable.MTSeekBar_centerStartProgress, false);
            centerStartProgressDrawable = ta.getDrawable(BlinkHub.styleable.MTSeekBar_centerStartProgressDrawable);

            tickMarkWidth = ta.getDimensionPixelSize(BlinkHub.styleable.MTSeekBar_centerTickMarkWidth, 0);
            tickMarkHeight = ta.getDimensionPixelSize(BlinkHub.styleable.MTSeekBar_centerTickMarkHeight, 0);

            if (centerStartProgress){
                if (centerStartProgressDrawable != null){
                    Drawable progressDrawable = getProgressDrawable();
                    applyCenterClip(progressDrawable);
                }
            }

            ta.recycle();
        }
    }

    /**
     * Acts only on a LayerDrawable whose android.R.id.progress layer is a ClipDrawable. A null
     * drawable, center mode off, no center drawable or any other layer shape leaves everything
     * untouched.
     */
    private void applyCenterClip(Drawable drawable) {
        if (drawable == null || !centerStartProgress) {
            return;
        }

        if (centerStartProgressDrawable == null) {
            return;
        }

        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            Drawable progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            if (progressDrawable instanceof ClipDrawable) {
                // The backup is taken only from a layer that is not already the center wrapper, so
                // applying again after the swap keeps the original ClipDrawable as the one to
                // restore.
                if (!(progressDrawable instanceof CenterClipDrawable)) {
                    progressDrawableBackup = progressDrawable;
                }
                if (centerClipDrawable == null){
                    centerClipDrawable = new CenterClipDrawable(centerStartProgressDrawable,
                                                                Gravity.LEFT,
                                                                ClipDrawable.HORIZONTAL);

                    centerClipDrawable.setClipEnabled(true);
                }
                // Copying the level carries over the current progress, since a clip drawable's
                // level (0 to 10000) decides how much of it is shown.
                centerClipDrawable.setLevel(progressDrawable.getLevel());
                layerDrawable.setDrawableByLayerId(android.R.id.progress, centerClipDrawable);

                invalidate();
            }
        }
    }

    /**
     * Add or remove the center start tick value
     */
    private void updateCenterTickMark(Drawable drawable){

        // Only a GradientDrawable found under the centerStartTickMark layer id is resized; other
        // layer types are ignored.
        if (drawable != null && (drawable instanceof LayerDrawable)) {
            LayerDrawable progressDrawable = (LayerDrawable) drawable;
            Drawable tickDrawable = progressDrawable.findDrawableByLayerId(BlinkHub.id.centerStartTickMark);
            if(tickDrawable instanceof GradientDrawable) {

                if (centerStartProgress && centerStartProgressDrawable != null) {
                    Rect progressBounds = drawable.copyBounds();
                    // Before the first layout the bounds are empty, so nothing is placed;
                    // onSizeChanged calls this again once the view has a size.
                    if (progressBounds.width() > 0 && progressBounds.height() > 0) {
                        // Insetting by half the spare room on each side centers a tickMarkWidth by
                        // tickMarkHeight box. A 200x20 track with a 4x20 tick gives offsets 98 and
                        // 0, leaving a rect from 98 to 102 at full height.
                        int widthOffset = (progressBounds.width() - tickMarkWidth)/2;
                        int heightOffset = (progressBounds.height() - tickMarkHeight)/2;

                        Rect bounds = new Rect(progressBounds);
                        bounds.inset(widthOffset, heightOffset);
                        tickDrawable.setBounds(bounds);
                    }
                } else {
                    // An empty rect hides the tick while keeping its layer in place.
                    tickDrawable.setBounds(0, 0, 0, 0);
                }

                invalidate();
            }
        }

    }

    /**
     * Runs only when center mode is off, a center drawable exists and a backup was taken. It then
     * puts the backup back into the progress layer and hides the tick.
     */
    private void restoreProgressLayer(Drawable drawable) {
        if (drawable == null || centerStartProgress || centerStartProgressDrawable == null) {
            return;
        }

        if (progressDrawableBackup == null) {
            return;
        }

        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            layerDrawable.setDrawableByLayerId(android.R.id.progress, progressDrawableBackup);
            // The restored layer takes its level from centerStartProgressDrawable, the drawable
            // the center wrapper holds, so it resumes at the progress shown before.
            progressDrawableBackup.setLevel(centerStartProgressDrawable.getLevel());
            Drawable tickDrawable = layerDrawable.findDrawableByLayerId(BlinkHub.id.centerStartTickMark);

            if(tickDrawable != null) {
                tickDrawable.setBounds(0, 0, 0, 0);
            }

            invalidate();
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects state written by onSaveInstanceState below. Only the tick size and the
        // center flag come back; the progress layer is not swapped again here, only the tick is
        // placed again.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        tickMarkWidth = ss.tickMarkWidth;
        tickMarkHeight = ss.tickMarkHeight;
        centerStartProgress = ss.mCenterStartProgress;

        updateCenterTickMark(getProgressDrawable());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superParcelable = super.onSaveInstanceState();

        SavedState ss = new SavedState(superParcelable);

        ss.tickMarkWidth = tickMarkWidth;
        ss.tickMarkHeight = tickMarkHeight;
        ss.mCenterStartProgress = centerStartProgress;

        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new view size changes the track bounds that the tick is centered in.
        updateCenterTickMark(getProgressDrawable());
    }

    /**
     * set show or hide the center start progress
     */
    public void setCenterStartProgress(boolean centerStartProgress){
        // An unchanged value returns early, so the swap, the tick update and the invalidation are
        // not repeated.
        if (this.centerStartProgress == centerStartProgress) {
            return;
        }

        this.centerStartProgress = centerStartProgress;

        Drawable progressDrawable = getProgressDrawable();

        if (centerStartProgress) {
            applyCenterClip(progressDrawable);
        } else {
            restoreProgressLayer(progressDrawable);
        }
        updateCenterTickMark(progressDrawable);
    }

    /**
     * Set a drawable as the center start progress drawable
     */
    public void setCenterStartProgressDrawable(int resId) {
        setCenterStartProgressDrawable(getResources().getDrawable(resId));
    }

    /**
     * Set a drawable as the center start progress drawable
     */
    public void setCenterStartProgressDrawable(Drawable drawable){
        if (centerStartProgressDrawable == drawable) {
            return;
        }

        centerStartProgressDrawable = drawable;

        // release old drawable
        centerClipDrawable = null;

        // Because the cached wrapper was dropped above, applyCenterClip wraps the new drawable.
        // The backup keeps the original layer, because the installed layer is a CenterClipDrawable
        // at that point.
        Drawable progressDrawable = getProgressDrawable();
        applyCenterClip(progressDrawable);
        updateCenterTickMark(progressDrawable);
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        if (getProgressDrawable() == d) return;

        // The old drawable's bounds are captured before super replaces it. After super runs they
        // are copied onto the new drawable if non-empty, so it can draw at track size before the
        // next layout.
        Rect bounds = null;
        if (getProgressDrawable() != null) {
            bounds = getProgressDrawable().getBounds();
        }

        // The clip and tick are prepared on the new drawable before it is handed to super. Its
        // bounds are usually still empty here, so tick placement may wait for onSizeChanged.
        applyCenterClip(d);
        updateCenterTickMark(d);

        super.setProgressDrawable(d);

        if (bounds != null && bounds.width() > 0 && bounds.height() > 0){
            d.setBounds(bounds);
        }
    }

    /**
     * SavedState class to save the state of this SeekBar
     */
    static class SavedState extends View.BaseSavedState {
        /**
         * Parcel order is two ints, then one byte that stores the flag as 1 or 0; the reading
         * constructor below follows the same order.
         */
        int tickMarkWidth;
        int tickMarkHeight;
        boolean mCenterStartProgress;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.tickMarkWidth = in.readInt();
            this.tickMarkHeight = in.readInt();
            this.mCenterStartProgress = (in.readByte() == (byte) 1);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.tickMarkWidth);
            out.writeInt(this.tickMarkHeight);
            out.writeByte((byte) (mCenterStartProgress ? 1 : 0));
        }

        /**
         * The Parcelable framework looks up this static CREATOR field to rebuild the saved state
         * from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
