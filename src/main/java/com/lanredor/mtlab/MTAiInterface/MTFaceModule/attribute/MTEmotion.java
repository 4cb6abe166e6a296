/*
 * Holds one score per emotion plus top, which names the winning class by one of the constants 0 to
 * 7, or MTEmotionNone when nothing was set.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 *表情
 */
public class MTEmotion {
    /**
     * -1 sits outside the 0 to 7 range used by the real classes, so an unset top can never be
     * mistaken for an emotion.
     */
    public static final int MTEmotionNone = -1;
    public static final int MTEmotionSad = 0;//悲伤
    public static final int MTEmotionNeutral = 1;//平静
    public static final int MTEmotionSmile = 2;//微笑
    public static final int MTEmotionLaugh = 3;//大笑
    public static final int MTEmotionSurprise = 4;//惊讶
    public static final int MTEmotionFear = 5;//恐惧
    public static final int MTEmotionAngry = 6;//生气
    public static final int MTEmotionDisgust = 7;//嫌恶

    /**最高得分*/
    public int top;
    /**悲伤得分*/
    public float sadScore;
    /**平静得分*/
    public float neutralScore;
    /**微笑得分*/
    public float smileScore;
    /**大笑得分*/
    public float laughScore;
    /**惊讶得分*/
    public float surpriseScore;
    /**恐惧得分*/
    public float fearScore;
    /**生气得分*/
    public float angryScore;
    /**嫌恶得分*/
    public float disgustScore;

    /**
     * Starts in the empty state: top is MTEmotionNone and all eight scores are 0.0f, the same
     * values the float fields would take by default.
     */
    public MTEmotion(){
        this.top = MTEmotionNone;
        this.sadScore = 0.0f;
        this.neutralScore = 0.0f;
        this.smileScore = 0.0f;
        this.laughScore = 0.0f;
        this.surpriseScore = 0.0f;
        this.fearScore = 0.0f;
        this.angryScore = 0.0f;
        this.disgustScore = 0.0f;
    }
}
