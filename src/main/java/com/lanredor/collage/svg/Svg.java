package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import com.lanredor.collage.svg2.*;

/**
 * A shape drawn from fixed path data, fitted and centred in a w x h box moved by dx, dy. A collage
 * cell with a MaskPairSvg shows its photo only inside the shape of its svgIndex (see getSvg).
 */
public abstract class Svg {
    /** Tint given to both paints of every shape; null draws the shapes in their own colours. */
    public static ColorFilter cf;
    /** Set on both paints when a draw runs in clear mode, so the shape erases what is below it. */
    public static Xfermode xferModeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /** Colour and width of the outline drawn by drawStroke. */
    public static int colorStroke;
    public static float strokeSize;

    /** Raised by drawStroke for one draw, which then paints only the outline. */
    public boolean isStroke;

    public abstract void draw(Canvas canvas, float w, float h, float dx, float dy, boolean clearMode);

    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean clearMode) {
        isStroke = true;
        draw(canvas, w, h, dx, dy, clearMode);
        isStroke = false;
    }

    private static Svg[] shapes;

    /**
     * The shape of a cell's svgIndex. Sets of pieces that make one picture together keep their
     * numbered order: 71-74 waves, 78-82 paper cuts, 86-89 four circle pieces, 90-93 stones and
     * 94-98 five circle pieces (top-left, bottom-left, top-right, bottom-right and centre, as the
     * Collage4 and Collage5 tables pair them). Index 70 has no shape: its cell is a plain polygon.
     */
    public static Svg getSvg(int svgIndex) {
        if (shapes == null) {
            shapes = new Svg[]{
                    new SvgCircle2(), new SvgHeart2(), new SvgStar(), new SvgDiamond(), new SvgCloud(),
                    new SvgClover(), new SvgButterfly(), new SvgFlame(), new SvgSun(), new SvgHexagon(),
                    new SvgApple(), new SvgAppleSteve(), new SvgBaseball(), new SvgBauble(), new SvgBearHeart(),
                    new SvgBird(), new SvgBox(), new SvgButterFly2(), new SvgFlush(), new SvgGift(),
                    new SvgHeartBeat(), new SvgHeartBrain(), new SvgHeartLock(), new SvgHeartStar(), new SvgMan(),
                    new SvgManLove(), new SvgPac(), new SvgPaw(), new SvgPuzzle(), new SvgSheriff(),
                    new SvgStarSquare(), new SvgStrawberry(), new SvgSun2(), new SvgSunShape(), new SvgTree(),
                    new SvgTurd(), new SvgWoman(), new SvgBasketball(), new SvgBlowFish(), new SvgCloudLightening(),
                    new SvgCloudRain(), new SvgCloudSun(), new SvgClover2(), new SvgCrescent(), new SvgCross(),
                    new SvgFilm(), new SvgFishBowl(), new SvgHeartCam(), new SvgHeartEvil(), new SvgHeartLetter(),
                    new SvgLeaf3(), new SvgLeaf4(), new SvgLeafAutumn(), new SvgLeafEmty(), new SvgLoveYou(),
                    new SvgPisces(), new SvgPlus(), new SvgStarSun(), new SvgTropicFish(), new SvgVollayball(),
                    new SvgYinYang(), new Svg3Block1(), new Svg3Block2(), new Svg3Block3(), new Svg3Heart(),
                    new Svg3HeartLeft(), new Svg3HeartRight(), new SvgStoneHeart(), new SvgStoneHeart1(), new SvgStoneHeart2(),
                    null, new SvgWave1(), new SvgWave2(), new SvgWave3(), new SvgWave4(),
                    new Svg3Wave1(), new Svg3Wave2(), new Svg3Wave3(), new SvgPaperCut1(), new SvgPaperCut2(),
                    new SvgPaperCut3(), new SvgPaperCut4(), new SvgPaperCut5(), new SvgFaceLeft(), new SvgFaceMiddle(),
                    new SvgFaceRight(), new Svg4Circle1(), new Svg4Circle2(), new Svg4Circle3(), new Svg4Circle4(),
                    new SvgStone1(), new SvgStone2(), new SvgStone3(), new SvgStone4(), new Svg5Circle1(),
                    new Svg5Circle2(), new Svg5Circle3(), new Svg5Circle4(), new Svg5Circle5()
            };
        }
        return shapes[svgIndex];
    }
}
