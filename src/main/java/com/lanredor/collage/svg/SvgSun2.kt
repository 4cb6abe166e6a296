/*
 * Draws a filled sun-like vector shape, scaled to fit a centered square inside a w by h area and
 * shifted by dx, dy. The draw methods share one path, two paints, a matrix and a scale, all kept
 * in the companion object, so every instance uses the same objects and each call rebuilds them.
 * draw first computes scale, then calls configurePaints, which reads scale for the miter. It then
 * builds and transforms the path and paints it either filled or as an outline. The tint set
 * through the companion applies to every later draw until it is cleared.
 */
package com.lanredor.collage.svg

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import kotlin.math.min

/**
 * Renders a single fixed shape; the inherited isStroke flag chooses between a filled draw and an
 * outline-only draw.
 */
class SvgSun2 : Svg() {
    /**
     * Routes the same geometry through the outline branch of draw by raising isStroke for the
     * length of one call, then lowering it so later plain draws fill again.
     */
    public override fun drawStroke(c: Canvas, w: Float, h: Float, dx: Float, dy: Float, clearMode: Boolean) {
        isStroke = true
        draw(c, w, h, dx, dy, clearMode)
        isStroke = false
    }
    /**
     * Integer-size convenience entry that draws with no offset and with clearMode off.
     */
    fun draw(canvas: Canvas, w: Int, h: Int) {
        draw(canvas, w.toFloat(), h.toFloat(), 0f, 0f, false)
    }

