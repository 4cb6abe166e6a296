/*
 * Describes eyewear along five independent axes (type, shape, frame, thickness and size), each an
 * inner class with its own top and scores. Each axis declares its own None (-1) and NoGlass (0)
 * constants, scoped inside that class. The constructor creates all five, so none is null on a
 * fresh instance. Because the inner classes are non-static, they need an enclosing MTGlasses to be
 * created.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 眼镜
 */
public class MTGlasses {

    public  MTGlasses(){
        this.type = new Type();
        this.shape = new Shape();
        this.frame = new Frame();
        this.thickness = new Thickness();
        this.size = new Size();
    }

    /**种类*/
    public class Type{
        /**
         * Type has a score for each of its three real classes, and glassScore pairs with
         * TypeNoGlass (0).
         */
        public static final int TypeNone = -1;
        public static final int TypeNoGlass = 0;
        public static final int TypeNormal = 1;
        public static final int TypeSunglasses = 2;

        /**最高得分*/
        public int top;

        /**无眼镜得分*/
        public float glassScore;

        /**普通眼镜得分*/
        public float normalGlassesScore;

        /**太阳镜得分*/
        public float sunGlassesScore;

        public Type(){
            this.top = TypeNone;
        }
    }

    /**形状*/
    public class Shape{
        /**
         * Shape scores exist only for classes 1 to 3. ShapeNoGlass (0) has no score field, so a
         * top of 0 has no matching score here.
         */
        public static final int ShapeNone = -1;
        public static final int ShapeNoGlass = 0;
        public static final int ShapeOtherShapes = 1;
        public static final int ShapeSquare = 2;
        public static final int ShapeCircle = 3;

        /**最高得分*/
        public int top;
        /**其他形状得分*/
        public float otherShapesScore;

        /**方形得分*/
        public float squareScore;

        /**圆形得分*/
        public float circleScore;

        public Shape(){
            this.top = ShapeNone;
        }
    }

    /**边框*/
    public class Frame{
        /**
         * As in Shape, FrameNoGlass has no score, and the three scores map to classes 1 to 3.
         */
        public static final int FrameNone = -1;
        public static final int FrameNoGlass = 0;
        public static final int FrameNoFrame = 1;
        public static final int FrameFullFrame = 2;
        public static final int FrameHalfFrame = 3;

        /**最高得分*/
        public int top;

        /**无框得分*/
        public float noFrameScore;

        /**全框得分*/
        public float fullFrameScore;

        /**半框得分*/
        public float halfFrameScore;

        public Frame(){
            this.top = FrameNone;
        }
    }

    /**厚薄*/
    public class Thickness{
        /**
         * Thickness, like Size, has two real classes, 1 and 2, with one score each, plus NoGlass
         * (0) without a score.
         */
        public static final int ThicknessNone = -1;
        public static final int ThicknessNoGlass = 0;
        public static final int ThicknessThin = 1;
        public static final int ThicknessThick = 2;

        /**最高得分*/
        public int top;

        /**薄得分*/
        public float thicknessThinScore;

        /**厚得分*/
        public float thicknessThickScore;

        public Thickness(){
            this.top = ThicknessNone;
        }
    }

    /**尺寸*/
    public class Size{
        public static final int SizeNone = -1;
        public static final int SizeNoGlass = 0;
        public static final int SizeLarge = 1;
        public static final int SizeSmall = 2;

        /**最高得分*/
        public int top;

        /**大尺寸得分*/
        public float sizeLargeScore;

        /**小尺寸得分*/
        public float sizeSmallScore;

        public Size(){
            this.top = SizeNone;
        }
    };

    public MTGlasses.Type type;
    public MTGlasses.Shape shape;
    public MTGlasses.Frame frame;
    public MTGlasses.Thickness thickness;
    public MTGlasses.Size size;
}
