/*
 * Records detected face and head motions as eleven independent flags. Several may be true at once,
 * and no check here keeps opposite motions such as left and right turns exclusive.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 脸部动作结构体
 */
public class MTFaceAction {
    /**是否眨眼*/
    public boolean isEyeBlink;
    /**是否左眼闭眼*/
    public boolean isLeftEyeClose;
    /**是否右眼闭眼*/
    public boolean isRightEyeClose;
    /**是否挑眉*/
    public boolean isEyeBrowUp;
    /**是否张嘴*/
    public boolean isMouthOpen;
    /**是否接吻*/
    public boolean isKiss;
    /**是否点头*/
    public boolean isNod;
    /**是否向左摇头*/
    public boolean isHeadTurnLeft;
    /**是否向右摇头*/
    public boolean isHeadTurnRight;
    /**是否抬头*/
    public boolean isHeadRaiseUp;
    /**是否低头*/
    public boolean isHeadFallDown;

    /**
     * Sets every flag to false explicitly, matching the boolean default, so a fresh instance
     * reports no action at all.
     */
    public  MTFaceAction(){
        this.isEyeBlink = false;
        this.isLeftEyeClose = false;
        this.isRightEyeClose = false;
        this.isEyeBrowUp = false;
        this.isMouthOpen = false;
        this.isKiss = false;
        this.isNod = false;
        this.isHeadTurnLeft = false;
        this.isHeadTurnRight = false;
        this.isHeadRaiseUp = false;
        this.isHeadFallDown = false;
    }
}
