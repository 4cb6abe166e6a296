package com.lanredor.media.tools.editor;

import android.graphics.Bitmap;

/**
 * 水印 config ，用以描述水印文件的信息
 *
 */
class WatermarkConfig {

    private static final String TAG = "c";

    /**
     * 单位四边形顶点坐标
     */
    private static float[] UNIT_QUAD = { 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f };

    /**
     * 默认时间 0
     */
    public static double defaultStart = 0;

    /**
     * 默认时间 最大值
     */
    public static double defaultEnd = Double.MAX_VALUE;
    /**
     * 水印图片
     */
    private Bitmap bitmap;
    /**
     * 水印图片在视频中的位置
     */
    private float x, y, width, height;
    
    private float[] vertices = new float[12];
    
    private int handle = -12345;
    
    private float[] matrix = new float[16];
    
    private int textureId = -1;
    
    private int framebufferId = -1;
    /**
     * 水印出现时间
     */
    private double endTime = Double.MAX_VALUE;
    private double startTime = 0.0;
    
    private boolean prepared = false;
    
    private boolean released = false;
    
    private double currentTime = 0.0;
    
    /**
     * @param bitmap 图片源
     * @param x 水印图片在视频中的位置，x坐标
     * @param y 水印图片在视频中的位置，y坐标
     * @param width 水印图片宽
     * @param height 水印图片高
     * @return 返回水印配置，参数无效时返回 null
     */
    public static WatermarkConfig create(Bitmap bitmap, float x, float y,
            float width, float height) {
        // Spans defaultStart..defaultEnd. Those fields are public and not final, so changing them
        // alters later create calls.
        return createTimed(bitmap, x, y, width, height, defaultStart, defaultEnd);
    }
    
    /**
     * @param bitmap 图片源
     * @param x 水印图片在视频中的位置，x坐标
     * @param y 水印图片在视频中的位置，y坐标
     * @param width 水印图片宽
     * @param height 水印图片高
     * @param startTime 水印开始时间
     * @param endTime 水印结束时间
     * @return 返回水印配置，参数无效时返回 null
     */
    public static WatermarkConfig createTimed(Bitmap bitmap, float x, float y,
            float width, float height, double startTime, double endTime) {

        // The negated form also rejects NaN, because every comparison with NaN is false. The time
        // range is not checked here.
        if (bitmap == null || !(x >= 0 && y >= 0 && width > 0 && height > 0)) {
            return null;
        }

        WatermarkConfig wp = new WatermarkConfig();

        wp.bitmap = bitmap;
        wp.x = x;
        wp.y = y;
        wp.width = width;
        wp.height = height;

        wp.startTime = startTime;
        wp.endTime = endTime;

        return wp;
    }

    /**
     * 设置水印出现的时间，任一参数为负时恢复默认范围
     * 
     * @param start 水印的开始时间
     * @param end 水印的结束时间
     */
    public void setTimeRange(double start, double end) {
        // Both bounds are reset together, so one negative value discards the other as well.
        // Otherwise the values are stored as given.
        if (start < 0 || end < 0) {
            start = 0;
            end = Double.MAX_VALUE;
        }
        this.startTime = start;
        this.endTime = end;
    }

}
