/*
 * Resolves and applies the double-eyelid part, keyed 9 in MakeupSeniorState. createResolver picks
 * the material id, trying the override slot before the regular one. It then loads the plist, works
 * out its strength and caches it for apply. apply writes the id back to the regular or override
 * slot and replaces the editor's data with the plist. Nothing is applied when the plist fails to
 * load.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

/**
 * 双眼皮
 */

public class DoubleEyelidMakeupProcessor extends MakeupItem {

    /**
     * Shared between createResolver, which sets it, and apply, which needs it non-null.
     */
    private ParamPlistData doubleEyelidPlist;

    public DoubleEyelidMakeupProcessor() {
        super(9);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        if (doubleEyelidPlist == null) {
            return false;
        }
        // Enabled writes the regular slot; disabled writes the override slot, which is read first
        // on the next resolve.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(9, materialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(9, materialId);
        }
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
        }
        editor.replaceData(doubleEyelidPlist);
        return true;
    }

    @Override
    public EditState createResolver() {
        EditState resolveResult = new EditState();

        // The override wins; -1 falls through to the regular value.
        materialId = MakeupSeniorState.getInstance().getOverrideValue(9);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(9);
        }

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        // Saved strength for this material, or -1 if none was saved.
        index = MakeupSeniorState.getInstance().getIntValue(materialId);

        doubleEyelidPlist = loadPlist(PartPosition.DOUBLE_EYELID);
        // A material without a saved strength starts at the plist's default alpha, which is saved
        // right away.
        if (index == -1 && doubleEyelidPlist != null) {
            index = doubleEyelidPlist.getDefaultAlpha();
            MakeupSeniorState.getInstance().setIntValue(materialId, index);
        }

        if (doubleEyelidPlist != null) {
            // Stored as a percentage, e.g. 80 becomes 0.8f.
            doubleEyelidPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
        }
        resolveResult.setPlistData(doubleEyelidPlist);
        resolveResult.setApplied(doubleEyelidPlist != null);
        resolveResult.setLocked(visible);

        return resolveResult;
    }

}
