/*
 * Does the same resolve-and-apply cycle for the eye shadow material under key 5. An override of -1
 * falls back to the regular value. The EYE_SHADOW plist gets its strength from the percentage
 * stored for that material, or from its default alpha when none is stored. apply reuses the part
 * and materialId from createResolver, so the two must be called in that order.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class EyeShadowMakeup extends MakeupItem {
	private ParamPlistData part;

	public EyeShadowMakeup() {
		super(5);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(5);
		if (materialId == -1) {
			materialId = MakeupSeniorState.getInstance().getValue(5);
		}

		if (visible)
			MakeupSeniorState.getInstance().setThemeMakeup(null);
		clearNewSign();

		// -1 means no stored percentage for this material; in that case the default alpha is
		// stored, so the next resolve finds it.
		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		part = loadPlist(PartPosition.EYE_SHADOW);
		if (index == -1 && part != null) {
			index = part.getDefaultAlpha();
			MakeupSeniorState.getInstance().setIntValue(materialId, index);
		}
		if (part != null) {
			// Converts the percentage to a fraction, for example 75 to 0.75, and mirrors it
			// through setSecondIntValue.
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

		// Picks the regular slot when enabled and the override slot otherwise.
		if (enabled)
			MakeupSeniorState.getInstance().setValue(5, materialId);
		else
			MakeupSeniorState.getInstance().setOverrideValue(5, materialId);
		if (visible) {
			MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
		}

		plistEditor.replaceData(part);

		return true;
	}
}