    override fun draw(canvas: Canvas, w: Float, h: Float, dx: Float, dy: Float, clearMode: Boolean) {
        // Fits a 512 by 512 design box inside the target area while keeping its aspect ratio; for
        // example, w = 1024 and h = 512 give min(2, 1) = 1.
        scale = min(w / 512f, h / 512f)
        // Must come after scale is set, because the paint setup scales the miter limit by it.
        configurePaints()
        canvas.save()
        // Centers the fitted box and then adds the caller's offset; with w = 1024, h = 512 and
        // scale 1, x = (1024 − 512) / 2 = 256 and y = 0.
        canvas.translate((w - scale * 512f) / 2f + dx, (h - scale * 512f) / 2f + dy)
        matrix.reset()
        // Path coordinates span about 0 to 49 units, so 49 × 10.45 ≈ 512 maps the shape onto the
        // 512 design box, which is then multiplied by the fit scale.
        matrix.setScale(scale * 10.45f, scale * 10.45f)

        // draw Sun2
        canvas.save()
        // The outline paint gets a fully transparent color here, so in the fill branch its second
        // drawPath leaves no visible mark unless something else changes its color.
        with(strokePaint) {color = Color.argb(0, 0, 0, 0); strokeCap = Paint.Cap.BUTT; strokeJoin = Paint.Join.MITER; strokeMiter = 4f * scale}
        canvas.save()
        canvas.save()
        // Black fill; with a tint set, SRC_IN replaces this color with the tint and keeps the
        // coverage.
        with(fillPaint) {color = Color.parseColor("#000000")}
        // The shared path is cleared first, so contours from the previous call do not pile up.
        with(sunPath) {
            reset()
            // First contour: a closed round disc made of four cubic arcs that end where they
            // start.
            moveTo(39.53f, 18.11f)
            cubicTo(36.00f, 9.81f, 26.41f, 5.94f, 18.11f, 9.46f)
            cubicTo(9.81f, 12.99f, 5.94f, 22.58f, 9.47f, 30.89f)
            cubicTo(12.99f, 39.19f, 22.58f, 43.06f, 30.88f, 39.53f)
            cubicTo(39.19f, 36.00f, 43.06f, 26.41f, 39.53f, 18.11f)
            // Second contour: a thin crescent lying inside the disc near its upper left.
            moveTo(21.88f, 12.62f)
            cubicTo(14.46f, 15.77f, 10.66f, 23.84f, 12.64f, 31.41f)
            cubicTo(12.35f, 30.92f, 12.09f, 30.41f, 11.86f, 29.87f)
            cubicTo(8.89f, 22.89f, 12.14f, 14.82f, 19.13f, 11.86f)
            cubicTo(22.21f, 10.55f, 25.50f, 10.45f, 28.47f, 11.35f)
            cubicTo(26.27f, 11.31f, 24.03f, 11.70f, 21.88f, 12.62f)
            // Third contour: a wavy outer ring whose points alternate between about 0 and 49 units
            // at the tips and about 2 to 7 units in the notches.
            moveTo(49.00f, 24.88f)
            cubicTo(49.00f, 24.79f, 49.00f, 24.69f, 48.99f, 24.59f)
            cubicTo(47.85f, 24.02f, 46.54f, 22.61f, 45.34f, 20.67f)
            cubicTo(45.77f, 18.43f, 46.49f, 16.65f, 47.36f, 15.70f)
            cubicTo(47.33f, 15.61f, 47.30f, 15.52f, 47.26f, 15.43f)
            cubicTo(45.94f, 15.32f, 44.13f, 14.45f, 42.23f, 13.02f)
            cubicTo(41.71f, 10.71f, 41.65f, 8.70f, 42.09f, 7.45f)
            cubicTo(42.02f, 7.38f, 41.96f, 7.31f, 41.89f, 7.24f)
            cubicTo(40.67f, 7.65f, 38.75f, 7.57f, 36.53f, 7.05f)
            cubicTo(35.26f, 5.16f, 34.50f, 3.39f, 34.45f, 2.11f)
            cubicTo(34.36f, 2.07f, 34.27f, 2.03f, 34.18f, 2.00f)
            cubicTo(33.17f, 2.85f, 31.28f, 3.51f, 28.92f, 3.85f)
            cubicTo(26.91f, 2.58f, 25.45f, 1.20f, 24.88f, 0.00f)
            cubicTo(24.78f, -0.00f, 24.69f, 0.00f, 24.59f, 0.00f)
            cubicTo(24.02f, 1.15f, 22.60f, 2.45f, 20.67f, 3.65f)
            cubicTo(18.43f, 3.22f, 16.65f, 2.50f, 15.70f, 1.63f)
            cubicTo(15.61f, 1.67f, 15.52f, 1.70f, 15.43f, 1.73f)
            cubicTo(15.33f, 3.06f, 14.45f, 4.87f, 13.02f, 6.77f)
            cubicTo(10.71f, 7.29f, 8.70f, 7.35f, 7.45f, 6.91f)
            cubicTo(7.38f, 6.97f, 7.31f, 7.04f, 7.25f, 7.11f)
            cubicTo(7.65f, 8.33f, 7.58f, 10.25f, 7.05f, 12.47f)
            cubicTo(5.16f, 13.75f, 3.39f, 14.50f, 2.11f, 14.55f)
            cubicTo(2.07f, 14.64f, 2.04f, 14.73f, 2.00f, 14.82f)
            cubicTo(2.85f, 15.83f, 3.51f, 17.73f, 3.85f, 20.08f)
            cubicTo(2.58f, 22.09f, 1.20f, 23.55f, 0.00f, 24.12f)
            cubicTo(-0.00f, 24.21f, 0.00f, 24.31f, 0.00f, 24.41f)
            cubicTo(1.15f, 24.98f, 2.46f, 26.39f, 3.66f, 28.33f)
            cubicTo(3.22f, 30.56f, 2.50f, 32.35f, 1.63f, 33.29f)
            cubicTo(1.67f, 33.39f, 1.70f, 33.48f, 1.74f, 33.56f)
            cubicTo(3.06f, 33.67f, 4.87f, 34.54f, 6.77f, 35.97f)
            cubicTo(7.29f, 38.29f, 7.35f, 40.30f, 6.91f, 41.55f)
            cubicTo(6.98f, 41.62f, 7.04f, 41.69f, 7.11f, 41.75f)
            cubicTo(8.33f, 41.35f, 10.25f, 41.42f, 12.47f, 41.94f)
            cubicTo(13.75f, 43.83f, 14.50f, 45.61f, 14.55f, 46.89f)
            cubicTo(14.64f, 46.93f, 14.73f, 46.96f, 14.82f, 47.00f)
            cubicTo(15.83f, 46.14f, 17.72f, 45.48f, 20.08f, 45.15f)
            cubicTo(22.09f, 46.42f, 23.55f, 47.80f, 24.12f, 49.00f)
            cubicTo(24.21f, 49.00f, 24.31f, 48.99f, 24.41f, 48.99f)
            cubicTo(24.98f, 47.85f, 26.39f, 46.54f, 28.33f, 45.34f)
            cubicTo(30.56f, 45.77f, 32.35f, 46.49f, 33.30f, 47.36f)
            cubicTo(33.39f, 47.33f, 33.48f, 47.30f, 33.56f, 47.26f)
            cubicTo(33.67f, 45.94f, 34.55f, 44.13f, 35.98f, 42.23f)
            cubicTo(38.29f, 41.71f, 40.30f, 41.65f, 41.55f, 42.09f)
            cubicTo(41.62f, 42.02f, 41.69f, 41.96f, 41.76f, 41.89f)
            cubicTo(41.35f, 40.67f, 41.42f, 38.75f, 41.94f, 36.53f)
            cubicTo(43.84f, 35.26f, 45.61f, 34.50f, 46.89f, 34.45f)
            cubicTo(46.93f, 34.36f, 46.96f, 34.27f, 47.00f, 34.18f)
            cubicTo(46.15f, 33.17f, 45.48f, 31.27f, 45.15f, 28.92f)
            cubicTo(46.42f, 26.91f, 47.80f, 25.45f, 49.00f, 24.88f)
            // Fourth contour: an inner boundary traced close to a radius of about 18 units. What
            // the filled result looks like depends on the path's fill type and on the direction of
            // each contour.
            moveTo(42.10f, 27.12f)
            cubicTo(42.04f, 27.52f, 41.98f, 27.92f, 41.90f, 28.31f)
            cubicTo(41.83f, 28.62f, 41.74f, 28.92f, 41.65f, 29.23f)
            cubicTo(41.59f, 29.48f, 41.53f, 29.72f, 41.45f, 29.96f)
            cubicTo(41.34f, 30.30f, 41.21f, 30.64f, 41.08f, 30.97f)
            cubicTo(41.00f, 31.17f, 40.93f, 31.37f, 40.85f, 31.57f)
            cubicTo(40.71f, 31.89f, 40.55f, 32.19f, 40.40f, 32.50f)
            cubicTo(40.29f, 32.71f, 40.19f, 32.93f, 40.08f, 33.13f)
            cubicTo(39.94f, 33.40f, 39.77f, 33.65f, 39.61f, 33.90f)
            cubicTo(39.46f, 34.14f, 39.32f, 34.39f, 39.16f, 34.62f)
            cubicTo(39.02f, 34.82f, 38.87f, 35.01f, 38.73f, 35.20f)
            cubicTo(38.52f, 35.47f, 38.32f, 35.75f, 38.09f, 36.01f)
            cubicTo(37.97f, 36.16f, 37.84f, 36.29f, 37.72f, 36.43f)
            cubicTo(37.45f, 36.72f, 37.19f, 37.01f, 36.90f, 37.28f)
            cubicTo(36.79f, 37.39f, 36.67f, 37.50f, 36.55f, 37.60f)
            cubicTo(36.24f, 37.88f, 35.94f, 38.16f, 35.62f, 38.42f)
            cubicTo(35.47f, 38.53f, 35.31f, 38.64f, 35.17f, 38.75f)
            cubicTo(34.86f, 38.98f, 34.56f, 39.20f, 34.23f, 39.42f)
            cubicTo(33.97f, 39.59f, 33.70f, 39.73f, 33.43f, 39.89f)
            cubicTo(33.21f, 40.02f, 32.99f, 40.16f, 32.76f, 40.29f)
            cubicTo(32.24f, 40.56f, 31.71f, 40.81f, 31.16f, 41.03f)
            cubicTo(30.03f, 41.48f, 28.88f, 41.81f, 27.72f, 42.02f)
            cubicTo(26.56f, 42.24f, 25.37f, 42.34f, 24.15f, 42.31f)
            cubicTo(23.55f, 42.30f, 22.96f, 42.25f, 22.38f, 42.19f)
            cubicTo(22.17f, 42.16f, 21.97f, 42.12f, 21.77f, 42.09f)
            cubicTo(21.41f, 42.03f, 21.04f, 41.98f, 20.69f, 41.90f)
            cubicTo(20.36f, 41.83f, 20.03f, 41.73f, 19.70f, 41.63f)
            cubicTo(19.48f, 41.57f, 19.26f, 41.52f, 19.04f, 41.45f)
            cubicTo(18.68f, 41.34f, 18.33f, 41.20f, 17.98f, 41.06f)
            cubicTo(17.80f, 40.98f, 17.61f, 40.92f, 17.43f, 40.84f)
            cubicTo(17.10f, 40.70f, 16.78f, 40.53f, 16.46f, 40.37f)
            cubicTo(16.26f, 40.27f, 16.06f, 40.18f, 15.87f, 40.08f)
            cubicTo(15.60f, 39.92f, 15.34f, 39.75f, 15.07f, 39.59f)
            cubicTo(14.84f, 39.44f, 14.61f, 39.31f, 14.38f, 39.15f)
            cubicTo(14.17f, 39.01f, 13.97f, 38.85f, 13.77f, 38.70f)
            cubicTo(13.51f, 38.49f, 13.24f, 38.30f, 12.99f, 38.09f)
            cubicTo(12.84f, 37.96f, 12.69f, 37.81f, 12.54f, 37.68f)
            cubicTo(12.26f, 37.42f, 11.98f, 37.17f, 11.72f, 36.90f)
            cubicTo(11.60f, 36.77f, 11.48f, 36.64f, 11.36f, 36.50f)
            cubicTo(11.09f, 36.21f, 10.83f, 35.92f, 10.58f, 35.61f)
            cubicTo(10.45f, 35.45f, 10.33f, 35.27f, 10.20f, 35.10f)
            cubicTo(9.99f, 34.81f, 9.78f, 34.53f, 9.58f, 34.23f)
            cubicTo(9.39f, 33.93f, 9.21f, 33.61f, 9.03f, 33.30f)
            cubicTo(8.93f, 33.11f, 8.81f, 32.94f, 8.72f, 32.76f)
            cubicTo(8.45f, 32.24f, 8.19f, 31.70f, 7.97f, 31.15f)
            cubicTo(7.51f, 30.02f, 7.18f, 28.86f, 6.97f, 27.71f)
            cubicTo(6.76f, 26.56f, 6.66f, 25.36f, 6.68f, 24.15f)
            cubicTo(6.70f, 23.55f, 6.74f, 22.96f, 6.81f, 22.38f)
            cubicTo(6.83f, 22.16f, 6.88f, 21.94f, 6.92f, 21.72f)
            cubicTo(6.97f, 21.37f, 7.02f, 21.03f, 7.09f, 20.69f)
            cubicTo(7.17f, 20.34f, 7.27f, 20.00f, 7.36f, 19.66f)
            cubicTo(7.42f, 19.45f, 7.47f, 19.24f, 7.53f, 19.04f)
            cubicTo(7.65f, 18.67f, 7.80f, 18.31f, 7.94f, 17.94f)
            cubicTo(8.01f, 17.77f, 8.07f, 17.60f, 8.14f, 17.43f)
            cubicTo(8.29f, 17.09f, 8.46f, 16.76f, 8.63f, 16.43f)
            cubicTo(8.72f, 16.24f, 8.81f, 16.05f, 8.91f, 15.87f)
            cubicTo(9.07f, 15.59f, 9.24f, 15.31f, 9.42f, 15.03f)
            cubicTo(9.55f, 14.82f, 9.68f, 14.60f, 9.83f, 14.38f)
            cubicTo(9.98f, 14.16f, 10.15f, 13.95f, 10.31f, 13.73f)
            cubicTo(10.50f, 13.48f, 10.69f, 13.23f, 10.89f, 12.99f)
            cubicTo(11.03f, 12.82f, 11.19f, 12.66f, 11.34f, 12.50f)
            cubicTo(11.58f, 12.24f, 11.82f, 11.97f, 12.08f, 11.72f)
            cubicTo(12.22f, 11.58f, 12.38f, 11.45f, 12.53f, 11.32f)
            cubicTo(12.80f, 11.07f, 13.07f, 10.82f, 13.36f, 10.59f)
            cubicTo(13.55f, 10.44f, 13.75f, 10.30f, 13.95f, 10.16f)
            cubicTo(14.21f, 9.96f, 14.47f, 9.76f, 14.74f, 9.58f)
            cubicTo(15.07f, 9.37f, 15.41f, 9.18f, 15.76f, 8.98f)
            cubicTo(15.91f, 8.90f, 16.06f, 8.80f, 16.22f, 8.71f)
            cubicTo(16.74f, 8.44f, 17.28f, 8.19f, 17.84f, 7.97f)
            cubicTo(18.97f, 7.51f, 20.12f, 7.18f, 21.27f, 6.97f)
            cubicTo(22.43f, 6.75f, 23.62f, 6.65f, 24.84f, 6.68f)
            cubicTo(25.44f, 6.69f, 26.03f, 6.73f, 26.61f, 6.80f)
            cubicTo(26.80f, 6.83f, 26.99f, 6.87f, 27.18f, 6.90f)
            cubicTo(27.56f, 6.95f, 27.93f, 7.01f, 28.30f, 7.09f)
            cubicTo(28.62f, 7.16f, 28.94f, 7.26f, 29.26f, 7.35f)
            cubicTo(29.50f, 7.41f, 29.73f, 7.46f, 29.95f, 7.54f)
            cubicTo(30.31f, 7.65f, 30.65f, 7.79f, 31.00f, 7.92f)
            cubicTo(31.18f, 8.00f, 31.38f, 8.06f, 31.56f, 8.14f)
            cubicTo(31.89f, 8.28f, 32.21f, 8.45f, 32.52f, 8.61f)
            cubicTo(32.72f, 8.71f, 32.92f, 8.80f, 33.12f, 8.91f)
            cubicTo(33.39f, 9.06f, 33.66f, 9.23f, 33.92f, 9.39f)
            cubicTo(34.15f, 9.54f, 34.39f, 9.68f, 34.61f, 9.83f)
            cubicTo(34.83f, 9.98f, 35.03f, 10.14f, 35.23f, 10.30f)
            cubicTo(35.49f, 10.49f, 35.75f, 10.68f, 36.00f, 10.89f)
            cubicTo(36.17f, 11.03f, 36.32f, 11.18f, 36.48f, 11.33f)
            cubicTo(36.75f, 11.57f, 37.01f, 11.81f, 37.26f, 12.07f)
            cubicTo(37.41f, 12.22f, 37.54f, 12.37f, 37.67f, 12.53f)
            cubicTo(37.92f, 12.80f, 38.17f, 13.07f, 38.40f, 13.35f)
            cubicTo(38.56f, 13.55f, 38.70f, 13.77f, 38.85f, 13.97f)
            cubicTo(39.04f, 14.22f, 39.23f, 14.47f, 39.40f, 14.73f)
            cubicTo(39.64f, 15.09f, 39.86f, 15.48f, 40.07f, 15.86f)
            cubicTo(40.13f, 15.98f, 40.21f, 16.09f, 40.27f, 16.20f)
            cubicTo(40.54f, 16.73f, 40.79f, 17.27f, 41.02f, 17.83f)
            cubicTo(41.47f, 18.97f, 41.81f, 20.12f, 42.02f, 21.28f)
            cubicTo(42.23f, 22.43f, 42.33f, 23.62f, 42.30f, 24.83f)
            cubicTo(42.29f, 25.44f, 42.25f, 26.03f, 42.18f, 26.61f)
            cubicTo(42.16f, 26.79f, 42.13f, 26.95f, 42.10f, 27.12f)
            // Bakes the scale into the path's points. Because of this, the stroke width below is
            // applied in screen pixels and is not scaled by the matrix, and the canvas translation
            // supplies the offset.
            transform(matrix)
        }
        // Set after configurePaints so the reset does not undo it; the next configurePaints call
        // clears the xfermode again.
        if (clearMode) { fillPaint.xfermode = xferModeClear; strokePaint.xfermode = xferModeClear }
        // The outline branch replaces the transparent stroke color and the default width with the
        // inherited colorStroke and strokeSize, and skips the fill.
        if (isStroke) { strokePaint.color = colorStroke; strokePaint.strokeWidth = strokeSize; canvas.drawPath(sunPath, strokePaint) }
        else { canvas.drawPath(sunPath, fillPaint); canvas.drawPath(sunPath, strokePaint) }
        // Closes the innermost of the four saves opened above.
        canvas.restore()
        // Resets both paints and restores the transparent stroke color, butt cap, miter join and
        // scaled miter limit; the order of the codes does not matter because each one sets a
        // different attribute.
        configurePaints(4, 3, 1, 2)
        with(fillPaint) {color = Color.parseColor("#000000")}
        // Closes the third save. Two saves now remain open, and the restores at the end of the
        // method close them.
        canvas.restore()
        configurePaints(4, 3, 1, 2)
        with(fillPaint) {color = Color.parseColor("#000000")}
        // Each empty save and restore pair balances itself and draws nothing, so it leaves the
        // save stack depth where it was.
        canvas.save()
        canvas.restore()
        // Code 0 adds a black fill on top of the stroke settings and repeats the state left after
        // each reset.
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        canvas.save()
        canvas.restore()
        configurePaints(4, 3, 1, 2, 0)
        // Closes the save opened just before the shape block.
        canvas.restore()
        // With no codes, this leaves both paints at their reset defaults, with anti-aliasing,
        // styles and any tint filter, and no xfermode left over from clear mode.
        configurePaints()
        // Removes the centering translation, so the caller's canvas leaves in the state it came
        // in.
        canvas.restore()
    }
    companion object {
        /**
         * Written by each draw and read by configurePaints code 2, so the miter limit always uses
         * the scale from the current call.
         */
        private var scale = 0f
        /**
         * Overwritten through reset and setScale on each draw and used only to transform the path.
         */
        private val matrix = Matrix()
        private val fillPaint = Paint()
        private val strokePaint = Paint()
        /**
         * One path object is rebuilt in place on each draw.
         */
        private val sunPath = Path()
        /**
         * Copied onto both paints by every configurePaints call, so a change takes effect from the
         * next draw onward.
         */
        protected var colorFilter: ColorFilter? = null
        /**
         * SRC_IN keeps each drawn pixel's alpha and swaps in the tint color. The transparent
         * stroke stays invisible because its alpha is zero.
         */
        fun setColorTint(color: Int) {colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)}
        /**
         * Later draws return to the colors set in code, black fill and transparent stroke.
         */
        fun clearColorTint() {colorFilter = null}
        // Resets both paints, then applies the numbered attributes: 0 fill color, 1 join, 2 miter, 3 cap, 4 stroke color
        private fun configurePaints(vararg o: Int) {
            // Reset wipes everything earlier calls set, including color, xfermode and stroke
            // width, so each step starts from defaults.
            fillPaint.reset(); strokePaint.reset()
            if (colorFilter != null) {fillPaint.colorFilter = colorFilter; strokePaint.colorFilter = colorFilter}
            fillPaint.isAntiAlias = true; strokePaint.isAntiAlias = true
            fillPaint.style = Paint.Style.FILL; strokePaint.style = Paint.Style.STROKE
            // Codes are applied in the order given; an unknown code matches no branch and changes
            // nothing, and a repeated code just sets the same value again.
            for (i in o) {
                when (i) {
                    0 -> {fillPaint.color = Color.parseColor("#000000")}
                    1 -> {strokePaint.strokeJoin = Paint.Join.MITER}
                    2 -> {strokePaint.strokeMiter = 4f * scale}
                    3 -> {strokePaint.strokeCap = Paint.Cap.BUTT}
                    4 -> {strokePaint.color = Color.argb(0, 0, 0, 0)}
                }
            }
        }
    }
}
