package com.lanredor.makeupselfie.camera.controller;

import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.session.MakeupSession;

/*
*  Camera界面的一些回调
* */
public interface CameraCallbacks {

    /**
     * MakeupApplyPresenter calls onApplyStart before each background apply and onApplyEnd after it. The
     * selection callbacks follow onApplyEnd only when the apply produced a result.
     */
    interface CameraListener {
        void onApplyStart();

        void onApplyEnd();

        /**
         * 正常状态下，选择语合体
         */
        void onConcreteSelected(MakeupSession session);

        /**
         * 正常状态下，对语合体中的部分材料进行变更
         */
        void onMaterialSelected(SelfieMakeupManager material);
    }
}
