/*
 * Plain data holder for a 2D face mesh: counts plus long fields for its arrays.
 */
package com.lanredor.libmt3dface.data;

public class MTFace2DMesh {
    //mesh数据
    public int nVertex;
    public int nTriangle;
    public long ptrVertexs;                //顶点坐标
    public long ptrTriangleIndex;            //三角形索引
    public long ptrTextureCoordinates;    //纹理坐标
}
