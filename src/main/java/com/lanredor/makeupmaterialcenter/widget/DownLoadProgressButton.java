/*
 * Draws a rounded-rectangle download bar whose look follows a DownloadState: a plain startColor
 * fill for INIT, a loadingColor track under a progressColor bar scaled to progress for
 * DOWNLOADING, and a plain endColor fill for FINISH. Colours come from styled attributes with
 * literal fallbacks, and both paints are built once in the constructor. setProgress clamps
 * progress, stores it together with the state, and schedules a redraw. onDraw then recolours the
 * shared startPaint and picks the drawing for the stored state.
 */
package com.lanredor.makeupmaterialcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.makeupcore.bean.download.DownloadState;
import com.bratavel.app.BlinkHub;

/***
 * 进度条
 * 三个状态显示
 * */
public class DownLoadProgressButton extends View {
    private int loadingColor;//下载中状态下startPaint的颜色
    private int progressColor;//progressPaint的颜色
    private int startColor;//初始状态下startPaint的颜色
    private int endColor;//下载结束状态下startPaint的颜色
    private int progress = 0;//进度条当前进度
    private int maxProgress = 100;//进度条最大进度
    private int minProgress = 0;//进度条最小进度
    private RectF rect = new RectF();
    private RectF progressRect = new RectF();
    private int cornerRadius = 1;//圆角半径
    private Paint startPaint;
    private Paint progressPaint;
    /**
     * Starts at INIT, so the start fill is drawn until setProgress is first called.
     */
    private DownloadState state = DownloadState.INIT;

    public DownLoadProgressButton(Context context) {
        this(context, null);
    }

    public DownLoadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Each colour falls back to its literal default when the attribute is absent from both the
        // XML and the style.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, BlinkHub.styleable.DownLoadProgressButton);
        try {
            startColor = typedArray.getColor(BlinkHub.styleable.DownLoadProgressButton_PBstartColor, Color.parseColor("#9782ff"));
            loadingColor = typedArray.getColor(BlinkHub.styleable.DownLoadProgressButton_PBloadingColor, Color.parseColor("#f2f2f2"));
            endColor = typedArray.getColor(BlinkHub.styleable.DownLoadProgressButton_PBendColor, Color.parseColor("#000000"));
            progressColor = typedArray.getColor(BlinkHub.styleable.DownLoadProgressButton_PBprogressColor, Color.parseColor("#000000"));
        } finally {
            // Recycling in finally returns the TypedArray even if a colour lookup throws.
            typedArray.recycle();
        }
        // Paints must be built after the colours are read, because they take startColor and
        // progressColor at creation.
        initPaints();
    }

    private void initPaints() {
        startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        startPaint.setColor(startColor);
        startPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // startPaint is shared by all three states, so its colour is reset on every draw before it
        // is used.
        switch (state) {
            case INIT:
                startPaint.setColor(startColor);
                drawStartState(canvas);
                break;
            case DOWNLOADING:
                startPaint.setColor(loadingColor);
                drawDownloadingState(canvas);
                break;
            case FINISH:
                startPaint.setColor(endColor);
                drawFinishState(canvas);
                break;
            // Any other state leaves the view blank.
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Only an EXACTLY spec, such as a fixed size, keeps the size it is given; AT_MOST and
        // UNSPECIFIED, as from wrap_content, fall back to the dimension resources.
        widthVal = modeWidth == MeasureSpec.EXACTLY ? widthVal : getResources().getDimensionPixelSize(BlinkHub.dimen.material_download_inside_page_button_width);
        heightVal = modeHeight == MeasureSpec.EXACTLY ? heightVal : getResources().getDimensionPixelSize(BlinkHub.dimen.material_download_inside_page_button_height);
        setMeasuredDimension(widthVal, heightVal);
    }

    // 初始化
    private void drawStartState(Canvas canvas) {
        rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, startPaint);
    }

    // 下载中
    private void drawDownloadingState(Canvas canvas) {
        rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, startPaint);
        // Casting the width to float first avoids integer division: width 300 and progress 42 give
        // 300f / 100 * 42 = 126 px, and width 250 yields 2.5 px per step instead of 2.
        progressRect.set(0, 0, (float) canvas.getWidth() / maxProgress * progress, canvas.getHeight());
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    // 下载结束
    private void drawFinishState(Canvas canvas) {
        rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, startPaint);
    }

    public void setProgress(int progress, DownloadState state) {
        // setProgress and getProgress lock the same monitor, and postInvalidate lets the redraw be
        // requested from a thread other than the UI thread.
        synchronized (this) {
            // Clamps into 0..100, so -5 is stored as 0 and 150 is stored as 100.
            if (progress < minProgress) {
                progress = minProgress;
            }
            if (progress > maxProgress) {
                progress = maxProgress;
            }
            if (progress <= maxProgress) {
                this.progress = progress;
                // Progress and state change in one locked step, so the next onDraw draws the new
                // state with its matching progress.
                this.state = state;
                postInvalidate();
            }
        }
    }

    public int getProgress() {
        synchronized (this) {
            return progress;
        }
    }
}
