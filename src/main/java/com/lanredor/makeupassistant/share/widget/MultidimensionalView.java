/*
 * Draws a radar chart: a regular polygon with one vertex per data entry, five concentric rings,
 * axes from the centre, a filled shape for the values, and a key and value label beyond each
 * vertex. setData fixes the vertex order from the map's iteration order. onSizeChanged derives the
 * centre and a radius that leaves room for labels. Both then rebuild the vertex, label, ring and
 * value geometry, which onDraw only paints. Because geometry needs the centre, data set before the
 * first size change is laid out once the size arrives, and keys and values are carried across
 * recreation through SavedState.
 */
package com.lanredor.makeupassistant.share.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支持自定义边数的多维图
 * 最少边数为3，不考虑最大边数
 */

public class MultidimensionalView extends View {


    private PointF center;//中心点
    private PointF[] edgePoints;//多边形各顶点
    private PointF[] valuePoints;//数值点
    private String[] keys; //Key的集合
    private float[] values;//Value值的集合
    private int viewWidth;//View的宽度
    private PointF[] labelPoints;//标记的坐标
    /**
     * Gap in pixels between the outer polygon and its labels, also subtracted from the radius.
     */
    private int textGraphMargin;
    private Map<String, Float> data;//数据

    /**
     * Values map linearly between these bounds, so 0 lands on the centre and 10 on the outline.
     */
    private float minValue = 0f;//数值最小值
    private float maxValue = 10f;//数值最大值

    private Path coverPath;//覆盖路径
    /**
     * Alias of the outermost ring, drawn solid with edgePaint while the inner rings stay dashed.
     */
    private Path lastSpokePath;
    private Path[] spokePaths;

    /**
     * edgePaint draws the axes and the outer ring, spokePaint the dashed inner rings, coverPaint
     * the filled value shape, and textPaint both label lines.
     */
    private Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint spokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Context context;

    // 属性
    private int edgeNum; //边数
    // 对应标记字段
    private int keyTextColor;//Key文本颜色
    private int valueTextColor;//Value文本颜色
    // 对应覆盖字段
    private int edgeColor;//边框颜色
    private int coverColor;//覆盖区域颜色
    // 文本字段
    private int keyTextSize;//Key文本大小
    private int valueTextSize;// Value文本大小
    private int edgeWidth;// 边线宽度

    private int radius; //半径
    private Paint.FontMetrics keyFontMetrics; //用于获取文本高度的测量工具
    private Paint.FontMetrics valueFontMetrics; //用于获取文本高度的测量工具
    private int ringCount;

    public MultidimensionalView(Context context) {
        this(context, null);
    }

