/*
 * Lays out a set of bitmaps in the polygon cells of one collage layout and lets the user edit them
 * by touch. setPhotos, setLayoutIndex, setSpacing and onSizeChanged all rebuild through
 * layoutCells. It asks Collage for layouts that fit inside the margin, insets and rounds each cell
 * polygon, and resets each cell's matrix so its photo covers the cell. cellPhoto maps each cell to
 * a photo index, and cellMatrix maps photo pixels to view pixels. Drawing, hit-testing and the
 * edit methods all read these arrays, so the edit methods need a built layout and a selected cell.
 * drawCollage paints both the screen and the bitmap that createBitmap returns.
 */
package com.lanredor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanredor.collage.constant.CollageConstantKt;
import com.lanredor.collage.pointlist.Collage;
import com.lanredor.collage.pointlist.CollageLayout;
import com.lanredor.collage.svg.Svg;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the photos in the cells of one layout. A tap selects a cell, a drag moves the selected
 * photo, and in swap mode a tap on another cell trades the two photos.
 */
public class CollageView extends View {
    /**
     * Called from select, so it fires on every selection change made by taps, swaps and
     * deleteSelected, including deselections.
     */
    public interface OnCellSelectedListener {
        /** cell is -1 when nothing is selected any more. */
        void onCellSelected(int cell);
    }

    /**
     * Photos in the order given to setPhotos; cells refer to them by index through cellPhoto, so
     * replacing one keeps its slot.
     */
    final List<Bitmap> photos = new ArrayList<>();
    /** The photo shown in each cell. */
    int[] cellPhoto = new int[0];
    /**
     * Per cell, maps photo pixels to view pixels; fillCell resets it and the edit methods
     * post-concatenate onto it, so their moves, turns and scales act in view coordinates.
     */
    Matrix[] cellMatrix = new Matrix[0];
    /**
     * Per cell, the rectangle the photo is fitted to and whose centre rotate and scale pivot on:
     * the polygon's bounding box, shrunk by half the gap when the layout has no lines between
     * cells.
     */
    RectF[] cellBounds = new RectF[0];
    /**
     * Null until layoutCells has run with a non-zero size and at least one photo; getLayout and
     * drawing depend on it.
     */
    Collage collage;
    /**
     * Cut to the last layout by layoutCells, and reset to 0 by setPhotos.
     */
    int layoutIndex;
    /**
     * These three are in 1/360 of the view's shorter side, not pixels.
     */
    int sizeValue = CollageConstantKt.CL_SPACE_SIZE;
    int spaceValue = CollageConstantKt.CL_SPACE_SPACE;
    int cornerValue = CollageConstantKt.CL_SPACE_CORNER;
    /**
     * -1 means no selection; fit, center, move, rotate, scale, getSelectedPhoto,
     * replaceSelectedPhoto and deleteSelected index arrays with it, so they need a selected cell.
     */
    int selectedCell = -1;
    /**
     * When true, a tap on another cell swaps photos instead of selecting; select always turns it
     * off.
     */
    boolean swapping;

    /**
     * Per cell, the inset polygon shifted by the margin, in view pixels; cellAt tests touches
     * against it, so rounded corners play no part in hit-testing.
     */
    private PointF[][] cellPolygon = new PointF[0][];
    private Path[] cellPath = new Path[0];
    /**
     * The gap between cells in view pixels; also the stroke width of the band erased around the
     * clear-index cell.
     */
    private float space;
    private OnCellSelectedListener listener;
    private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * With SRC_IN a photo keeps only the pixels where an svg shape was drawn first in the same
     * layer.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * With CLEAR it makes pixels of the collage layer transparent, so the white background shows
     * there once the layer is restored.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels the finger must travel from the down point before a touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * Cell under the finger at ACTION_DOWN, or -1; kept for the rest of the gesture.
     */
    private int touchedCell = -1;
    private boolean dragged;
    private float downX;
    private float downY;
    /**
     * Position of the previous event, so each move shifts the photo by the step since then.
     */
    private float lastX;
    private float lastY;

