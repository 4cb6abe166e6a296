/*
 * Loads the two analysis photos for the face defect page off the main thread and hands them, with
 * the defect geometry, to the view. loadDefectImages starts a LoadImagesTask on the ExecutorUtil
 * executor. doInBackground decodes the back and front pictures named in the analysis result's
 * extend data. onTargetPostExecute then builds a DefectDataCollector and calls onDataLoaded.
 */
package com.lanredor.makeupassistant.report.facedefect;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupassistant.bean.ReportExtendBean;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;

/**
 * <p> 瑕疵展示页的逻辑层，主要加载瑕疵展示所需的图片 </p>
 */
public class FaceDefectPresenter extends BasePresenter<FaceDefectContract.View> {


    FaceDefectPresenter(FaceDefectContract.View view) {
        super(view);
    }

    public void loadDefectImages() {
        new LoadImagesTask(this).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private static class LoadImagesTask extends WeakAsyncTask<FaceDefectPresenter, Void, Void, Void> {

        /**
         * Written in doInBackground and read in onTargetPostExecute; the back picture becomes the
         * view's originalBitmap.
         */
        private Bitmap backBitmap;
        private Bitmap frontBitmap;

        LoadImagesTask(FaceDefectPresenter presenter) {
            super(presenter);
        }

        @Override
        protected Void doInBackground(Void... params) {
            ReportExtendBean extenData = AnalysisManager.getInstance().getAnalysisResult().getExtend_data();
            backBitmap = BitmapUtil.decodeBitmap(AnalysisFilePaths.picturePath(extenData.getBack()));
            frontBitmap = BitmapUtil.decodeBitmap(AnalysisFilePaths.picturePath(extenData.getFront()));
            return null;
        }

        @Override
        protected void onTargetPostExecute(FaceDefectPresenter presenter, Void aVoid) {
            // Nothing is delivered when the presenter has no view.
            FaceDefectContract.View view = presenter.getView();
            if (view != null) {
                // The collector is built after decoding, so it reads the skin result as it is at
                // delivery time.
                DefectDataCollector collector = new DefectDataCollector();
                view.onDataLoaded(frontBitmap,backBitmap, collector.getDefectParts(), collector.getAcneRects(),
                        collector.getFleckRects(),collector.getBlackHeadPaths(),collector.getBlackEyePaths()
                        ,collector.getWrinklePaths());
            }
        }
    }
}
