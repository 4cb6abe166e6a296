/*
 * Pairs a face ID, default -1, with a network result and a mesh result, both created empty at
 * construction. clone replaces each non-null part with that part's own clone, so the copy does not
 * share these two result objects with the source.
 */
package com.lanredor.mtlab.MTAiInterface.MTDL3DModule;

import com.lanredor.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DMesh;
import com.lanredor.mtlab.MTAiInterface.MTDL3DModule.attribute.MTDL3DNet;

public class MTDL3D implements Cloneable {

    // id标识，默认为-1
    public int nFaceID = -1;
    // 人脸模型信息
    public MTDL3DNet dl3dNetResult = new MTDL3DNet();
    // 人脸模型信息
    public MTDL3DMesh dl3dMeshResult = new MTDL3DMesh();

    @Override
    public Object clone() throws CloneNotSupportedException {
        MTDL3D ret = (MTDL3D) super.clone();
        if (ret != null) {

            if (dl3dNetResult != null) {
                ret.dl3dNetResult = (MTDL3DNet) dl3dNetResult.clone();
            }
            if(dl3dMeshResult != null){
                ret.dl3dMeshResult = (MTDL3DMesh) dl3dMeshResult.clone();
            }

        }
        return ret;
    }
}