    public CollageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectPaint.setColor(Color.parseColor("#8C84E7"));
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(6f);
    }

    public void setListener(OnCellSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Cell i starts with photo i, and the first layout is chosen.
     */
    public void setPhotos(List<Bitmap> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        cellPhoto = new int[photos.size()];
        for (int i = 0; i < cellPhoto.length; i++) {
            cellPhoto[i] = i;
        }
        layoutIndex = 0;
        layoutCells();
    }

    /**
     * Takes effect at once when the view has a size; too high an index is cut to the last layout
     * in layoutCells. Each rebuild drops any moves, turns or scales made on the cells.
     */
    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
        layoutCells();
    }

    /** size is the border around the collage, space the gap between cells, corner their rounding. */
    public void setSpacing(int size, int space, int corner) {
        // Like every rebuild, this resets each cell's photo placement.
        sizeValue = size;
        spaceValue = space;
        cornerValue = corner;
        layoutCells();
    }

    /**
     * Reads collage, so it is only valid after a layoutCells that got past its early return.
     */
    CollageLayout getLayout() {
        return collage.collageLayoutList.get(layoutIndex);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCells();
    }

    /** Builds the cells of the current layout for the view's size and fills each with its photo. */
    private void layoutCells() {
        // Without a size or photos there is nothing to fit; any previous cells stay as they were.
        if (getWidth() == 0 || getHeight() == 0 || photos.isEmpty()) {
            return;
        }
        // Spacing values are in 1/360 of the shorter side, so they look alike on any screen.
        float unit = Math.min(getWidth(), getHeight()) / 360f;
        // Example: a 1080x1920 view gives a unit of 3, so a sizeValue of 10 is a 30 px margin on
        // each side.
        float margin = sizeValue * unit;
        space = spaceValue * unit;
        // Collage works in the area inside the margin; inset adds the margin back to every point.
        collage = Collage.createCollage(photos.size(), Math.round(getWidth() - 2 * margin),
                Math.round(getHeight() - 2 * margin));
        // An index kept from a collage with more layouts is cut to the last one.
        layoutIndex = Math.min(layoutIndex, collage.collageLayoutList.size() - 1);
        CollageLayout layout = getLayout();
        int count = layout.shapeList.size();
        cellPolygon = new PointF[count][];
        cellPath = new Path[count];
        cellBounds = new RectF[count];
        cellMatrix = new Matrix[count];
        for (int i = 0; i < count; i++) {
            // With lines between cells, each edge moves in by half the gap, so neighbours end up a
            // full gap apart; otherwise the polygons stay and only the photo rectangle shrinks
            // below.
            cellPolygon[i] = inset(layout.shapeList.get(i), layout.useLine ? space / 2 : 0,
                    layout.checkForConcavite, margin);
            // The corner radius uses the same 1/360 unit.
            cellPath[i] = roundedPath(cellPolygon[i], cornerValue * unit);
            cellBounds[i] = bounds(cellPolygon[i]);
            if (!layout.useLine) {
                cellBounds[i].inset(space / 2, space / 2);
            }
            cellMatrix[i] = new Matrix();
            // fillCell reads this cell's bounds and matrix, so it must come after both are set.
            fillCell(i);
        }
        invalidate();
    }

    /**
     * The polygon moved by offset on both axes, each edge d further inside. The inside of an
     * edge is the side facing the centre; a concave polygon takes it from its winding instead.
     */
    static PointF[] inset(PointF[] points, float d, boolean concave, float offset) {
        int n = points.length;
        // Twice the signed shoelace area; its sign tells which way the points wind, which the
        // concave case uses to find the inside.
        float area = 0;
        // The vertex average, used for convex polygons as a point lying inside.
        float centreX = 0;
        float centreY = 0;
        for (int i = 0; i < n; i++) {
            PointF p = points[i];
            PointF q = points[(i + 1) % n];
            area += p.x * q.y - q.x * p.y;
            centreX += p.x / n;
            centreY += p.y / n;
        }
        // Each edge's inward unit normal.
        float[] normalX = new float[n];
        float[] normalY = new float[n];
        for (int i = 0; i < n; i++) {
            PointF p = points[i];
            PointF q = points[(i + 1) % n];
            float length = (float) Math.hypot(q.x - p.x, q.y - p.y);
            // The edge direction turned a quarter turn; a zero-length edge gets a zero normal and
            // moves no corner.
            float nx = length == 0 ? 0 : (p.y - q.y) / length;
            float ny = length == 0 ? 0 : (q.x - p.x) / length;
            // Convex case: the sign of the normal's dot product with the way to the centre.
            // Example: for the square (0,0),(10,0),(10,10),(0,10), edge one has normal (0,1), and
            // the centre (5,5) gives a dot of 5, so side 1 keeps it pointing in.
            float side = concave ? Math.signum(area) : Math.signum(nx * (centreX - p.x) + ny * (centreY - p.y));
            normalX[i] = nx * side;
            normalY[i] = ny * side;
        }
        PointF[] result = new PointF[n];
        for (int i = 0; i < n; i++) {
            int before = (i + n - 1) % n;
            PointF p = points[i];
            // The corner where the two moved edges meet; edges in one line keep the point moved.
            float ax = p.x + normalX[before] * d;
            float ay = p.y + normalY[before] * d;
            float bx = p.x + normalX[i] * d;
            float by = p.y + normalY[i] * d;
            float e1x = p.x - points[before].x;
            float e1y = p.y - points[before].y;
            float e2x = points[(i + 1) % n].x - p.x;
            float e2y = points[(i + 1) % n].y - p.y;
            // The cross product e1 x e2; near zero the edges are parallel and have no single
            // meeting point, so point b is kept.
            float cross = e1x * e2y - e1y * e2x;
            float x = bx;
            float y = by;
            if (Math.abs(cross) > 1e-6f) {
                // Solves a + e1*t = b + e2*s for t by crossing with e2. Same square, d 1, corner
                // (0,0): a (1,0), b (0,1), e1 (0,-10), e2 (10,0), cross 100, t -0.1, giving (1,1).
                float t = ((bx - ax) * e2y - (by - ay) * e2x) / cross;
                x = ax + e1x * t;
                y = ay + e1y * t;
            }
            // The margin offset is added only after the inset is worked out.
            result[i] = new PointF(x + offset, y + offset);
        }
        return result;
    }

    /** The polygon with each corner cut by a curve reaching radius along its edges. */
    static Path roundedPath(PointF[] points, float radius) {
        Path path = new Path();
        int n = points.length;
        for (int i = 0; i < n; i++) {
            PointF p = points[i];
            PointF before = points[(i + n - 1) % n];
            PointF after = points[(i + 1) % n];
            // The cap at half the shorter adjacent edge keeps two corners' curves from overlapping
            // on one edge. Example: edges of 10 and 40 with radius 8 give r 5. With radius 0 the
            // path is the plain polygon.
            float r = Math.min(radius, Math.min(distance(p, before), distance(p, after)) / 2);
            PointF start = toward(p, before, r);
            PointF end = toward(p, after, r);
            // The lineTo to each next start draws the straight part of the previous edge; close
            // draws the last edge back to the first start.
            if (i == 0) {
                path.moveTo(start.x, start.y);
            } else {
                path.lineTo(start.x, start.y);
            }
            // The corner is the control point, so the curve bends toward it without passing
            // through it.
            path.quadTo(p.x, p.y, end.x, end.y);
        }
        path.close();
        return path;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static PointF toward(PointF from, PointF to, float length) {
        float d = distance(from, to);
        // A target at the same spot returns from itself instead of dividing by zero.
        return d == 0 ? from : new PointF(from.x + (to.x - from.x) * length / d, from.y + (to.y - from.y) * length / d);
    }

    private static RectF bounds(PointF[] points) {
        // Starting at the first point keeps union from taking in the origin, as an empty rectangle
        // would.
        RectF rect = new RectF(points[0].x, points[0].y, points[0].x, points[0].y);
        for (PointF p : points) {
            rect.union(p.x, p.y);
        }
        return rect;
    }

    private Svg svgOf(int cell) {
        return svgOf(getLayout(), cell);
    }

    private static Svg svgOf(CollageLayout layout, int cell) {
        int svgIndex = layout.getSvgIndex(cell);
        // A negative index from the layout means a plain polygon cell.
        return svgIndex < 0 ? null : Svg.getSvg(svgIndex);
    }

    /** The layout's cells as grey polygons with white edges, shaped cells as their shape. */
    static void drawOutline(Canvas canvas, CollageLayout layout) {
        // Draws the layout's raw shapes, with no margin, inset or rounding, so they come out in
        // the layout's own coordinates.
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.LTGRAY);
        Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
        edge.setColor(Color.WHITE);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(2f);
        for (int i = 0; i < layout.shapeList.size(); i++) {
            PointF[] polygon = layout.shapeList.get(i);
            Svg svg = svgOf(layout, i);
            if (svg != null) {
                RectF rect = bounds(polygon);
                svg.draw(canvas, rect.width(), rect.height(), rect.left, rect.top, false);
            } else {
                Path path = roundedPath(polygon, 0);
                canvas.drawPath(path, fill);
                canvas.drawPath(path, edge);
            }
        }
    }

    /** Scales the cell's photo to cover the cell and centres it. */
    void fillCell(int cell) {
        Bitmap photo = photos.get(cellPhoto[cell]);
        RectF rect = cellBounds[cell];
        // The larger ratio makes the photo cover the cell and crops the other axis. Example: a
        // 400x400 photo in a 200x100 cell gets scale 0.5, so it is 200x200, centred, and the clip
        // cuts 50 px above and below.
        float scale = Math.max(rect.width() / photo.getWidth(), rect.height() / photo.getHeight());
        cellMatrix[cell].setScale(scale, scale);
        cellMatrix[cell].postTranslate(rect.centerX() - photo.getWidth() * scale / 2,
                rect.centerY() - photo.getHeight() * scale / 2);
        invalidate();
    }

    /** Scales the selected photo to show whole inside its cell. */
    public void fit() {
        Bitmap photo = photos.get(cellPhoto[selectedCell]);
        // CENTER uses the smaller ratio, so the whole photo shows, possibly with empty bands; the
        // whole matrix is replaced, so any rotation or flip is lost.
        cellMatrix[selectedCell].setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                cellBounds[selectedCell], Matrix.ScaleToFit.CENTER);
        invalidate();
    }

    /** Moves the selected photo's centre to the cell's centre. */
    public void center() {
        Bitmap photo = photos.get(cellPhoto[selectedCell]);
        float[] centre = {photo.getWidth() / 2f, photo.getHeight() / 2f};
        // The photo's centre as shown now, so center only shifts the photo and keeps its rotation
        // and scale.
        cellMatrix[selectedCell].mapPoints(centre);
        move(cellBounds[selectedCell].centerX() - centre[0], cellBounds[selectedCell].centerY() - centre[1]);
    }

    public void move(float dx, float dy) {
        // postTranslate acts after the current transform, so dx and dy are view pixels whatever
        // the rotation or scale.
        cellMatrix[selectedCell].postTranslate(dx, dy);
        invalidate();
    }

    public void rotate(float degrees) {
        // Pivots on the cell's centre, not the photo's, so a photo moved off-centre also swings
        // round.
        cellMatrix[selectedCell].postRotate(degrees, cellBounds[selectedCell].centerX(), cellBounds[selectedCell].centerY());
        invalidate();
    }

    /** Scales the selected photo about the cell's centre; -1 on an axis flips it. */
    public void scale(float sx, float sy) {
        cellMatrix[selectedCell].postScale(sx, sy, cellBounds[selectedCell].centerX(), cellBounds[selectedCell].centerY());
        invalidate();
    }

    public Bitmap getSelectedPhoto() {
        return photos.get(cellPhoto[selectedCell]);
    }

    public void replaceSelectedPhoto(Bitmap photo) {
        // The photo goes into the same slot, so cellPhoto still points to it; fillCell then resets
        // the cell's placement for the new size.
        photos.set(cellPhoto[selectedCell], photo);
        fillCell(selectedCell);
    }

    /** Takes the selected photo out; the cells are rebuilt for the photos left. */
    public void deleteSelected() {
        List<Bitmap> left = new ArrayList<>(photos);
        // cellPhoto holds an int, so this is List.remove(int) and removes by position, not by
        // value.
        left.remove(cellPhoto[selectedCell]);
        // selectedCell was read above, before select clears it; setPhotos then rebuilds from the
        // list order, dropping swaps and transforms and going back to layout 0.
        select(-1);
        setPhotos(left);
    }

    public void select(int cell) {
        selectedCell = cell;
        // Any selection change ends swap mode.
        swapping = false;
        invalidate();
        if (listener != null) {
            listener.onCellSelected(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch is matched to a cell only once, at the down point.
                touchedCell = cellAt(event.getX(), event.getY());
                dragged = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop the gesture stays a drag even if the finger comes back; the
                // distance covered before the slop is crossed is never applied to the photo.
                dragged |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                // Only a drag that began on the selected cell moves its photo, and swap mode stops
                // it.
                if (dragged && !swapping && touchedCell >= 0 && touchedCell == selectedCell) {
                    move(event.getX() - lastX, event.getY() - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on another cell in swap mode trades the two photo indexes, refits both
                // cells from scratch and ends the selection.
                if (!dragged && swapping && touchedCell >= 0 && touchedCell != selectedCell) {
                    int photo = cellPhoto[selectedCell];
                    cellPhoto[selectedCell] = cellPhoto[touchedCell];
                    cellPhoto[touchedCell] = photo;
                    fillCell(selectedCell);
                    fillCell(touchedCell);
                    select(-1);
                } else if (!dragged && !swapping) {
                    // A tap toggles: on the selected cell it deselects, and on another cell it
                    // selects that cell. Outside all cells touchedCell is -1, so the selection is
                    // cleared. In swap mode a tap on the same cell or outside the cells does
                    // nothing.
                    select(touchedCell == selectedCell ? -1 : touchedCell);
                }
                break;
        }
        // Stored on every action, so the first move of a gesture is measured from the down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** The topmost cell under x, y, or -1. */
    private int cellAt(float x, float y) {
        // From the last cell down, since drawCollage paints in index order and later cells lie on
        // top.
        for (int cell = cellPolygon.length - 1; cell >= 0; cell--) {
            PointF[] polygon = cellPolygon[cell];
            boolean inside = false;
            for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
                // Even-odd ray cast to the right: each edge that straddles the line through y and
                // crosses it right of x flips inside. The straddle test also means the two y
                // values divided by are never equal.
                if ((polygon[i].y > y) != (polygon[j].y > y)
                        && x < (polygon[j].x - polygon[i].x) * (y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x) {
                    inside = !inside;
                }
            }
            if (inside) {
                return cell;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, true);
    }

    /** The collage drawn at width x height, without the selection. */
    public Bitmap createBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // drawCollage works in view pixels, so this stretches the view's area over the bitmap; a
        // different aspect ratio distorts it.
        canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        drawCollage(canvas, false);
        return bitmap;
    }

    private void drawCollage(Canvas canvas, boolean showSelection) {
        // The white, drawn outside the layer, is what erased bands and uncovered areas show.
        canvas.drawColor(Color.WHITE);
        // Before the first layout only white is drawn.
        if (collage == null) {
            return;
        }
        // An offscreen layer keeps CLEAR erasing only earlier cells, not the white below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < cellPath.length; i++) {
            Svg svg = svgOf(i);
            RectF rect = cellBounds[i];
            // Cells are drawn in index order, so the clear-index cell erases what earlier cells
            // drew where it overlaps them before drawing itself.
            if (i == getLayout().getClearIndex()) {
                // The cell over the others first erases its shape and a band of the spacing round it.
                clearPaint.setStrokeWidth(space);
                if (svg != null) {
                    svg.draw(canvas, rect.width(), rect.height(), rect.left, rect.top, true);
                    // strokeSize is static on Svg and shared by every shape, so it is set just
                    // before each drawStroke that needs it.
                    Svg.strokeSize = space;
                    svg.drawStroke(canvas, rect.width(), rect.height(), rect.left, rect.top, true);
                } else {
                    // The stroke is centred on the outline, so a width of space erases half the
                    // gap beyond the cell's edge.
                    canvas.drawPath(cellPath[i], clearPaint);
                }
            }
            canvas.save();
            canvas.clipPath(cellPath[i]);
            Bitmap photo = photos.get(cellPhoto[i]);
            if (svg != null) {
                // A layer the size of the cell bounds holds the shape; the photo drawn with
                // maskPaint keeps only the shape's pixels, and restoring blends that result into
                // the clip.
                int shape = canvas.saveLayer(rect, null);
                svg.draw(canvas, rect.width(), rect.height(), rect.left, rect.top, false);
                canvas.drawBitmap(photo, cellMatrix[i], maskPaint);
                canvas.restoreToCount(shape);
            } else {
                canvas.drawBitmap(photo, cellMatrix[i], photoPaint);
            }
            canvas.restore();
        }
        canvas.restoreToCount(layer);
        // The outline is drawn after the layer is restored, so no erase pass touches it.
        if (showSelection && selectedCell >= 0) {
            Svg svg = svgOf(selectedCell);
            RectF rect = cellBounds[selectedCell];
            if (svg != null) {
                // These static values stay set after this call; the clear pass above sets
                // strokeSize again before its own drawStroke.
                Svg.colorStroke = selectPaint.getColor();
                Svg.strokeSize = selectPaint.getStrokeWidth();
                // The shape draws into a canvas that only keeps its moves; its outlines are drawn here as
                // they are, and the paths it fills (shapes that never read isStroke) outlined with selectPaint.
                svg.drawStroke(new Canvas() {
                    @Override
                    public void drawPath(Path path, Paint paint) {
                        Path outline = new Path(path);
                        outline.transform(getMatrix());
                        canvas.drawPath(outline, paint.getStyle() == Paint.Style.FILL ? selectPaint : paint);
                    }
                }, rect.width(), rect.height(), rect.left, rect.top, false);
            } else {
                // The 6 px stroke is centred on the outline, so half of it lies over the photo.
                canvas.drawPath(cellPath[selectedCell], selectPaint);
            }
        }
    }
}
