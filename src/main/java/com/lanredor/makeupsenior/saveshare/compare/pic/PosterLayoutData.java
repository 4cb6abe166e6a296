/*
 * Builds the poster layout from fixed tables: two picture rects and three decoration rects given
 * as pixel strings on a 640 by 640 canvas. Each string is parsed into a RectF in fractions of the
 * canvas, wrapped in a GridBlock or DecorationBlock and kept for PosterManager, which multiplies
 * the fractions by the on-screen poster size. Decoration entries pair by index with ICON_RES.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.RectF;

import com.bratavel.app.BlinkHub;

import java.util.ArrayList;

public class PosterLayoutData {
    static String[] PIC_RECTS;

    static String[] DECORATION_RECTS;

    static {
        // Each entry is x, y, width, height in canvas pixels; index 0 is the left picture and
        // index 1 the right one.
        PIC_RECTS = new String[]{
                "0,0,316,489",
                "324,0,316,489",
        };
        DECORATION_RECTS = new String[]{
                "140,556,360,66",
                "110,495,122,55",
                "430,495,122,55",
        };
    }

    static int[] ICON_RES;

    static {
        // Parallel to DECORATION_RECTS: entry i is drawn in decoration rect i, so both tables must
        // keep the same length and order.
        ICON_RES = new int[]{
                BlinkHub.drawable.save_share_compare_piclogo,
                BlinkHub.drawable.save_share_compare_oldpic_ic,
                BlinkHub.drawable.save_share_compare_newpic_ic,
        };
    }

    // 定义块的类型
    final int modePic = 1,
            modeDecoration = 2;

    private ArrayList<GridBlock> blocks = null;

    private ArrayList<DecorationBlock> decorations = null;

    // 画布信息
    private int canvasWidth = 640;
    private int canvasHeight = 640;

    // 解析时的参数
    private int startIndex = 1;

    private int rectCapacity = 0;

    /**
     * Running order number shared by blocks and decorations; with two picture blocks the first
     * load gives the decorations indices 3, 4 and 5.
     */
    private int orderCounter = 0;

    private DecorationBlock createDecoration(int index) {
        DecorationBlock decoration = new DecorationBlock();
        ArrayList<RectF> rects = parseRects(index, modeDecoration);

        decoration.setDecorationRes(ICON_RES[index]);

        decoration.setRects(rects);

        return decoration;
    }

    /**
     * Exceptions from parsing are only printed, so the returned object can lack blocks or
     * decorations.
     */
    public static PosterLayoutData create() {
        PosterLayoutData arrangement = new PosterLayoutData();

        try {
            arrangement.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrangement;
    }

    private ArrayList<RectF> parseRects(int index, int mode) {
        String rectString = null;

        switch (mode) {
            case modePic:
                rectString = PIC_RECTS[index];
                break;
            case modeDecoration:
                rectString = DECORATION_RECTS[index];
                break;
            default:
                break;
        }

        if (rectString != null) {
            String[] arr = rectString.split(",");
            ArrayList<RectF> rectFList = new ArrayList<>(rectCapacity);

            RectF rect = new RectF();

            // 参数按照顺序为 x, y, width, height
            rect.left = Integer.parseInt(arr[0]);
            rect.top = Integer.parseInt(arr[1]);
            rect.right = Integer.parseInt(arr[2]);
            rect.bottom = Integer.parseInt(arr[3]);

            // Converts to fractions: 324,0,316,489 gives left 0.50625, top 0, right 0.50625 +
            // 0.49375 = 1.0 and bottom 0.7640625. Right and bottom still hold width and height
            // until here, and left and top must be scaled first because the edges add to them.
            rect.left = rect.left / canvasWidth;
            rect.top = rect.top / canvasHeight;
            rect.right = rect.left + rect.right / canvasWidth;
            rect.bottom = rect.top + rect.bottom / canvasHeight;

            rectFList.add(rect);

            return rectFList;
        } else {
            return null;
        }
    }

    private GridBlock createBlock(int index) {
        GridBlock block = new GridBlock();

        ArrayList<RectF> rects = parseRects(index, modePic);

        RectF areaRect = block.getRect();

        float bigWidth;
        float bigHeight;

        if (areaRect != null) {
            bigWidth = areaRect.width();
            bigHeight = areaRect.height();

            float smallWidth = rects.get(0).width();
            float smallHeight = rects.get(0).height();
            float scaleWidth = smallWidth / bigWidth;
            float scaleHeight = smallHeight / bigHeight;

            for (int j = 0; j < rects.size(); j++) {
                RectF rf = rects.get(j);
                rf.left = rf.left + areaRect.left;
                rf.top = rf.top + areaRect.top;
                rf.right = rf.left + bigWidth;
                rf.bottom = rf.top + bigHeight;
                rects.set(j, rf);
            }

            areaRect.left = -areaRect.left / bigWidth;
            areaRect.top = -areaRect.top / bigHeight;
            areaRect.right = areaRect.left + scaleWidth;
            areaRect.bottom = areaRect.top + scaleHeight;
        } else {
            // The unit rect makes the picture cover its whole block when PosterManager projects
            // it.
            areaRect = new RectF();
            areaRect.left = 0;
            areaRect.top = 0;
            areaRect.right = 1.0f;
            areaRect.bottom = 1.0f;
        }

        block.setRect(areaRect);
        block.setRects(rects);

        return block;
    }

    /**
     * Each picture table entry becomes one block and advances orderCounter.
     */
    private ArrayList<GridBlock> createBlocks() {
        ArrayList<GridBlock> blocks = new ArrayList<>();

        for (int i = 0; i < PIC_RECTS.length; i++) {
            GridBlock block = createBlock(i);
            orderCounter++;

            if (block != null) {
                blocks.add(block);
            }
        }

        return blocks;
    }

    public boolean load() {
        blocks = createBlocks();
        decorations = createDecorations();

        // True only when both lists exist; create ignores this result.
        return blocks != null && decorations != null;
    }

    /**
     * Builds a new list on every call and keeps advancing orderCounter; PosterManager calls this
     * again on each refresh instead of reading the list stored by load.
     */
    public ArrayList<DecorationBlock> createDecorations() {
        ArrayList<DecorationBlock> decorations = new ArrayList<>();

        for (int i = 0; i < DECORATION_RECTS.length; i++) {
            DecorationBlock decoration = createDecoration(i);

            orderCounter++;

            decoration.setIndex(orderCounter);

            decorations.add(decoration);
        }

        return decorations;
    }

    public ArrayList<GridBlock> getBlocks() {
        return blocks;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }
}
