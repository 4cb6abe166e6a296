/*
 * Holds gender scores, with top set to MTGenderFemale (0), MTGenderMale (1) or MTGenderNone (-1).
 * The constructor starts at None with both scores at 0.0f.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 性别
 */
public class MTGender {
    public static final int MTGenderNone = -1;
    public static final int MTGenderFemale = 0;
    public static final int MTGenderMale = 1;

    /**最高的得分类别*/
    public int top;

    /**男性得分*/
    public float maleScore;

    /**女性得分*/
    public float femaleScore;

    public MTGender(){
        this.top = MTGenderNone;
        this.maleScore = 0.0f;
        this.femaleScore = 0.0f;
    }
}
