/*
 * Resolves and applies the accessory part, keyed 8 in MakeupSeniorState. createResolver must run
 * first. It takes the material id from the override slot and falls back to the regular slot when
 * none is there. It then loads the part's plist, works out its strength and caches the plist in a
 * field. apply then writes the chosen id back to the shared state, using the regular or override
 * slot depending on enabled, and hands the cached plist to the editor.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

/**
 * 配饰
 */

public class AccessoriesMakeupProcessor extends MakeupItem {

    /**
     * Set by createResolver and read by apply; while it is null, apply returns false.
     */
    private ParamPlistData accessoriesPlist;

    public AccessoriesMakeupProcessor(){
        // Passes 8, the same key the methods below use for this part in MakeupSeniorState.
        super(8);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        if (accessoriesPlist == null) {
            return false;
        }
        // Enabled items write the regular slot; otherwise only the override slot is written, which
        // createResolver reads first on the next resolve.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(8, materialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(8, materialId);
        }
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
        }
        editor.replaceData(accessoriesPlist);
        return true;
    }

    @Override
    public EditState createResolver() {

        EditState resolveResult = new EditState();

        // An override of -1 means none is stored, so the regular slot is used instead.
        materialId = MakeupSeniorState.getInstance().getOverrideValue(8);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(8);
        }

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        // Strength is saved per material id rather than per part; -1 means nothing has been saved
        // for this id yet.
        index = MakeupSeniorState.getInstance().getIntValue(materialId);

        accessoriesPlist = loadPlist(PartPosition.ACCESSORIES);
        // On first use of a material, the strength is seeded from the plist's default alpha and
        // saved, so later resolves reuse it.
        if (index == -1 && accessoriesPlist != null) {
            index = accessoriesPlist.getDefaultAlpha();
            MakeupSeniorState.getInstance().setIntValue(materialId, index);
        }

        if (accessoriesPlist != null) {
            // Strength is kept as a percentage and scaled to a fraction here, e.g. a stored 60
            // becomes 0.6f.
            accessoriesPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
            ThemeMakeupMaterial partMakeupMaterial = getMaterial();
            // The plist follows face reshaping only as the material's follow-face-lift flag says;
            // with no material the sticky setting is left as loaded.
            if (partMakeupMaterial != null) {
                accessoriesPlist.setSticky(partMakeupMaterial.getFollowFaceLift());
            }
        }
        resolveResult.setPlistData(accessoriesPlist);
        // Applied only when a plist loaded; the locked flag mirrors visible.
        resolveResult.setApplied(accessoriesPlist != null);
        resolveResult.setLocked(visible);

        return resolveResult;
    }

}
