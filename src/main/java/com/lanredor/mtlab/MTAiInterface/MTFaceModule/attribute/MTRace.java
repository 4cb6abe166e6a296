/*
 * Holds six race scores, one per class 0 to 5, with top naming the winning class. whilteScore
 * pairs with MTRaceWhite (0), and top stays MTRaceNone (-1) until set.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 人种
 */
public class MTRace {
    public static final int MTRaceNone = -1;
    public static final int MTRaceWhite = 0;
    public static final int MTRaceYellow = 1;
    public static final int MTRaceBlack = 2;
    public static final int MTRaceIndiaNorth = 3;
    public static final int MTRaceIndiaSouth = 4;
    public static final int MTRaceSouthestAsia = 5;

    /**最高得分*/
    public int top;

    /**白人得分*/
    public float whilteScore;
    /**黄种人得分*/
    public float yellowScore;
    /**黑种人得分*/
    public float blackScore;
    /**北印度得分*/
    public float indiaNorthScore;
    /**南印度得分*/
    public float indiaSouthScore;
    /**东南亚得分*/
    public float southestAsiaScore;

    public MTRace(){
        this.top = MTRaceNone;
    }
}
