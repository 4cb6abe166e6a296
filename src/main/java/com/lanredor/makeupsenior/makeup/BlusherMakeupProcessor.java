/*
 * Resolves and applies the blusher, which pairs a shape material (key 3) with a colour material
 * (key 601). createResolver reads both ids from MakeupSeniorState, trying the override slot before
 * the regular one. It then loads the shape plist and the colour picture, attaches the colour as
 * the plist's extra and sets the strength. apply, called afterwards, writes the ids back and gives
 * the plist to the editor. Unlike the single-material parts, the strength is saved under the
 * colour id, not the shape id.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

/**
 * 腮红
 */

public class BlusherMakeupProcessor extends MakeupItem {

    /**
     * Cached by createResolver for apply; null until a plist has loaded.
     */
    private ParamPlistData blusherPlist = null;
    /**
     * Colour material id picked by the last createResolver call; 0 before any call.
     */
    private long blusherMaterialId;

    public BlusherMakeupProcessor() {
        super(3);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        // Fails unless createResolver loaded a plist and gave it its colour.
        if (blusherPlist == null || blusherPlist.getExtra() == null) {
            return false;
        }

        // Enabled writes both regular slots; disabled writes only the colour override and leaves
        // key 3's override as it is.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(3, materialId);
            MakeupSeniorState.getInstance().setValue(601, blusherMaterialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(601, blusherMaterialId);
        }
        // Visible items also record both ids through setExtraValue, the colour under 601 and the
        // shape under 3.
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(601, blusherMaterialId);
            MakeupSeniorState.getInstance().setExtraValue(3, materialId);
        }

        editor.replaceData(blusherPlist);
        return true;
    }

    @Override
    public EditState createResolver() {
        EditState resolveResult = new EditState();

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        // blusher color is stored under key 601
        blusherMaterialId = MakeupSeniorState.getInstance().getOverrideValue(601);
        if (blusherMaterialId == -1) {
            blusherMaterialId = MakeupSeniorState.getInstance().getValue(601);
        }

        // Strength is looked up by colour id, so each colour keeps its own saved strength.
        index = MakeupSeniorState.getInstance().getIntValue(blusherMaterialId);

        // The shape id takes the override first; the regular slot is read with 3000003 as its
        // default.
        materialId = MakeupSeniorState.getInstance().getOverrideValue(3, -1L);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(3, 3000003L);
        }

        blusherPlist = loadPlist(PartPosition.BLUSHER);
        MakeupPartColor makeupPartColor = loadPicture(PartPosition.BLUSHER_COLOR, blusherMaterialId);
        // With a plist, the shape id is saved when enabled. Without one, the shape override is
        // reset to -1, so the next resolve falls back to the regular slot.
        if (blusherPlist != null) {
            if (enabled) {
                MakeupSeniorState.getInstance().setValue(3, materialId);
            }
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(3, -1L);
        }

        if (blusherPlist != null) {
            blusherPlist.setExtra(makeupPartColor);
            // A missing strength is seeded from the colour's alpha and saved, e.g. alpha 70 gives
            // a plist value of 0.7f; with no colour picture, index keeps the value read above.
            if (index == -1 && makeupPartColor != null) {
                index = makeupPartColor.getAlpha();
                MakeupSeniorState.getInstance().setIntValue(blusherMaterialId, index);
            }
            blusherPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(blusherMaterialId, index);
        }
        resolveResult.setPlistData(blusherPlist);
        // Applied only when the shape plist loaded; the locked flag mirrors visible.
        resolveResult.setApplied(blusherPlist != null);
        resolveResult.setLocked(visible);
        return resolveResult;
    }

    /**
     * Returns the colour id chosen by the most recent createResolver call.
     */
    public long getBlusherMaterialId() {
        return blusherMaterialId;
    }

}
