/*
 * Holds jaw classification scores. top is MTJawSquare (0), MTJawSharp (1) or MTJawRound (2), and
 * it stays MTJawNone (-1) until filled.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 脸型和下颌
 */
public class MTJaw {
    public static final int MTJawNone = -1;
    public static final int MTJawSquare = 0;
    public static final int MTJawSharp = 1;
    public static final int MTJawRound = 2;

    /**最高得分*/
    public int top;
    /**方下颌得分*/
    public float squareScore;
    /**尖下颌得分*/
    public float sharpScore;
    /**圆下颌得分*/
    public float roundScore;

    public MTJaw(){
        this.top = MTJawNone;
    }
}
