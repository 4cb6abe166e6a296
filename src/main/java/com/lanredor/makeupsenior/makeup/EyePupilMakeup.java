/*
 * Resolves and applies the eye pupil material stored under key 7. createResolver takes the
 * override material for that key and falls back to the regular value when the override is -1. It
 * then loads the EYE_PUPIL plist and sets its strength from a stored percentage. apply needs
 * createResolver to have run first, because it reads the part and materialId fields that call
 * fills. apply writes the material back into MakeupSeniorState and hands the plist to the editor.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class EyePupilMakeup extends MakeupItem {
	/**
	 * Plist loaded by createResolver and reused by apply; it is null when loading gave nothing,
	 * and then apply returns false.
	 */
	private ParamPlistData part;

	public EyePupilMakeup() {
		super(7);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(7);
		if (materialId == -1) {
			materialId = MakeupSeniorState.getInstance().getValue(7);
		}

		if (visible)
			MakeupSeniorState.getInstance().setThemeMakeup(null);
		clearNewSign();

		// A result of -1 means no percentage is stored yet for this material, so the plist's
		// default alpha is used and saved below.
		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		part = loadPlist(PartPosition.EYE_PUPIL);
		if (index == -1 && part != null) {
			index = part.getDefaultAlpha();
			MakeupSeniorState.getInstance().setIntValue(materialId, index);
		}
		if (part != null) {
			// The stored value is a percentage, so for example 60 becomes 0.6 before it reaches
			// the plist.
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

		// An enabled item writes the regular value, while any other item writes the override slot,
		// which createResolver reads first on the next resolve.
		if (enabled)
			MakeupSeniorState.getInstance().setValue(7, materialId);
		else
			MakeupSeniorState.getInstance().setOverrideValue(7, materialId);
		if (visible) {
			MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
		}

		plistEditor.replaceData(part);

		return true;
	}
}
