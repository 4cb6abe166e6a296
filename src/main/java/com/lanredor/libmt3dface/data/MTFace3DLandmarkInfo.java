/*
 * Plain holder of a landmark count plus three long fields for landmark data.
 */
package com.lanredor.libmt3dface.data;

public class MTFace3DLandmarkInfo {
    public int nLandmark;
    public long ptr2DIndex;//2D特征点的位置索引
    public long ptr3DIndex;//点云中特征点的位置索引
    public long ptrImagePoint2D;//图片中人脸2D特征点

}
