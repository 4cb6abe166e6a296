/*
 * Int constants that select the reconstruction algorithm: video or picture mode, each in two
 * versions, numbered 0 to 3.
 */
package com.lanredor.libmt3dface.data;

/**
 * 人脸三维重建算法选择
 */
public class MTFace3DReconstructMode {

    public static final int MTFACE3D_VIDEO_MODE_V1 = 0x00;                //视频模式V1
    public static final int MTFACE3D_PICTURE_MODE_V1 = 0x01;            //图片模式V1
    public static final int MTFACE3D_VIDEO_MODE_V2 = 0x02;                //视频模式V2
    public static final int MTFACE3D_PICTURE_MODE_V2 = 0x03;            //图片模式V2

}
