package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 年龄阶段
 */
public class MTAge {
    /**年龄*/
    public int value;

    /**年龄得分*/
    public float score;
}
