/*
 * Resolves the hair material under key 12 and sends its plist to the hair editor rather than the
 * plist editor. Unlike the face parts, it reads only the override value, with no fallback to the
 * regular one. It keeps its percentage through getIntPosition and setIntPosition instead of
 * getIntValue. apply uses the part and materialId that createResolver sets, so createResolver must
 * run first.
 */
package com.lanredor.makeupsenior.makeup;

import com.lanredor.makeup.library.arcorekit.edit.ar.ARHairEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARPlistEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.HairMidPointsPlistData;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.state.EditState;
import com.lanredor.makeupsenior.model.MakeupSeniorState;

public class HairMakeup extends MakeupItem {
	private HairMidPointsPlistData part;

	public HairMakeup() {
		super(12);
	}

	@Override
	public EditState createResolver() {
		EditState es = new EditState();

		materialId = MakeupSeniorState.getInstance().getOverrideValue(12);
		if (visible)
			MakeupSeniorState.getInstance().setThemeMakeup(null);
		clearNewSign();

		index = MakeupSeniorState.getInstance().getIntPosition(materialId);

		// The cast throws ClassCastException if the plist loaded for HAIR is not a
		// HairMidPointsPlistData.
		part = (HairMidPointsPlistData) loadPlist(PartPosition.HAIR);
		if (index == -1 && part != null) {
			index = part.getDefaultAlpha();
			MakeupSeniorState.getInstance().setIntPosition(materialId, index);
		}
		if (part != null) {
			MakeupSeniorState.getInstance().setSecondIntValue(materialId, index);
			// The percentage becomes a fraction here, for example 80 becomes 0.8.
			part.setValue(index / 100f);
		}
		es.setPlistData(part);

		es.setApplied(part != null);
		es.setLocked(visible);
		return es;
	}

	@Override
	public boolean apply(ARPlistEditor plistEditor, ARHairEditor hairEditor) {
		// Only the hair editor is used by this item, so plistEditor may be null.
		if (hairEditor == null)
			return false;
		if (part == null)
			return false;

		if (enabled)
			MakeupSeniorState.getInstance().setValue(12, materialId);
		else
			MakeupSeniorState.getInstance().setOverrideValue(12, materialId);
		if (visible) {
			// A visible hair item records its material through setMainValueExtra rather than
			// setExtraValue with itemId.
			MakeupSeniorState.getInstance().setMainValueExtra(materialId);
		}

		part.setFaceId(0);

		hairEditor.setHairDaub(part);

		return true;
	}
}
