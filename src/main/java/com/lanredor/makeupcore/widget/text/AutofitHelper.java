/*
 * Shrinks a TextView's text size until its text fits the view's inner width within the allowed
 * line count, never going below a minimum size. create reads the attributes and turns fitting on,
 * which registers a text watcher and a layout listener. Each text edit or layout change runs
 * refitText, which passes the helper's current sizes to the static autofitText. autofitText
 * measures the text at the maximum size and searches for a smaller size only if the text
 * overflows, then applies the result, clamped to the minimum. Listeners are told whenever a refit
 * changes the size, and turning fitting off restores the size recorded as initial.
 */
package com.lanredor.makeupcore.widget.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bratavel.app.BlinkHub;

import java.util.ArrayList;

public class AutofitHelper {
    private TextView textView;
    private TextPaint textPaint;
    private float minTextSize;
    private float maxTextSize;
    /**
     * Stop width in pixels: binarySearchTextSize returns once the gap between its low and high
     * sizes falls below this value.
     */
    private float precision;
    private boolean sizeToFit;
    private int maxLines;
    private ArrayList<OnTextSizeChangeListener> textSizeListeners;
    /**
     * True only while autofitText runs, so setTextSize ignores the size changes the helper makes
     * itself.
     */
    private boolean resizing;
    private TextWatcher textWatcher = new TextChangeWatcher();
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();
    /**
     * The size restored when fitting is turned off. It is set through setTextSize and never by a
     * refit.
     */
    private float initialTextSize;

    /**
     * Defaults: the maximum equals the view's current size, the minimum is 8 scaled pixels (16 px
     * at a scaledDensity of 2), and the precision is half a pixel. maxLines is captured once here
     * and changes only through setMaxLines.
     */
    private AutofitHelper(TextView textView) {
        Context ctx = textView.getContext();
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;

        this.textPaint = new TextPaint();

        this.setInitialTextSize(textView.getTextSize());

        this.maxLines = getEffectiveMaxLines(textView);

        // Sane defaults
        this.minTextSize = 8 * scaledDensity;
        this.maxTextSize = initialTextSize;
        this.precision = 0.5f;
    }