    public MultidimensionalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors and sizes come from resources rather than attrs, and initAttributes must run before
     * initPaints, which reads them.
     */
    public MultidimensionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ringCount = 5;  // 五圈
        initAttributes();
        initPaints();
    }

    /**
     * Clamps to the 0..1 range: with the default bounds, 3 gives 0.3, 12 gives 1 and -2 gives 0.
     */
    private float normalizeValue(float value) {
        if (value <= minValue) {
            return 0f;
        } else if (value >= maxValue) {
            return 1f;
        } else {
            return (value - minValue) / (maxValue - minValue);
        }
    }

    private void initAttributes() {
        keyTextColor = ContextCompat.getColor(context, BlinkHub.color.polygon_view_key_text_color);
        valueTextColor = ContextCompat.getColor(context, BlinkHub.color.polygon_view_value_text_color);
        edgeColor = ContextCompat.getColor(context, BlinkHub.color.polygon_view_edge_color);
        coverColor = ContextCompat.getColor(context, BlinkHub.color.polygon_view_cover_color);
        keyTextSize = context.getResources().getDimensionPixelSize(BlinkHub.dimen.polygon_view_key_text_size);
        valueTextSize = context.getResources().getDimensionPixelSize(BlinkHub.dimen.polygon_view_value_text_size);
        edgeWidth = context.getResources().getDimensionPixelOffset(BlinkHub.dimen.polygon_view_edge_width);
        textGraphMargin = context.getResources().getDimensionPixelOffset(BlinkHub.dimen.polygon_view_text_graph_margin);
    }

    /**
     * Axes and the outer ring use the solid edgePaint; the ring loop stops one short so the
     * outermost ring is not also drawn dashed.
     */
    private void drawGrid(Canvas canvas) {
        if (edgePoints != null) { // 中心到各顶点的连线
            for (PointF ponit : edgePoints) {
                canvas.drawLine(center.x, center.y, ponit.x, ponit.y, edgePaint);
            }
        }
        if (spokePaths != null) {//绘制网格
            for (int i = 0; i < spokePaths.length - 1; i++){
                canvas.drawPath(spokePaths[i], spokePaint);
            }
        }
        if (lastSpokePath != null)
            canvas.drawPath(lastSpokePath, edgePaint);  // 最外层为边
    }

    private void initPaints() {
        coverPaint.setColor(coverColor);
        edgePaint.setColor(edgeColor);
        spokePaint.setColor(edgeColor);
        edgePaint.setStyle(Paint.Style.STROKE);
        spokePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(edgeWidth);
        spokePaint.setStrokeWidth(edgeWidth);
        edgePaint.setStrokeJoin(Paint.Join.ROUND);
        spokePaint.setStrokeJoin(Paint.Join.ROUND);

        // Inner rings alternate 2 dp of line with 2 dp of gap.
        int gap = DensityUtil.dp(2.0F);
        spokePaint.setPathEffect(new DashPathEffect(new float[]{gap, gap}, 0));

        // The text size is switched twice only to capture font metrics for both sizes; drawLabels
        // sets the size again before drawing.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(keyTextSize);
        keyFontMetrics = textPaint.getFontMetrics();
        textPaint.setTextSize(valueTextSize);
        valueFontMetrics = textPaint.getFontMetrics();
    }

    private void drawCover(Canvas canvas) {
        if (coverPath != null)
            canvas.drawPath(coverPath, coverPaint);
    }

    /**
     * Edge points must be computed first because the rings are built from them.
     */
    private void updateGeometry() {
        computeEdgePoints();
        computeSpokes();
    }

    private void drawLabels(Canvas canvas) {
        if (keys != null && labelPoints != null) {
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(keyTextSize);
            textPaint.setColor(keyTextColor);
            // Each key is drawn centred on its label point, and its value one value-line height
            // below, formatted by String.valueOf, for example 7.5.
            for (int i = 0; i < edgeNum; i++) {
                canvas.drawText(keys[i], labelPoints[i].x, labelPoints[i].y, textPaint);
            }
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(valueTextSize);
            textPaint.setColor(valueTextColor);
            float dis = valueFontMetrics.bottom - valueFontMetrics.top;
            for (int i = 0; i < edgeNum; i++) {
                // Reads through the stored map, so its current contents appear here, while the
                // cover shape is rebuilt only on setData or a size change.
                canvas.drawText(String.valueOf(data.get(keys[i])), labelPoints[i].x, labelPoints[i].y + dis, textPaint);
            }
        }
    }

    /**
     * Depends on edgePoints from updateGeometry, and runs after it in both callers.
     */
    private void updateValuePath() {
        computeValuePoints();
        buildCoverPath();
    }

    /**
     * Vertex i sits at angle i times 2π/edgeNum, clockwise from straight up, since screen y grows
     * downward: with 4 edges, centre (200,200) and radius 100, the vertices are (200,100),
     * (300,200), (200,300) and (100,200).
     */
    private void computeEdgePoints() {
        edgePoints = new PointF[edgeNum];
        labelPoints = new PointF[edgeNum];
        double angle = (2 * Math.PI / edgeNum);
        float off = (textGraphMargin + valueFontMetrics.bottom - valueFontMetrics.top) / (float) radius + 1;
        for (int i = 0; i < edgeNum; i++) {
            edgePoints[i] = new PointF(
                    (float) (center.x + radius * Math.sin((double) i * angle)),
                    (float) (center.y - radius * Math.cos((double) i * angle)));

            labelPoints[i] = new PointF(center.x - (center.x - edgePoints[i].x) * off, center.y - (center.y - edgePoints[i].y) * off);
        }
    }

    /**
     * Ring j passes (j+1)/ringCount of the way from the centre to each vertex, so five rings sit
     * at 20, 40, 60, 80 and 100 percent, the last matching the outline.
     */
    private void computeSpokes() {
        spokePaths = new Path[ringCount];
        for (int i = 0; i < ringCount; i++) {
            spokePaths[i] = new Path();
        }
        lastSpokePath = spokePaths[ringCount - 1];
        float spb = (center.x - edgePoints[0].x) / ringCount;
        float spk = (center.y - edgePoints[0].y) / ringCount;

        for (int j = 0; j < ringCount; j++) {
            spokePaths[j].moveTo(center.x - spb * (j + 1), center.y - spk * (j + 1));
        }

        for (int i = 1; i < edgeNum; i++) {
            spb = (center.x - edgePoints[i].x) / ringCount;
            spk = (center.y - edgePoints[i].y) / ringCount;
            for (int j = 0; j < ringCount; j++) {
                spokePaths[j].lineTo(center.x - spb * (j + 1), center.y - spk * (j + 1));
            }
        }
        for (int j = 0; j < ringCount; j++) {
            spokePaths[j].close();
        }
    }

    private void computeValuePoints() {
        valuePoints = new PointF[edgeNum];
        for (int i = 0; i < edgeNum; i++) {
            // Every key must still map to a non-null value, since unboxing a null Float here
            // throws.
            float value = Math.max(0f, normalizeValue(data.get(keys[i])));
            valuePoints[i] = new PointF(
                    center.x - (center.x - edgePoints[i].x) * value, center.y - (center.y - edgePoints[i].y) * value);
        }
    }

    /**
     * Joins the value points in vertex order into one closed shape; setData's minimum of three
     * entries ensures the points exist.
     */
    private void buildCoverPath() {
        coverPath = new Path();
        coverPath.moveTo(valuePoints[0].x, valuePoints[0].y);
        for (int i = 1; i < edgeNum; i++) {
            coverPath.lineTo(valuePoints[i].x, valuePoints[i].y);
        }
        coverPath.close();
    }

    /**
     * Rejects null or fewer than three entries by returning false and keeping the previous data.
     * Key order follows the map's iteration order, so a LinkedHashMap keeps insertion order around
     * the chart. values is a separate array kept for saving state, while the map itself is stored
     * by reference.
     */
    public boolean setData(Map<String, Float> data) {
        if (data == null || data.size() < 3)
            return false;
        edgeNum = data.size();
        keys = new String[edgeNum];
        data.keySet().toArray(keys);
        values = new float[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = data.get(keys[i]);
        }
        this.data = data;
        // Without a centre the view has no size yet, and onSizeChanged builds the geometry later.
        if (center != null) {
            updateGeometry();
            updateValuePath();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // edgeNum stays 0 until setData accepts data.
        if (edgeNum == 0)
            return;
        drawGrid(canvas);
        drawCover(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = viewWidth;
                break;
            case MeasureSpec.AT_MOST:
                measureWidth = viewWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                measureWidth = viewWidth;
                break;
        }
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            // 高度与宽度一致
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureWidth,
                    MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        String[] savedKeys = ss.getKeys();
        float[] savedValues = ss.getValues();
        if (savedKeys != null && savedValues != null) {
            // A LinkedHashMap keeps the saved key order, so vertices return in the same positions;
            // keys and values pair by index, as setData built them.
            Map<String, Float> restored = new LinkedHashMap<>();
            for (int i = 0; i < savedKeys.length; i++) {
                restored.put(savedKeys[i], savedValues[i]);
            }
            setData(restored);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // keys and values are null when no data was set, which makes restore skip setData.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.setEdgeNum(edgeNum);
        ss.setKeys(keys);
        ss.setValues(values);
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        radius = Math.min(w, h) / 2;//获取宽度和高度中较小的
        this.center = new PointF(w / (float) 2, h / (float) 2);
        // Example: a 600 by 600 view with 20 px value lines, 16 px key lines and a 10 px margin
        // gives 300 - 30 - 24 - 10 = 236.
        this.radius = (int) (radius - 1.5 * (valueFontMetrics.bottom - valueFontMetrics.top) - 1.5 * (keyFontMetrics.bottom - keyFontMetrics.top) - textGraphMargin);
        // Geometry is rebuilt here only once data exists; otherwise setData builds it when called.
        if (edgeNum != 0 && data != null) {
            updateGeometry();
            updateValuePath();
        }
    }

    /**
     * writeToParcel and the Parcel constructor must use the same field order: edge count, keys,
     * then values.
     */
    static class SavedState extends BaseSavedState {
        private int mEdgeNum;
        private String[] mKeys;
        private float[] mValues;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        protected SavedState(Parcel in) {
            super(in);
            mEdgeNum = in.readInt();
            mKeys = in.createStringArray();
            mValues = in.createFloatArray();
        }

        public int getEdgeNum() {
            return mEdgeNum;
        }

        public void setEdgeNum(int edgeNum) {
            this.mEdgeNum = edgeNum;
        }

        public String[] getKeys() {
            return mKeys;
        }

        public void setKeys(String[] keys) {
            this.mKeys = keys;
        }

        public float[] getValues() {
            return mValues;
        }

        public void setValues(float[] values) {
            this.mValues = values;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mEdgeNum);
            out.writeStringArray(mKeys);
            out.writeFloatArray(mValues);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
