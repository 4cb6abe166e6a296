/*
 * Plain holder of a reconstructed 3D mesh: vertex and triangle counts plus four long fields.
 */
package com.lanredor.libmt3dface.data;

public class MTFace3DMesh {
    //点云数据
    public int nVertex;
    public int nTriangle;
    public long ptrReconstructVertexs;//重建网格的顶点坐标
    public long ptrTriangleIndex;//重建网格的三角形拓扑索引
    public long ptrTextureCoordinates;//重建网格中每个顶点的纹理坐标
    public long ptrVertexNormals;//重建网格中每个顶点的法线值
}
