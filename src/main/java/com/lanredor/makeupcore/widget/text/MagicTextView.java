/*
 * Draws TextView text with an optional outline by painting the text twice per frame. The first
 * pass uses the paint in stroke style with the outline width and color; the second is the normal
 * fill on top. The outline is drawn only when the stroke width is positive and showStroke is true;
 * a positive width in the layout attributes turns showStroke on. A drawingStroke flag blocks
 * invalidate while colors are swapped during drawing, and the stroke width and color are kept in
 * SavedState.
 */
package com.lanredor.makeupcore.widget.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bratavel.app.BlinkHub;

import java.lang.reflect.Field;

/**
 * Text View with outline.
 */
public class MagicTextView extends TextView {
    /**
     * Outline width in pixels; -1 when the attribute is absent, which keeps the outline off.
     */
    private float strokeWidth;
    private int strokeColor;
    /**
     * True only during the stroke pass of onDraw.
     */
    private boolean drawingStroke;
    private Field textColorField;
    private boolean showStroke = false;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, BlinkHub.styleable.MagicTextView);
            boolean fakeBoldText = ta.getBoolean(BlinkHub.styleable.MagicTextView_boldText, false);
            strokeWidth = ta.getDimension(BlinkHub.styleable.MagicTextView_strokeWidth, -1);

            if (strokeWidth > 0)
                showStroke = true;

            // Black is used when no outline color is given.
            strokeColor = ta.getColor(BlinkHub.styleable.MagicTextView_strokeColor, Color.BLACK);
            setFakeBoldText(fakeBoldText);
            ta.recycle();
        }
    }

    @Deprecated
    private void setTextColorField(int color) {
        if (textColorField == null) {
            try {
                textColorField = TextView.class.getDeclaredField("mCurTextColor");
                textColorField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if (textColorField != null) {
            try {
                textColorField.setInt(this, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setTextColor is called inside onDraw, and without this guard it would schedule a new draw
     * every frame, redrawing without end.
     */
    @Override
    public void invalidate() {
        if (drawingStroke)
            return;

        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The fill pass below always runs, and it covers the inner half of the stroke, leaving the
        // outline visible around the glyphs.
        if (strokeWidth > 0 && showStroke) {
            drawingStroke = true;

            // draw text stroke
            TextPaint paint = getPaint();
            Paint.Style previousStyle = paint.getStyle();
            ColorStateList previousColor = getTextColors();
            // The shared paint is switched to stroke style and the stroke color only for this
            // pass; style and colors are put back before the fill pass.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            // This pass draws only glyph outlines, with the stroke centered on each glyph edge.
            super.onDraw(canvas);

            paint.setStyle(previousStyle);
            // Restoring the whole ColorStateList, not a single color, keeps the colors for pressed
            // and other states.
            setTextColor(previousColor);
            drawingStroke = false;
        }

        // draw text fill
        super.onDraw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not written by this class goes straight to super. showStroke is not saved, so it
        // keeps whatever the constructor set.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState)state;
            super.onRestoreInstanceState(ss.getSuperState());
            strokeWidth = ss.outlineWidth;
            strokeColor = ss.outlineColor;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.outlineWidth = strokeWidth;
        ss.outlineColor = strokeColor;

        return ss;
    }

    /**
     * Sets the fake-bold paint flag and also replaces the typeface with the default family in bold
     * or normal style.
     */
    public void setFakeBoldText(boolean fakeBoldText) {
        TextPaint paint = super.getPaint();
        paint.setFakeBoldText(fakeBoldText);

        int style = fakeBoldText ? Typeface.BOLD : Typeface.NORMAL;
        Typeface typeface = Typeface.defaultFromStyle(style);
        this.setTypeface(typeface);
    }

    /**
     * These setters use postInvalidate, so they can be called off the main thread, and each
     * returns early on an unchanged value.
     */
    public void setShowStroke(boolean showStroke) {
        if (this.showStroke == showStroke)
            return;

        this.showStroke = showStroke;
        postInvalidate();
    }

    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor == strokeColor)
            return;

        this.strokeColor = strokeColor;
        postInvalidate();
    }

    /**
     * Changing the width leaves showStroke as it is, so a width set in code is drawn only if
     * showStroke is also true.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (this.strokeWidth == strokeWidth)
            return;

        this.strokeWidth = strokeWidth;
        postInvalidate();
    }

    /**
     * SavedState class to save the state of this view
     */
    private static class SavedState extends View.BaseSavedState {
        float outlineWidth;
        int outlineColor;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: the color int first, then the width float.
         */
        private SavedState(Parcel in) {
            super(in);
            this.outlineColor = in.readInt();
            this.outlineWidth = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.outlineColor);
            out.writeFloat(this.outlineWidth);
        }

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
