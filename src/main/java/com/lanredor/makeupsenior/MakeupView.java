/*
 * Declares the operations a makeup screen offers to the code that drives it: camera start and
 * stop, showing materials, bitmaps and masks, applying editor items and concretes, face-lift and
 * per-part progress updates, panel and menu visibility, saving state, and undo and redo. Nothing
 * here fixes call order or threading; that is left to implementers.
 */
package com.lanredor.makeupsenior;

import android.graphics.Bitmap;

import com.lanredor.makeupcore.bean.MaskBean;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;

import java.util.HashMap;
import java.util.List;

public interface MakeupView {

    void resetAll();

    void setSelectedId(long materialId);

    void selectMakeupType(int type);

    void showMessage(boolean isOn, String message, boolean is4);

    void takePhoto();

    void hideLoading();

    void showMaterials(int type, List<ThemeMakeupMaterial> materials);

    void applyEditorOption(MakeupItem item);

    void showBitmap(Bitmap bitmap);

    void showMasks(List<MaskBean> headress);

    void applyConcrete(ThemeMakeupConcrete gem);

    void setSaveEnabled(boolean isSave);

    void updateFaceLiftPart(BeautyFaceLiftManager.FaceLiftPart part, int value);

    void updatePartProgress(HashMap<PartPosition, Integer> map);

    void startCamera();

    void stopCamera();

    void showBottomMenu();

    void showBeautyPanel();

    void hideBeautyPanel();

    void undo();

    void redo();
}