    /**
     * Recursive bisection between lo and hi. Fewer lines than allowed means the size can grow, so
     * lo rises to mid; more lines means it must shrink, so hi drops to mid. Exactly maxLines
     * compares the widest line with the target width. The stop check sits only in the exact and
     * too-many branches. From 0 to 40 with a border of 0.5 the gap halves through 40, 20, 10, 5,
     * 2.5, 1.25, 0.625 and 0.3125, so the stop can succeed after seven halvings.
     */
    private static float binarySearchTextSize(CharSequence charSequence, TextPaint textPaint,
                                              float targetWidth, int maxLines, float lo, float hi, float border,
                                              DisplayMetrics mDisplay) {

        int lines = 0;
        StaticLayout staticLayout = null;

        float mid = (hi + lo) / 2;

        // Converting with COMPLEX_UNIT_PX returns the value unchanged, so the paint gets mid in
        // pixels.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, mDisplay));

        if (maxLines != 1) {
            staticLayout = new StaticLayout(charSequence, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

            lines = staticLayout.getLineCount();
        } else {
            // For single-line text no layout is built; the count is taken as 1 and width alone
            // decides.
            lines = 1;
        }

        if (lines <= maxLines) {
            if (lines < maxLines) {
                lo = mid;
            } else {
                float actualWidth = 0;
                if (maxLines == 1) {
                    actualWidth = textPaint.measureText(charSequence, 0, charSequence.length());
                } else {
                    for (int i = 0; i < lines; i++) {
                        if (staticLayout.getLineWidth(i) > actualWidth) {
                            actualWidth = staticLayout.getLineWidth(i);
                        }
                    }
                }

                if ((hi - lo) < border) {
                    // Returning lo yields the largest size so far found to fit, or 0 if none was
                    // found.
                    return lo;
                }

                if (actualWidth > targetWidth) {
                    hi = mid;
                } else if (actualWidth < targetWidth) {
                    lo = mid;
                } else {
                    // An exact width match ends the search at once.
                    return mid;
                }
            }
        } else {
            if ((hi - lo) < border) {
                return lo;
            }

            hi = mid;
        }

        return binarySearchTextSize(charSequence, textPaint, targetWidth, maxLines, lo, hi, border, mDisplay);
    }

    /**
     * A single-line transformation forces 1. Otherwise the view's own max-lines value is used as
     * is, and autofitText skips fitting when that value is non-positive or Integer.MAX_VALUE.
     */
    private static int getEffectiveMaxLines(TextView textView) {
        TransformationMethod transMethod = textView.getTransformationMethod();

        if (transMethod != null && transMethod instanceof SingleLineTransformationMethod) {
            return 1;
        }

        return textView.getMaxLines();
    }

    private static int getLineCountForSize(CharSequence text, TextPaint textPaint, float size,
                                           float width, DisplayMetrics mDisplay) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, mDisplay));
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return staticLayout.getLineCount();
    }

    /**
     * Attributes override the constructor defaults, and fitting is turned on even without
     * attributes. setSizeToFit(true) registers the listeners, because a new helper's sizeToFit
     * field starts false.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitHelper autofitHelper = new AutofitHelper(textView);

        boolean sizeToFit = true;

        if (attrs != null) {
            Context context = textView.getContext();

            // The current minimum is cut to whole pixels, because getDimensionPixelSize takes an
            // int default.
            int minTextSize = (int) autofitHelper.getMinTextSize();
            float precision = autofitHelper.getPrecision();
            boolean autoBold = false;

            TypedArray ta = context.obtainStyledAttributes(attrs, BlinkHub.styleable.AutofitTextView, defStyle, 0);
            sizeToFit = ta.getBoolean(BlinkHub.styleable.AutofitTextView_sizeToFit, true);

            minTextSize = ta.getDimensionPixelSize(BlinkHub.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = ta.getFloat(BlinkHub.styleable.AutofitTextView_precision, precision);
            autoBold = ta.getBoolean(BlinkHub.styleable.AutofitTextView_autoBold, false);

            // autoBold goes straight onto the view's paint, apart from any fitting.
            textView.getPaint().setFakeBoldText(autoBold);

            ta.recycle();

            // This may refit before the listeners exist; with no width yet, autofitText returns
            // early.
            autofitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize).setPrecision(precision);
        }

        autofitHelper.setSizeToFit(sizeToFit);

        return autofitHelper;
    }

    private void notifyTextSizeChanged(float textSize, float oldTextSize) {
        if (textSizeListeners != null) {
            for (OnTextSizeChangeListener listener : textSizeListeners) {
                listener.onTextSizeChange(textSize, oldTextSize);
            }
        }
    }

    /**
     * Re-sizes the textView such that the text fits within the view bounds.
     */
    private static void autofitText(TextView textView, TextPaint textPaint, float minTextSize,
                                    float maxTextSize, int maxLines, float precision) {
        // precision = (hi - lo)  < border

        // Autofit is skipped for unlimited or non-positive line counts.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Get the width of the textView on which the text will be drawn.
        int widthLimit = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // A view that is not laid out yet, or whose padding uses up its width, has no room to fit
        // against.
        if (widthLimit <= 0) return;

        CharSequence charSequence = textView.getText();

        TransformationMethod transMethod = textView.getTransformationMethod();
        if (transMethod != null) {
            //Account for "All Caps" or other transformations.
            charSequence = transMethod.getTransformation(charSequence, textView);
        }

        // Parent context.
        Context context = textView.getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics mDisplay = r.getDisplayMetrics();
        // Copying the view's paint carries its typeface and other text attributes into the
        // measuring paint, so measurements match drawing without touching the view's own paint.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxTextSize);

        // The search runs only when the text overflows at maxTextSize. Otherwise maxTextSize
        // itself is applied, which lets text grow back after it was shrunk.
        if ((maxLines == 1 && textPaint.measureText(charSequence, 0, charSequence.length()) > widthLimit)
            || getLineCountForSize(charSequence, textPaint, maxTextSize, widthLimit, mDisplay) > maxLines) {

            // Searching from 0 lets any smaller size be found.
            maxTextSize = binarySearchTextSize(charSequence, textPaint, widthLimit, maxLines, 0, maxTextSize, precision, mDisplay);
        }

        // The clamp comes after the search: a result of 6.3 with a minimum of 16 sets 16, even if
        // the text then overflows.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize < minTextSize ? minTextSize : maxTextSize);
    }

    /**
     * Comparing the sizes before and after makes listeners fire only on a real change.
     */
    private void refitText() {

        float preTextSize = textView.getTextSize();

        this.resizing = true;
        AutofitHelper.autofitText(textView, this.textPaint, this.minTextSize, this.maxTextSize, this.maxLines, this.precision);
        this.resizing = false;


        float postTextSize = textView.getTextSize();
        if (postTextSize != preTextSize) {
            notifyTextSizeChanged(postTextSize, preTextSize);
        }
    }

    /**
     * Entry point used by the inner listeners to start a refit.
     */
    static void refitStatic(AutofitHelper helper) {
        helper.refitText();
    }

    private void setMinTextSize(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refitText();
        }
    }

    private void setRawMaxTextSize(float maxSize) {
        if (maxSize != maxTextSize) {
            maxTextSize = maxSize;
            refitText();
        }
    }

    /**
     * Records the size without refitting; the min and max setters above refit only when their
     * value changes.
     */
    private void setInitialTextSize(float desiredTextSize) {
        if (initialTextSize != desiredTextSize) {
            initialTextSize = desiredTextSize;
        }
    }

    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (textSizeListeners == null) {
            textSizeListeners = new ArrayList<>();
        }

        textSizeListeners.add(listener);
        return this;
    }

    /**
     * Updates only the recorded initial size, in pixels after unit conversion; it neither changes
     * the maximum nor refits. Calls made while a refit runs are ignored.
     */
    public void setTextSize(int unit, float size) {
        if (resizing) return;

        Context context = textView.getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();

        float textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setInitialTextSize(textSize);
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public AutofitHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        float minTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        setMinTextSize(minTextSize);

        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public float getPrecision() {
        return precision;
    }

    /**
     * Sets the amount of deviation from the optimal size that is deemed acceptable.
     */
    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            refitText();
        }

        return this;
    }

    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refitText();
        }

        return this;
    }

    /**
     * Sets the max text size in sp
     */
    public AutofitHelper setMaxTextSize(float maxTextSize) {
        return setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }

    /**
     * Sets the max text size in the given unit
     */
    public AutofitHelper setMaxTextSizeUnit(int unit, float maxTextSize) {
        Context context = textView.getContext();
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        float size = TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics());
        setRawMaxTextSize(size);
        return this;
    }

    /**
     * Enabling attaches both listeners and fits at once; disabling detaches them and puts back
     * initialTextSize. An unchanged value does nothing, so the listeners are never added twice.
     */
    public AutofitHelper setSizeToFit(boolean autoFit) {
        if (this.sizeToFit != autoFit) {
            this.sizeToFit = autoFit;

            if (autoFit) {
                this.textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                refitText();
            } else {
                this.textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize);
            }
        }

        return this;
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // Every layout change refits, so a new view width runs the fit again.
            AutofitHelper.refitStatic(AutofitHelper.this);
        }
    }

    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Refits on each edit, before afterTextChanged is called.
            AutofitHelper.refitStatic(AutofitHelper.this);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Receives the new and old sizes in pixels, as read from the TextView.
     */
    public interface OnTextSizeChangeListener{
        void onTextSizeChange(float textSize, float oldTextSize);
    }
}
