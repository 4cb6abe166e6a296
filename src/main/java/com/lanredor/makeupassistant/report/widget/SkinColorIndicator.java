/*
 * Draws a six-segment skin colour scale from lightest to darkest. The current level is shown as a
 * taller rounded pill with white text inside, and every level name is centred under its segment,
 * the current one in black. The width comes from onSizeChanged and the view height is forced to
 * 45dp. The pill is 22dp tall and the bar is 13dp, centred vertically within the pill's height.
 * Drawing order matters: the unselected segments are drawn first, then the pill on top, then the
 * text.
 */
package com.lanredor.makeupassistant.report.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class SkinColorIndicator extends View {

    /**
     * View width, set in onSizeChanged; onDraw divides it into segments.
     */
    private int width;
    /**
     * Height of the selected pill, not of the view; the labels are drawn below it.
     */
    private int height;
    private int barHeight;
    private int cornerRadius;
    private int titleTextSize;
    private int labelTextSize;
    private int labelOffset;

    private String[] init = {
            "透白", "白皙", "自然", "小麦", "偏黑", "黝黑"
    };
    private int[] colors = new int[6];
    /**
     * 肤色等级
     */
    private int level = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF rect = new RectF();

    public SkinColorIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinColorIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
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
        titleTextSize = DensityUtil.dp2px(11F);
        labelTextSize = DensityUtil.dp2px(12F);
        barHeight = DensityUtil.dp2px(13F);
        height = DensityUtil.dp2px(22F);
        cornerRadius = DensityUtil.dp2px(5.5F);
        labelOffset = DensityUtil.dp2px(4F); // 文字和高亮的矩形之间的间距
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (level < 0 || level > 5) return;
        // 宽度分为 6.5 份
        int itemWidth = (int) (width / 6.5F + 0.5F);
        int selectedWidth = (int) (itemWidth * 1.5F);
        // Half the pill's extra width, 25 in that example. The outer segments are inset by this
        // amount so the pill can overhang its slot equally on both sides.
        int horizontalPadding = (selectedWidth - itemWidth) / 2; // 外边界和色条之间的间距
        int verticalPadding = (height - barHeight) / 2;
        if (level != 0) {
            paint.setColor(colors[0]); // 透白离左边框有圆角
            // Each end cap is rounded and cornerRadius longer than one segment. Its inner rounded
            // corner is then covered by the neighbouring square segment or by the pill drawn
            // afterwards.
            rect.set(horizontalPadding, verticalPadding, horizontalPadding + itemWidth + cornerRadius, barHeight + verticalPadding);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        if (level != 5) {
            paint.setColor(colors[5]); // 黝黑离右边框有圆角
            rect.set(width - horizontalPadding - itemWidth - cornerRadius, verticalPadding, width - horizontalPadding, barHeight + verticalPadding);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // 白皙、自然、小麦、偏黑离左右边框无圆角
        int left = horizontalPadding;
        // left is advanced before drawing, so segment i starts at horizontalPadding + i *
        // itemWidth. The selected segment is skipped because the pill replaces it.
        for (int i = 1; i < 5; i++) {
            left += itemWidth;
            if (level == i) continue;
            paint.setColor(colors[i]);
            rect.set(left, verticalPadding, left + itemWidth, barHeight + verticalPadding);
            canvas.drawRect(rect, paint);
        }

        // 选中的绘制在最上层，注意绘制顺序
        paint.setColor(colors[level]);
        // The pill runs from level * itemWidth to that plus selectedWidth, over the full pill
        // height. For level 2 in the example that is 200..350, centred on the segment at 225..325.
        rect.set(level * itemWidth, 0, level * itemWidth + selectedWidth, height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        // 白色文字
        paint.setTextSize(titleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the vertical middle of the glyphs on the pill's centre line, with the text
        // horizontally centred on the pill.
        int baseline = (int) (rect.centerY() - (metrics.top + metrics.bottom) / 2);
        canvas.drawText("你的肤色", rect.centerX(), baseline, paint);

        // 底部文字
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics labelMetrics = paint.getFontMetrics();
        int smallHeight = (int) (labelMetrics.bottom - labelMetrics.top);
        int bottomLabelHeight = height + labelOffset;
        // The first label's centre. Each later label moves one itemWidth to the right, matching
        // the centres of the normal segments.
        int userLabel = horizontalPadding + itemWidth / 2;
        for (int i = 0; i < init.length; i++) {
            paint.setColor(i == level ? Color.BLACK : Color.rgb(153, 153, 153));
            // The baseline is one line height below the pill bottom plus labelOffset.
            canvas.drawText(init[i], userLabel, bottomLabelHeight + smallHeight, paint);
            userLabel += itemWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view height is fixed at exactly 45dp regardless of the parent; the width follows the
        // parent's spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(45F), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    /**
     * Stores the level clamped into 0..5 for the next onDraw, e.g. -1 becomes 0 and 6 becomes 5.
     */
    public void setSkinColorLevel(int level) {
        this.level = level;
        if (level < 0) {
            this.level = 0;
        } else if (level >= 6) {
            this.level = 5;
        }
    }
}
