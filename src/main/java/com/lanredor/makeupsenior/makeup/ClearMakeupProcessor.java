/*
 * Clears one makeup part instead of applying one. The inherited strength field holds the part's
 * key here, not an intensity. Blusher appears both as 3 and as its colour key 601, and the code
 * maps between the two. createResolver records the part's current material id and always reports a
 * dirty, applied result. apply resets the stored ids to -1 unless locked, then removes the part
 * through the plist editor, or through the hair editor for hair.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

/**
 * 清除部位化妆
 */

public class ClearMakeupProcessor extends MakeupItem {

    public ClearMakeupProcessor() {
        // -1 matches PART_CLEAR_MAKEUP in PartMakeupProcessor.
        super(-1);
    }

    @Override
    public boolean apply(ARPlistEditor editor, ARHairEditor hairEditor) {
        if (null == editor) { return false; }

        // When locked, the stored ids are kept and only the rendered part is removed below.
        if (!locked) {
            // blusher (3) is stored under its color key 601
            if (3 == strength) {
                MakeupSeniorState.getInstance().setExtraValue(601, -1L);
                MakeupSeniorState.getInstance().setValue(601, -1L);
            } else {
                MakeupSeniorState.getInstance().setExtraValue(strength, -1L);
                MakeupSeniorState.getInstance().setValue(strength, -1L);
            }
        }

        // PartPosition is looked up with 3 for blusher, so 601 is mapped back. The field itself is
        // overwritten, so later calls on this instance see 3.
        if (strength == 601) {
            strength = 3;
        }
        PartPosition partPosition = PartPosition.getByNativeValue(strength);
        ARPlistDataType partDataType = partPosition.getARPlistDataType();
        if (partDataType == null) {
            return false;
        }
        // Hair is cleared by giving the hair editor a null daub; every other type is cleared by
        // applying its type to the plist editor.
        if (partDataType == ARPlistDataType.HAIR) {
            hairEditor.setHairDaub(null);
        } else {
            editor.applyType(partDataType);
            // Eyebrows additionally get REMOVE_EYEBROWS after their own type.
            if (partDataType == ARPlistDataType.EYEBROW) {
                editor.applyType(ARPlistDataType.REMOVE_EYEBROWS);
            }
        }
        Debug.debug("clear part makeup " + strength);
        return true;
    }

    @Override
    public EditState createResolver() {
        EditState resolveResult = new EditState();

        if (visible) {
            MakeupSeniorState.getInstance().setThemeMakeup(null);
        }

        int position = this.strength;

        // Blusher state lives under its colour key, so 3 is read as 601.
        if (position == 3) { position = 601; }
        materialId = MakeupSeniorState.getInstance().getOverrideValue(position);
        if (materialId == -1) {
            materialId = MakeupSeniorState.getInstance().getValue(position);
            // When locked, the regular value found is copied into the override slot, so later
            // resolves find it there first.
            if (locked) { MakeupSeniorState.getInstance().setOverrideValue(position, materialId); }
        }

        // Clearing carries no strength, so index is reset to -1.
        index = -1;
        resolveResult.setDirty(true);
        resolveResult.setApplied(true);
        // Only part key 17, PART_MAKEUP_WATER in PartMakeupProcessor, resolves as locked.
        resolveResult.setLocked(position == 17);

        return resolveResult;
    }
}
