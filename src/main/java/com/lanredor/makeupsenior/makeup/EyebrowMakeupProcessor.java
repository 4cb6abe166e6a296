/*
 * Resolves and applies the eyebrow part (key 4), pairing its plist with a colour picture whose id
 * is read from key 401. createResolver picks the material, loads plist and colour and sets the
 * strength. It also decides, from key 402 and visible, whether an extra plist follows. apply
 * writes the id back and replaces the editor data. It then either layers that extra plist on top
 * or resets key 402 and applies REMOVE_EYEBROWS.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.material.resolver.ResolveResult;
import com.lanredor.makeupeditor.material.resolver.impl.OneFilePlistResolver;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

/**
 * 眉毛
 */

public class EyebrowMakeupProcessor extends MakeupItem {

    /**
     * Cached by createResolver for apply; null blocks apply.
     */
    private ParamPlistData eyebrowPlist;
    /**
     * True only when key 402 holds a nonzero value and the item is not visible; it is recomputed
     * only when a plist loads, otherwise it keeps its last value.
     */
    private boolean hasEyebrowExtra;

    public EyebrowMakeupProcessor() {
        super(4);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        if (eyebrowPlist == null) {
            return false;
        }
        // Enabled writes the regular slot; otherwise the override slot.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(4, materialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(4, materialId);
        }
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
        }
        editor.replaceData(eyebrowPlist);
        // With the extra, a OneFilePlistResolver resolved with null input supplies a plist. The
        // first entry of its result is applied on top of the eyebrow plist.
        if (hasEyebrowExtra) {
            ResolveResult result = new OneFilePlistResolver().resolve(null);
            if (result != null) {
                editor.replaceData((PlistDataBase) result.getPlists().get(0));
            }
        } else {
            // Without the extra, key 402 is reset to 0 and REMOVE_EYEBROWS is applied after the
            // eyebrow plist.
            MakeupSeniorState.getInstance().setValue(402, 0L);
            editor.applyType(ARPlistDataType.REMOVE_EYEBROWS);
        }
        return true;
    }

    @Override
    public EditState createResolver() {
        EditState resolveResult = new EditState();

        materialId = MakeupSeniorState.getInstance().getOverrideValue(4);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(4);
        }

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        index = MakeupSeniorState.getInstance().getIntValue(materialId);

        // The colour id comes only from the regular slot of key 401, defaulting to 40001; no
        // override is checked.
        long colorMaterialId = MakeupSeniorState.getInstance().getValue(401, 40001L);

        eyebrowPlist = loadPlist(PartPosition.EYE_BROW);

        MakeupPartColor makeupPartColor = loadPicture(PartPosition.EYE_BROW_COLOR, colorMaterialId);

        if (eyebrowPlist != null) {
            // The colour picture is attached even when it is null, since no check precedes this.
            eyebrowPlist.setExtra(makeupPartColor);
            // Unlike the blusher, a missing strength is seeded from the plist's own default alpha,
            // not the colour's.
            if (index == -1) {
                index = eyebrowPlist.getDefaultAlpha();
                MakeupSeniorState.getInstance().setIntValue(materialId, index);
            }
            // Percentage to fraction, e.g. 50 becomes 0.5f.
            eyebrowPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);

            hasEyebrowExtra = MakeupSeniorState.getInstance().getValue(402, 0L) != 0 && !visible;
        }
        resolveResult.setPlistData(eyebrowPlist);
        resolveResult.setApplied(eyebrowPlist != null);
        resolveResult.setLocked(visible);
        return resolveResult;
    }

}
