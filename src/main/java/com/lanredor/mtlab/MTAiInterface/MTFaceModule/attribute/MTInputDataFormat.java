package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 输入数据格式(保留)
 */
public class MTInputDataFormat {
    /**rgba无序*/
    public static final int MTInputDataFormat_RGBA = 0;
    /** bgra无序*/
    public static final int MTInputDataFormat_RGBA_O1 = 1;
    /**灰度*/
    public static final int MTInputDataFormat_GRAY = 2;
    /**反向灰度*/
    public static final int MTInputDataFormat_GRAY_O1 = 3;
    /**counter*/
    public static final int MTInputDataFormat_MAX = 4;
}
