/*
 * Resolves and applies the eyelash part, keyed 11 in MakeupSeniorState, together with a colour
 * picture whose id sits under key 1101. createResolver picks the material id, trying the override
 * slot before the regular one. It loads the plist and colour, attaches the colour as the plist's
 * extra and sets the strength. apply needs both the plist and its colour. It then writes the id
 * back and replaces the editor's data with the plist.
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
 * 睫毛
 */

public class EyelashMakeupProcessor extends MakeupItem {

    /**
     * Cached by createResolver; apply returns false while it is null.
     */
    private ParamPlistData eyelashPlist = null;

    public EyelashMakeupProcessor() {
        super(11);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        // Fails unless createResolver loaded a plist and gave it its colour.
        if (eyelashPlist == null || eyelashPlist.getExtra() == null) {
            return false;
        }
        // Enabled writes the regular slot; disabled writes the override slot, read first by the
        // next createResolver.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(11, materialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(11, materialId);
        }
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
        }
        editor.replaceData(eyelashPlist);
        return true;
    }

    @Override
    public EditState createResolver() {

        EditState resolveResult = new EditState();
        // -1 from the override slot means none is stored, so the regular value is taken.
        materialId = MakeupSeniorState.getInstance().getOverrideValue(11);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(11);
        }

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        // Strength saved for this material id, or -1 if none.
        index = MakeupSeniorState.getInstance().getIntValue(materialId);

        // The colour id is read only from the regular slot of key 1101, with 30000 as the default.
        long eyeColorMaterialId = MakeupSeniorState.getInstance().getValue(1101, 30000L);

        eyelashPlist = loadPlist(PartPosition.EYE_LASH);
        MakeupPartColor color = loadPicture(PartPosition.EYE_LASH_COLOR, eyeColorMaterialId);
        if (eyelashPlist != null) {
            // A null colour is attached as is, which later makes apply fail.
            eyelashPlist.setExtra(color);
            // A missing strength comes from the plist's default alpha and is saved at once.
            if (index == -1) {
                index = eyelashPlist.getDefaultAlpha();
                MakeupSeniorState.getInstance().setIntValue(materialId, index);
            }
            // Percentage to fraction, e.g. 30 becomes 0.3f.
            eyelashPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
        }
        resolveResult.setPlistData(eyelashPlist);
        resolveResult.setApplied(eyelashPlist != null);
        resolveResult.setLocked(visible);

        return resolveResult;
    }

}
