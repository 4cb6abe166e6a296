package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class PathOverlayView extends View {

    private Paint paint = new Paint();

    private Path path = null;

    public PathOverlayView(Context context, Path path) {
        super(context);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 53, 120));
        paint.setStrokeWidth(DensityUtil.dpToPx(5.0F));

        this.path = path;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Only swaps the path; the new one shows once the view is next redrawn, for example after
     * invalidate.
     */
    public void setPath(Path path) {
        this.path = path;
    }
}
