package com.lanredor.makeupassistant.report.facedefect;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 瑕疵展示页的契约类，用于描述当前页面的V层和P层需要的协作 </p>
 */
public interface FaceDefectContract {

    /**
     * 展示层接口
     */
    interface View {

        /**
         * 加载了填充瑕疵纠正页所需的数据时回调
         *
         * @param makeupBitmap 正面图片
         * @param originalBitmap 纠正瑕疵所需的原图
         * @param positions 出现过瑕疵的部位列表
         * @param acnePositions 痘痘的坐标列表
         * @param blackHeadPath 黑头坐标列表
         */
        void onDataLoaded(Bitmap makeupBitmap, Bitmap originalBitmap, List<DefectPartPosition> positions,
                          List<RectF> acnePositions,
                          List<RectF> fleckRects,
                          ArrayList<ArrayList<PointF>> blackHeadPath,
                          ArrayList<ArrayList<PointF>> blackEyePath,
                          ArrayList<ArrayList<PointF>> wrinkePath);
    }
}
