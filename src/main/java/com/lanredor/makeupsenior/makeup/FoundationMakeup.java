/*
 * Resolves and applies the foundation material under key 1. The override material is used unless
 * it is -1, in which case the regular value is used. The FOUNDATION plist's strength comes from
 * the percentage stored for that material, and when none is stored the plist's default alpha is
 * used and saved. apply depends on the part and materialId set by createResolver.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class FoundationMakeup extends MakeupItem {
	private ParamPlistData part;

	public FoundationMakeup() {
		super(1);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(1);
		if (materialId == -1) {
			materialId = MakeupSeniorState.getInstance().getValue(1);
		}
		if (visible)
			MakeupSeniorState.getInstance().setThemeMakeup(null);
		clearNewSign();

		// -1 here marks a material with no stored percentage yet.
		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		part = loadPlist(PartPosition.FOUNDATION);
		if (index == -1 && part != null) {
			index = part.getDefaultAlpha();
			MakeupSeniorState.getInstance().setIntValue(materialId, index);
		}
		if (part != null) {
			// Turns the percentage into a fraction, so 50 becomes 0.5, and also records it through
			// setSecondIntValue.
			part.setValue(index / 100f);
			MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
		}
		es.setPlistData(part);

		es.setApplied(part != null);
		es.setLocked(visible);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (plistEditor == null)
			return false;
		if (part == null)
			return false;

		// Enabled writes the regular slot; otherwise the override slot, which createResolver
		// checks before the regular one.
		if (enabled)
			MakeupSeniorState.getInstance().setValue(1, materialId);
		else
			MakeupSeniorState.getInstance().setOverrideValue(1, materialId);
		if (visible) {
			MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
		}

		plistEditor.replaceData(part);

		return true;
	}
}
