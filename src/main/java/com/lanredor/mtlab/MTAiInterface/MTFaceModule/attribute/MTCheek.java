/*
 * Holds cheek classification scores, with top naming the winning class. top starts at MTCheekNone
 * (-1), and both scores start at the float default 0.0f until filled.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 脸型和脸颊
 */
public class MTCheek {
    public static final int MTCheekNone = -1;
    public static final int MTCheekHigh = 0;
    public static final int MTCheekFlat = 1;

    /**最高得分*/
    public int top;
    /**高颧骨得分*/
    public float highScore;
    /**扁平得分*/
    public float flatScore;

    public MTCheek(){
        this.top = MTCheekNone;
    }
}
