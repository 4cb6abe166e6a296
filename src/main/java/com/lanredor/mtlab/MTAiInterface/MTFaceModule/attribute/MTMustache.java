/*
 * Describes facial hair along four independent axes (type, length, shape and thickness), each an
 * inner class with a top class and scores. Every axis uses -1 for None and 0 for no mustache. The
 * constructor creates all four inner objects, so none is null on a fresh instance. The inner
 * classes are non-static, so they need an enclosing MTMustache.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 胡须
 */
public class MTMustache {
    public MTMustache(){
        this.type = new Type();
        this.length = new Length();
        this.shape = new Shape();
        this.thickness = new Thickness();

    }

    /**种类*/
    public class Type{
        /**
         * Type scores cover all three classes 0 to 2, including the no-mustache case.
         */
        public static final int TypeNone = -1;
        public static final int TypeNoMustache = 0;//无胡须
        public static final int TypeStubble = 1;//胡茬
        public static final int TypeHaveMustache = 2;//有胡须

        /**最高得分*/
        public int top;

        /**无胡须得分*/
        public float noMustacheScore;

        /**胡茬得分*/
        public float stubbleScore;

        /**有胡须得分*/
        public float mustacheScore;

        public Type(){
            this.top = TypeNone;
        }
    }

    /**长短*/
    public class Length{
        /**
         * Length scores cover classes 1 to 3 only: shotScore is the score for LengthShort, and
         * LengthNoMustache has no score field.
         */
        public static final int LengthNone = -1;
        public static final int LengthNoMustache = 0;//无胡须
        public static final int LengthShort = 1;//短胡须
        public static final int LengthMiddle = 2;//中长胡须
        public static final int LengthLong = 3;//长胡须

        /**最高得分*/
        public int top;

        /**短胡须得分*/
        public float shotScore;

        /**中长胡须得分*/
        public float middleScore;

        /**长胡须得分*/
        public float longScore;

        public Length(){
            this.top = LengthNone;
        }
    }

    /**形状*/
    public class Shape{
        /**
         * Shape scores cover classes 1 to 5, one field each, and ShapeNoMustache (0) has none.
         */
        public static final int ShapeNone = -1;
        public static final int ShapeNoMustache = 0;//无胡须
        public static final int ShapeHalfGoatee = 1;//半山羊
        public static final int ShapeFullGoatee = 2;//全山羊
        public static final int ShapePencilThin = 3;//铅笔细
        public static final int ShapeFullBeard = 4;//全胡子
        public static final int ShapeWhisker = 5;//触须

        /**最高得分*/
        public int top;

        /**半山羊*/
        public float halfGoateeScore;

        /**全山羊*/
        public float fullGoateeScore;

        /**铅笔细*/
        public float pencilThinScore;

        /**全胡子*/
        public float fullBeardScore;

        /**触须*/
        public float whiskerScore;

        public Shape(){
            this.top = ShapeNone;
        }
    }

    /**厚薄*/
    public class Thickness{
        /**
         * Thickness scores cover Thin (1) and Thick (2) only.
         */
        public static final int ThicknessNone = -1;
        public static final int ThicknessNoMustache = 0;//无胡须
        public static final int ThicknessThin = 1;//稀疏
        public static final int ThicknessThick = 2;//浓密

        /**最高得分*/
        public int top;

        /**稀疏得分*/
        public float thinScore;

        /**浓密得分*/
        public float thickScore;

        public Thickness(){
            this.top = ThicknessNone;
        }
    }

    public MTMustache.Type type;
    public MTMustache.Length length;
    public MTMustache.Shape shape;
    public MTMustache.Thickness thickness;
}
