/*
 * Draws a round bubble in the colour of the current skin level, with a small pointer under it and
 * the level's name in white, above a gradient bar that has the lightest and darkest level names at
 * its ends. onMeasure fixes the height at 70dp and works out the bar width, the bubble x for level
 * 0 and the step between levels from the measured width. onDraw reads those values, so it needs a
 * measure pass to have run first. setSkinColorLevel clamps the level into 0..5 and asks for a
 * redraw.
 */
package com.lanredor.makeupassistant.report.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class SkinColorBubble extends View {

    private int viewWidth;

    /**
     * 气泡半径
     */
    private int bubbleRadius;

    /**
     * 选中的等级文字大小
     */
    private int textSize;

    /**
     * 底部文字大小
     */
    private int smallTextSize;

    /**
     * Vertical gap between the pointer tip and the top of the bar.
     */
    private int spacing;

    private int barWidth;

    private int barHeight;

    private int cornerRadius;

    private int labelPadding;

    /**
     * 每个单位占的长度
     */
    private int stepWidth;

    /**
     * Level names from lightest to darkest. The index matches both colors and level, and the first
     * and last entries also label the two ends of the bar.
     */
    private String[] init = {
            "透白", "白皙", "自然", "小麦", "偏黑", "黝黑"
    };

    private int[] colors = new int[6];

    /**
     * 肤色等级
     */
    private int level = 0;

    /**
     * Bubble centre x for level 0: the bar start plus 4dp, so the bubble sits just inside the
     * rounded end of the bar.
     */
    private int startX;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF rect = new RectF();

    private Path path = new Path();


    public SkinColorBubble(Context context) {
        this(context, null);
    }

    public SkinColorBubble(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinColorBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        colors[0] = Color.rgb(251, 219, 189);
        colors[1] = Color.rgb(247, 198, 156);
        colors[2] = Color.rgb(244, 181, 150);
        colors[3] = Color.rgb(236, 151, 108);
        colors[4] = Color.rgb(226, 120, 61);
        colors[5] = Color.rgb(200, 91, 30);
        bubbleRadius = DensityUtil.dp2px(22F);
        textSize = DensityUtil.dp2px(15F);
        smallTextSize = DensityUtil.dp2px(10F);
        spacing = DensityUtil.dp2px(5f);
        barHeight = DensityUtil.dp2px(4F);
        cornerRadius = DensityUtil.dp2px(2F);
        labelPadding = DensityUtil.dp2px(3F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Guards the array lookups below; setSkinColorLevel already keeps the level within 0..5.
        if (level < 0 || level > 5) return;
        // The bubble centre moves right by stepWidth for each level. For example, stepWidth 136
        // and startX 158 give 158 for level 0, 294 for level 1 and 838 for level 5.
        int leftDelta = (int) (stepWidth * level + startX);
        // 气泡
        paint.setColor(colors[level]);
        // The circle is centred at y = bubbleRadius, so its top touches the top of the view and
        // its bottom is at 2 * bubbleRadius.
        canvas.drawCircle(leftDelta, bubbleRadius, bubbleRadius, paint);

        // 三角形
        int bottom = bubbleRadius * 2;
        path.reset();
        // The triangle's base starts 2dp above the bubble bottom so it overlaps the circle with no
        // gap, and its tip ends 4dp below the bubble.
        path.moveTo(leftDelta - DensityUtil.dp2px(6F), bottom - DensityUtil.dp2px(2F));
        path.lineTo(leftDelta + DensityUtil.dp2px(6F), bottom - DensityUtil.dp2px(2F));
        path.lineTo(leftDelta, bottom + DensityUtil.dp2px(4F));
        path.close();
        canvas.drawPath(path, paint);

        // 气泡中的文字
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting the average of the font's top and bottom from the bubble centre y puts the
        // vertical middle of the glyphs on that centre.
        int baseLine = (int) ((bubbleRadius - (metrics.top + metrics.bottom) / 2));
        canvas.drawText(init[level], leftDelta, baseLine, paint);

        // 底部进度条
        int barTop = bottom + DensityUtil.dp2px(4f) + spacing;
        int barStartX = (viewWidth - barWidth) / 2;
        int barEndX = barStartX + barWidth;
        // The gradient spans the whole view width rather than just the bar, so the bar shows only
        // the middle of the colour ramp.
        LinearGradient linearGradient = new LinearGradient(0, barTop, viewWidth, barTop,
                Color.rgb(251, 219, 189), Color.rgb(187, 95, 43), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        rect.set(barStartX, barTop, barEndX, barTop + barHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Clears the shader so the label text below is drawn in the plain colour set next.
        paint.setShader(null);

        // 左右的颜色文字标识
        paint.setTextSize(smallTextSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.rgb(102, 102, 102));
        Paint.FontMetrics labelMetrics = paint.getFontMetrics();
        // Full line height from top to bottom. Added to the bar top together with labelPadding, it
        // gives the baseline for both labels.
        int smallHeight = (int) (labelMetrics.bottom - labelMetrics.top);
        canvas.drawText(init[0], barStartX, barTop + smallHeight + labelPadding, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned at the bar end so the darkest label ends flush with the bar.
        canvas.drawText(init[init.length - 1], barStartX + barWidth, barTop + smallHeight + labelPadding, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 70dp whatever the parent asks for; the width follows the
        // parent's spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(70f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // For example, a measured width of 1000 gives barWidth 700 and a 150px margin on each
        // side.
        barWidth = (int) (viewWidth * 0.7f);
        startX = (viewWidth - barWidth) / 2 + DensityUtil.dp2px(4f);
        // The 8dp taken off is the 4dp inset at each end. What remains is split into five steps
        // for six levels; if 4dp is 8px, that is (700-16)/5 = 136 after integer truncation.
        stepWidth = (barWidth - DensityUtil.dp2px(8f)) / 5;

    }

    /**
     * Out-of-range input is clamped, e.g. -3 becomes 0 and 9 becomes 5. postInvalidate then
     * schedules onDraw and may be called from a non-UI thread.
     */
    public void setSkinColorLevel(int level) {
        this.level = level;
        if (level < 0) {
            this.level = 0;
        } else if (level > 5) {
            this.level = 5;
        }
        postInvalidate();
    }
}
