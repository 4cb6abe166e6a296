/*
 * Plain holder of three long fields describing 3D face pose and camera.
 */
package com.lanredor.libmt3dface.data;

public class MTFace3DPosture {
    public long ptrMatToImage;
    //3D人脸重建点云坐标系到输入图片像素坐标系的变换
    public long ptrMatToNDC;
    //3D人脸重建点云坐标系到NDC的变换
    public long ptrCameraParam;
    //相机参数
}
