/*
 * Renders a tropical fish silhouette, a body outline plus a separate round contour, centred and
 * scaled to fit the given width and height on an Android Canvas. draw computes a uniform scale,
 * shifts and slightly enlarges the canvas, builds the shape into a static Path scaled by a static
 * Matrix, and paints it with two static Paints prepared by applyPaintSettings. drawStroke repeats
 * the pass with the inherited isStroke flag raised so only the outline is drawn. A tint from
 * setColorTint is attached to both paints when applyPaintSettings next runs. All drawing state is
 * static, so every instance shares it.
 */
package com.lanredor.collage.svg2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lanredor.collage.svg.Svg;

public class SvgTropicFish extends Svg {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Written at the top of each draw and read by applyPaintSettings code 2; shared by all
     * instances.
     */
    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float addX, float addY, boolean clear) {
        // Raising the flag only around this call keeps later plain draws in fill mode.
        isStroke = true;

        draw(canvas, width, height, addX, addY, clear);

        isStroke = false;
    }

    protected static ColorFilter colorTintFilter;

    public static void setColorTint(int color) {
        // SRC_IN recolours every drawn pixel with the tint while keeping its alpha, so the fish
        // turns into a one-colour silhouette from the next draw on.
        colorTintFilter = new PorterDuffColorFilter (color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        colorTintFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        // Integer sizes widen to float; no offset is added and nothing is cleared.
        this.draw (canvas, width, height, 0f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float addX, float addY, boolean clear) {
        // Picks the smaller ratio so a 512-unit square fits: for 300 by 600, 300/512 = 0.5859 is
        // below 600/512 = 1.1719, so scale is 0.5859.
        scale = ((width / 512f < height / 512f) ? (width / 512f) : (height / 512f));

        applyPaintSettings();

        canvas.save();

        // For 300 by 600 the scaled square is 300 wide, so the x shift is 0 and the y shift is
        // (600 - 300) / 2 = 150, plus addX and addY.
        canvas.translate ((width - (scale * 512f)) / 2f + addX, (height - (scale * 512f)) / 2f + addY) ;

        matrix.reset();
        // Unlike the star, no extra shrink factor; the 1.04 canvas scale below enlarges instead.
        matrix.setScale(scale, scale);

        canvas.save();

        // Alpha-zero stroke colour, so the outline pass in fill mode shows nothing over the fill.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);

        // Enlarges by 4 percent about the translated corner: the rightmost point at x 490.88 lands
        // near 510.5, still inside 512, and stroke widths also grow by 4 percent because the
        // canvas itself is scaled.
        canvas.scale (1.04f, 1.04f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));

        path.reset();
        // Body outline made of cubic curves that ends back at its start, 489.74, 236.59; control
        // points such as x -54.85 only pull the curve and are not drawn themselves.
        path.moveTo(489.74f,236.59f);
        path.cubicTo(489.14f,233.99f,487.52f,231.8f,485.35f,230.43f);
        path.cubicTo(486.8f,228.22f,487.34f,225.46f,486.72f,222.76f);
        path.cubicTo(485.67f,218.21f,481.66f,215.14f,476.74f,215.14f);
        path.cubicTo(476.16f,215.14f,475.57f,215.18f,475.0f,215.27f);
        path.cubicTo(465.85f,216.69f,457.42f,217.4f,449.93f,217.4f);
        path.cubicTo(449.93f,217.4f,449.93f,217.4f,449.92f,217.4f);
        path.cubicTo(403.81f,217.4f,391.82f,191.48f,373.68f,152.25f);
        path.cubicTo(369.99f,144.26f,366.16f,136.01f,361.75f,127.33f);
        path.cubicTo(354.91f,113.89f,343.41f,101.29f,327.57f,89.86f);
        path.cubicTo(313.07f,79.42f,295.25f,70.16f,274.6f,62.34f);
        path.cubicTo(235.93f,47.73f,190.07f,39.35f,148.75f,39.35f);
        path.cubicTo(126.65f,39.35f,107.31f,41.7f,91.24f,46.34f);
        path.cubicTo(73.84f,51.37f,61.1f,58.8f,53.67f,68.63f);
        path.cubicTo(24.76f,106.91f,71.4f,132.45f,73.81f,179.52f);
        path.cubicTo(48.73f,158.17f,20.13f,145.62f,2.19f,150.08f);
        path.cubicTo(1.35f,150.29f,0.63f,150.82f,0.29f,151.61f);
        path.cubicTo(-0.04f,152.41f,0.04f,153.32f,0.51f,154.05f);
        path.cubicTo(29.9f,199.02f,29.89f,257.35f,0.49f,302.63f);
        path.cubicTo(0.02f,303.36f,-0.23f,304.38f,0.29f,305.08f);
        path.cubicTo(1.69f,306.96f,5.97f,307.07f,7.93f,307.07f);
        path.cubicTo(26.73f,307.07f,61.5f,293.25f,73.92f,275.52f);
        path.cubicTo(78.69f,349.54f,-54.85f,431.11f,205.35f,390.81f);
        path.cubicTo(189.04f,415.81f,155.71f,433.74f,161.04f,445.38f);
        path.cubicTo(167.71f,459.98f,279.33f,446.86f,306.4f,372.85f);
        path.cubicTo(391.74f,346.49f,396.72f,250.74f,479.24f,250.74f);
        // The second moveTo opens a separate contour: four cubics around 357.16, 213.38, spanning
        // x 344.71 to 369.61, a round shape about 25 units across.
        path.cubicTo(490.88f,250.51f,490.35f,239.23f,489.74f,236.59f);path.moveTo(357.16f,225.83f);
        path.cubicTo(350.28f,225.83f,344.71f,220.26f,344.71f,213.38f);
        path.cubicTo(344.71f,206.51f,350.28f,200.93f,357.16f,200.93f);
        path.cubicTo(364.03f,200.93f,369.61f,206.51f,369.61f,213.38f);
        path.cubicTo(369.61f,220.26f,364.03f,225.83f,357.16f,225.83f);

        // Scaling the points, not the canvas, keeps strokeSize from being multiplied by scale;
        // only the 1.04 canvas factor affects it.
        path.transform(matrix);

        // Both paints take the inherited clearing mode, so the fish is erased rather than painted;
        // the next reset removes the mode.
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // Stroke mode draws just the outline with the inherited colour and width; fill mode draws
        // the black fill and then the transparent outline.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        // Closes the innermost save; codes 4, 3, 1, 2 reapply transparent stroke, butt cap, miter
        // join and miter limit, and the fill goes back to black.
        canvas.restore();
        applyPaintSettings(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // Each save is matched by the next restore, so these pairs leave the canvas transform
        // unchanged, and code 0 in each reset also restores the black fill.
        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        // Undoes the 1.04 scale, and the final restore undoes the centring translate, so the
        // canvas returns in the state the caller passed.
        canvas.restore();
        applyPaintSettings();

        canvas.restore();
    }

    /**
     * Paint.reset wipes colour, transfer mode and filter, so the tint is reattached on every call,
     * followed by antialiasing and styles. Each code then changes one property; unknown codes fall
     * through the switch, and code 2 relies on scale already set by draw.
     */
    private static void applyPaintSettings(Integer ... method) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorTintFilter !=  null) {
            fillPaint.setColorFilter(colorTintFilter);
            strokePaint.setColorFilter(colorTintFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int code : method) {
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
            }
        }
    }
}
