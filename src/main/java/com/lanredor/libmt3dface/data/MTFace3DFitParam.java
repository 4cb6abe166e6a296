/*
 * Plain holder of three long fields from the 3D fitting stage.
 */
package com.lanredor.libmt3dface.data;

/**
 * 3D人脸拟合阶段的参数
 */
public class MTFace3DFitParam {
    public long ptrIdentity35;
    //特征参数
    public long ptrExpress25;
    //表情参数
    public long ptrExressMat25To47;
    //表情变化矩阵
}
