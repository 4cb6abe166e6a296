/*
 * Pairs two independent eyelid classifications, one per eye, each holding a top class and a score
 * for single, double and inside-double lids.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 眼睑
 */
public class MTEyelid {

    public MTEyelid(){
        left = new Type();
        right = new Type();
    }

    /**
     * Type is a non-static inner class, so it needs an enclosing MTEyelid. The constructor
     * supplies that for left and right; anywhere else an instance needs outer.new Type().
     */
    public class Type{
        public static final int MTEyelidNone = -1;
        public static final int MTEyelidSingle = 0;
        public static final int MTEyelidDouble = 1;
        public static final int MTEyelidDoubleInside = 2;
        /**最高得分*/
        public int top;
        /**单眼皮得分*/
        public float singleScore;
        /**双眼皮得分*/
        public float doubleScore;
        /**眼线内双得分*/
        public float doubleInsideScore;

        public Type(){
            this.top = MTEyelidNone;
        }
    }

    public MTEyelid.Type left;
    public MTEyelid.Type right;
}
