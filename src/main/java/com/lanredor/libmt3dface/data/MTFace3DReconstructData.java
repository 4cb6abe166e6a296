/*
 * Bundles mesh, landmark, pose and fit objects into one result; all four start null.
 */
package com.lanredor.libmt3dface.data;

public class MTFace3DReconstructData {
    public MTFace3DMesh Mesh3D;                //3D人脸mesh数据
    public MTFace3DLandmarkInfo LandMarkInfo;    //3D人脸landmark数据
    public MTFace3DPosture Posture;            //3D人脸姿态信息
    public MTFace3DFitParam FitParam;        //3D人脸重建参数
}
