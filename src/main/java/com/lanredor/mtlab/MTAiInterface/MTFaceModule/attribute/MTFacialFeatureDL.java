/*
 * Groups four learning-based classifications of a face (face type, eye bag, temple and risorius),
 * each held in its own inner class with a top class and per-class scores. The constructor creates
 * all four, so every field is non-null on a fresh instance and each top starts at its -1 None
 * value. The inner classes are non-static and cannot be created without an enclosing
 * MTFacialFeatureDL.
 */
package com.lanredor.mtlab.MTAiInterface.MTFaceModule.attribute;

/**
 * 脸部特征信息（基于深度学习方式的人脸分析结果）
 */
public class MTFacialFeatureDL {
    public MTFacialFeatureDL(){
        faceType = new MTAiFaceTypeDL();
        eyeBag = new MTAiEyeBagDL();
        temple = new MTAiTempleDL();
        risorius = new MTAiRisoriusDL();
    }

    /**
     * The face type codes are not 0 to 5. They reuse the numbers of the matching MTFacialFeatures
     * constants: Triangle 1, Ellipse 3, Square 5, Round 6, Long 8 and Prism 10. Codes 0, 2, 4, 7
     * and 9 name near-shapes in MTFacialFeatures and have no constant here, so top cannot serve
     * directly as an index into six slots.
     */
    public class MTAiFaceTypeDL{
        public static final int MTAiFaceTypeNone = -1;
        public static final int MTAiFaceTypeTriangle = 1;//三角形
        public static final int MTAiFaceTypeEllipse = 3;//椭圆
        public static final int MTAiFaceTypeRound = 6;//圆形
        public static final int MTAiFaceTypeSquare = 5;//方形
        public static final int MTAiFaceTypeLong = 8;//长形
        public static final int MTAiFaceTypePrism = 10;//梯形
        /**最高得分*/
        public int top;
        /**三角形得分*/
        public float faceTypeTriangleScore;
        /**椭圆得分*/
        public float faceTypeEllipseScore;
        /**圆形得分*/
        public float faceTypeRoundScore;
        /**方形得分*/
        public float faceTypeSquareScore;
        /**长形得分*/
        public float faceTypeLongScore;
        /**梯形得分*/
        public float faceTypePrismScore;

        public MTAiFaceTypeDL() {
            this.top = MTAiFaceTypeNone;
        }
    }

    public class MTAiEyeBagDL{
        public static final int MTAiEyeBagNone = -1;
        public static final int MTAiEyeBagNo = 0;//无眼袋
        public static final int MTAiEyeBagHave = 1;//有眼袋
        /**最高得分*/
        public int top;
        /**无眼袋得分*/
        public float eyeBagNoScore;
        /**有眼袋得分*/
        public float eyeBagHaveScore;

        public MTAiEyeBagDL() {
            this.top = MTAiEyeBagNone;
        }
    }

    public class MTAiTempleDL{
        public static final int MTAiTempleNone = -1;
        public static final int MTAiTempleSeg = 0;
        public static final int MTAiTempleFull = 1;//丰满
        /**最高得分*/
        public int top;
        /**
         * Score for MTAiTempleSeg (0); templeFullScore pairs with MTAiTempleFull (1).
         */
        public float templeSegScore;
        /**丰满得分*/
        public float templeFullScore;

        public MTAiTempleDL() {
            this.top = MTAiTempleNone;
        }
    }

    public class MTAiRisoriusDL{
        public static final int MTAiRisoriusNone = -1;
        public static final int MTAiRisoriusNo = 0;//无笑肌
        public static final int MTAiRisoriusHave = 1;//有笑肌
        /**最高得分*/
        public int top;
        /**无笑肌得分*/
        public float risoriusNoScore;
        /**有笑肌得分*/
        public float risoriusHaveScore;

        public MTAiRisoriusDL() {
            this.top = MTAiRisoriusNone;
        }
    }

    public MTFacialFeatureDL.MTAiFaceTypeDL faceType;
    public MTFacialFeatureDL.MTAiEyeBagDL eyeBag;
    public MTFacialFeatureDL.MTAiTempleDL temple;
    public MTFacialFeatureDL.MTAiRisoriusDL risorius;
}
