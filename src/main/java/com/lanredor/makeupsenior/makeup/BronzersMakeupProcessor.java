/*
 * Resolves and applies the bronzer part, keyed 6 in MakeupSeniorState. createResolver picks the
 * material id, trying the override slot before the regular one. It then loads the plist, fixes its
 * strength and caches it. apply, called afterwards, writes the id back and passes the plist to the
 * editor. When no plist loads, the resolve result reports not applied and apply returns false.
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
 * 修容
 */

public class BronzersMakeupProcessor extends MakeupItem {

    /**
     * Filled by createResolver and read by apply; stays null if loading failed.
     */
    private ParamPlistData bronzersPlist;

    public BronzersMakeupProcessor() {
        super(6);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        if (bronzersPlist == null) {
            return false;
        }
        // Enabled writes the regular slot; otherwise the override slot, which createResolver
        // checks first.
        if (enabled) {
            MakeupSeniorState.getInstance().setValue(6, materialId);
        } else {
            MakeupSeniorState.getInstance().setOverrideValue(6, materialId);
        }
        if (this.visible) {
            MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
        }
        editor.replaceData(bronzersPlist);
        return true;
    }

    @Override
    public EditState createResolver() {
        EditState resolveResult = new EditState();

        // -1 from the override slot means nothing is stored there.
        materialId = MakeupSeniorState.getInstance().getOverrideValue(6);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(6);
        }

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }
        clearNewSign();

        // Strength is saved per material id; -1 means none yet.
        index = MakeupSeniorState.getInstance().getIntValue(materialId);

        bronzersPlist = loadPlist(PartPosition.BRONZERS);
        // The first use of a material takes the plist's default alpha and saves it for later
        // resolves.
        if (index == -1 && bronzersPlist != null) {
            index = bronzersPlist.getDefaultAlpha();
            MakeupSeniorState.getInstance().setIntValue(materialId, index);
        }

        if (bronzersPlist != null) {
            // Percentage to fraction, e.g. 45 becomes 0.45f.
            bronzersPlist.setValue(index / 100f);
            MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
        }
        resolveResult.setPlistData(bronzersPlist);
        resolveResult.setApplied(bronzersPlist != null);
        resolveResult.setLocked(visible);

        return resolveResult;
    }

}
