/*
 * Resolves the lip material under key 2 like the other face parts, with the override first and the
 * regular value when the override is -1. The plist is chosen by the mouth type stored under key
 * 201 (default 0) through loadMouthPlist. Its strength comes from the stored percentage or the
 * plist's default alpha. apply records the material and, when visible, also copies the mouth type
 * into the extra values alongside it.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class MouthMakeup extends MakeupItem {
	private MouthPlistData mouth;

	public MouthMakeup() {
		super(2);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(2);
		if (materialId == -1) {
			materialId = MakeupSeniorState.getInstance().getValue(2);
		}

		if (visible)
			MakeupSeniorState.getInstance().setThemeMakeup(null);
		clearNewSign();

		index = MakeupSeniorState.getInstance().getIntValue(materialId);

		// 201 holds the selected mouth type
		MouthType t = MouthType.get((int) MakeupSeniorState.getInstance().getValue(201, 0L));
		// The plist depends on both the material and the mouth type, so changing either needs a
		// new createResolver before apply.
		mouth = loadMouthPlist(t);

		if (mouth != null) {
			// The default alpha is filled in only when a plist was loaded; with a null mouth,
			// index stays -1 and nothing is stored.
			if (index == -1) {
				index = mouth.getDefaultAlpha();
				MakeupSeniorState.getInstance().setIntValue(materialId, index);
			}
			// A percentage of 70 reaches the plist as 0.7.
			mouth.setValue(index / 100f);
			MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
		}

		es.setPlistData(mouth);
		es.setApplied(mouth != null);
		es.setLocked(visible);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		if (plistEditor == null)
			return false;
		if (mouth == null)
			return false;

		if (enabled)
			MakeupSeniorState.getInstance().setValue(2, materialId);
		else
			MakeupSeniorState.getInstance().setOverrideValue(2, materialId);
		if (visible) {
			MakeupSeniorState.getInstance().setExtraValue(itemId, materialId);
			// The mouth type is saved next to the material, so both extra values describe the same
			// selection.
			long mt = MakeupSeniorState.getInstance().getValue(201, 0L);
			MakeupSeniorState.getInstance().setExtraValue(201, mt);
		}

		plistEditor.replaceData(mouth);

		return true;
	}
}
